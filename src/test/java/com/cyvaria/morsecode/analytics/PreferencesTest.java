/*
 * Checks that unset settings give their defaults and that each stored string selects its matching
 * value. An unknown string falls back to the default for language and speed. For the delimiter it
 * gives null instead.
 */
package com.cyvaria.morsecode.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyvaria.morsecode.AppTestBase;
import com.cyvaria.morsecode.sound.MorsePlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PreferencesTest extends AppTestBase {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void unsetSettingsGiveTheDefaults() {
    // With nothing stored: Alphabet, normal speed, ／ as the delimiter, and both Morse and text
    // shared.
    assertEquals(Language.ALPHABET, Preferences.getLanguage(context));
    assertEquals(MorsePlayer.SoundSpeed.NORMAL, Preferences.getSoundSpeed(context));
    assertEquals("／", MorseConverter.getDelimiter(context));
    assertTrue(Preferences.shouldShareMorse(context) && Preferences.shouldShareText(context));
  }

  @Test
  public void storedValuesSelectAndUnknownOnesFallBack() {
    setPreference("pref_key_language", "Cyrillic");
    setPreference("pref_key_sound_speed", "Very slow");
    setPreference("pref_key_share_text", "Text only");
    assertEquals(Language.CYRILLIC, Preferences.getLanguage(context));
    assertEquals(MorsePlayer.SoundSpeed.VERY_SLOW, Preferences.getSoundSpeed(context));
    // Text only turns off the Morse half of the share text.
    assertFalse(Preferences.shouldShareMorse(context));

    setPreference("pref_key_language", "Klingon");
    setPreference("pref_key_sound_speed", "Warp");
    setPreference("pref_key_delimiter", "Comma");
    assertEquals(Language.ALPHABET, Preferences.getLanguage(context));
    assertEquals(MorsePlayer.SoundSpeed.NORMAL, Preferences.getSoundSpeed(context));
    // Unlike language and speed, an unrecognised delimiter name yields null rather than the
    // default ／.
    assertNull(MorseConverter.getDelimiter(context));
  }
}
