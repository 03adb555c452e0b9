/*
 * Checks MorseConverter's encoding, decoding and share text against fixed Morse strings for each
 * language. The default delimiter ／ applies unless a test sets another. Settings are changed with
 * setPreference, so each expected value assumes the preferences left by earlier lines of the same
 * test.
 */
package com.cyvaria.morsecode.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cyvaria.morsecode.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MorseConverterTest extends AppTestBase {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void encodesEachLanguageLineByLine() {
    // Each input line ends with a newline in the output and letters on a line are joined by the
    // delimiter; lowercase encodes like uppercase.
    assertEquals("・－／－・・・\n－・－・\n", MorseConverter.encodeText(context, "ab\nC", Language.ALPHABET));
    assertEquals("・－／・－・－\n", MorseConverter.encodeText(context, "イろ", Language.KANA));
    assertEquals("－－／・・／・－・\n", MorseConverter.encodeText(context, "Мир", Language.CYRILLIC));
    // Digits still encode when the language is kana, five symbols each.
    assertEquals("・－－－－／・・－－－\n", MorseConverter.encodeText(context, "12", Language.KANA));
    // A full-width space is kept as its own item between delimiters; empty input gives null, not
    // an empty string.
    assertEquals("・／　／・\n", MorseConverter.encodeText(context, "e　e", Language.ALPHABET));
    assertNull(MorseConverter.encodeText(context, "", Language.ALPHABET));
  }

  @Test
  public void kanaFallsBackToVoicedAndSmallKana() {
    // ガ becomes KA, delimiter, dakuten; しゃ is SHI followed by the code of full-size YA, since
    // small ゃ shares YA's code.
    assertEquals("・－・・／・・\n", MorseConverter.encodeText(context, "ガ", Language.KANA));
    assertEquals("－－・・／・・－－・\n", MorseConverter.encodeText(context, "ぷ", Language.KANA));
    assertEquals("－－・－・／・－－\n", MorseConverter.encodeText(context, "しゃ", Language.KANA));
    assertEquals("－・－・\n", MorseConverter.encodeText(context, "ニ", Language.KANA));
  }

  @Test
  public void delimiterAndShareCharacterSettingsChangeTheCode() {
    // Space as the delimiter puts a full-width space between letters; the share-character setting
    // then replaces ・ and － with ASCII dot and hyphen.
    setPreference("pref_key_delimiter", "Space");
    assertEquals("・・・　－－－\n", MorseConverter.encodeText(context, "SO", Language.ALPHABET));
    setPreference("pref_key_share_character", ".-");
    assertEquals("...　---\n", MorseConverter.encodeText(context, "SO", Language.ALPHABET));
    // With the options flag false the share-character setting is not applied, so ・ stays despite
    // the preference.
    assertEquals("・・・", MorseConverter.encodeTextWithOptions(context, "S", Language.ALPHABET, false).trim());
  }

  @Test
  public void decodesEachLanguageAndMarksUnknownCodes() {
    // ASCII dots and hyphens separated by spaces decode too, and letters come back uppercase.
    assertEquals("SOS\n", MorseConverter.decodeText(context, "... --- ...", Language.ALPHABET));
    assertEquals("AB\nC\n", MorseConverter.decodeText(context, "・－／－・・・\n－・－・", Language.ALPHABET));
    assertEquals("イ", MorseConverter.decodeSymbol(context, "・－", Language.KANA));
    assertEquals("ニ", MorseConverter.decodeSymbol(context, "－・－・", Language.KANA));
    assertEquals("А", MorseConverter.decodeSymbol(context, "・－", Language.CYRILLIC));
    assertEquals("5", MorseConverter.decodeSymbol(context, "・・・・・", Language.ALPHABET));
    // A code that no table holds decodes to a question mark.
    assertEquals("?", MorseConverter.decodeSymbol(context, "・・・・・・・", Language.ALPHABET));
  }

  @Test
  public void shareTextFollowsTheShareSetting() {
    String footer = "\n--\nSent with the Morse Code app\nhttps://market.android.com/details?id=com.cyvaria.morsecode";
    // By default the share text is the Morse, a blank line, the plain text, then the footer; the
    // other two settings drop one half.
    assertEquals("・\n\nE\n" + footer, MorseConverter.shareText(context, "E", Language.ALPHABET));
    setPreference("pref_key_share_text", "Morse only");
    assertEquals("・\n\n" + footer, MorseConverter.shareText(context, "E", Language.ALPHABET));
    setPreference("pref_key_share_text", "Text only");
    assertEquals("E\n" + footer, MorseConverter.shareText(context, "E", Language.ALPHABET));
    assertNull(MorseConverter.shareText(context, "", Language.ALPHABET));
  }
}
