/*
 * Types into the Translate screen and checks the detected script in the status line and the
 * translation in the result. Text becomes Morse with ／ between letters. Dots and dashes, in ASCII
 * or full width, become text in the language the spinner picks. The last test opens the activity
 * with a share intent and then sends more text through newIntent.
 */
package com.cyvaria.morsecode.ui.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.AppTestBase;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.analytics.MorseConverter;
import com.cyvaria.morsecode.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TranslateTest extends AppTestBase {

  /**
   * Idles after setting the text so that the translation has run before the status or result is
   * read.
   */
  private void type(String text) {
    ((EditText) view(R.id.translate_input_text)).setText(text);
    idle();
  }

  private String status() {
    return ((TextView) view(R.id.translate_status_text)).getText().toString();
  }

  private String result() {
    return ((TextView) view(R.id.translate_result_text)).getText().toString();
  }

  private static Intent share(String text) {
    return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
  }

  @Test
  public void typingTranslatesTextAndMorse() {
    start();
    openDrawerRow(1);
    assertTrue(content() instanceof TranslateFragment);
    assertEquals("Translate", activity.getSupportActionBar().getTitle());

    type("SOS");
    assertEquals("Alphabet", status());
    assertEquals("・・・／－－－／・・・\n", result());
    assertEquals(View.VISIBLE, view(R.id.translate_sound_button).getVisibility());
    ((TextView) view(R.id.translate_result_text)).setText("");
    view(R.id.translate_to_morse_text).performClick();
    assertEquals("・・・／－－－／・・・\n", result());

    type("... ---");
    assertEquals("Morse", status());
    assertEquals("SO\n", result());
    type("・－");
    ((Spinner) view(R.id.translate_to_language_spinner)).setSelection(1);
    idle();
    assertEquals("イ\n", result());

    type("さくら");
    assertEquals("Kana", status());
    type("Мир");
    assertEquals("Cyrillic", status());
    type("123");
    assertEquals("Number", status());
    assertTrue(view(R.id.translate_result_text).isShown());
    // The digits 1, 2 and 3 encode as a dot and four dashes, two dots and three dashes, and three
    // dots and two dashes.
    assertEquals("・－－－－／・・－－－／・・・－－\n", result());
    // INVISIBLE, unlike GONE, keeps the button's space in the layout.
    assertEquals(View.INVISIBLE, view(R.id.translate_sound_button).getVisibility());

    type("");
    assertEquals("", status());
    assertEquals("", result());
    // Empty input blanks both lines and removes the whole summary.
    assertEquals(View.GONE, view(R.id.translate_summary_layout).getVisibility());
  }

  @Test
  public void mixedTextIsClassifiedByItsScripts() {
    start();
    openDrawerRow(1);
    type("ab あ");
    // Latin letters mixed with kana have no single script, so the status shows ? and the result
    // says Can't translate.
    assertEquals("?", status());
    assertEquals("Can't translate", result());
    assertTrue(view(R.id.translate_result_text).isShown());
    type("12ab");
    // Digits mixed with Latin letters count as Alphabet in either order, while Morse signs mixed
    // with a digit give ?.
    assertEquals("Alphabet", status());
    type("ab12");
    assertEquals("Alphabet", status());
    type("・－1");
    assertEquals("?", status());
    type("ガッコウ");
    assertEquals("Kana", status());
    // Four kana give five codes: ガ is カ followed by the voicing mark ・・, and the small ッ is coded
    // as ツ.
    assertEquals("・－・・／・・／・－－・／－－－－／・・－\n", result());
  }

  @Test
  public void menuSharesAndBookmarksThePlainText() throws Exception {
    start();
    openDrawerRow(1);
    assertFalse(menu().findItem(R.id.action_share).isVisible());
    type("... ---");
    assertTrue(menu().findItem(R.id.action_bookmark).isVisible());
    assertEquals(MorseConverter.shareText(activity, "SO\n", Language.ALPHABET),
        shareIntent().getStringExtra(Intent.EXTRA_TEXT));

    // The bookmark holds the translated SO with its newline and the language Alphabet, not the
    // Morse that was typed in.
    assertEquals("SO\n Alphabet", bookmarkFromMenu());
  }

  @Test
  public void sharedTextOpensTranslateAtStartAndWhileRunning() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, share("SOS")).setup();
    // This test builds its own activity from a share intent instead of calling start(), so the
    // activity field is set by hand.
    activity = controller.get();
    idle();
    assertTrue(content() instanceof TranslateFragment);
    assertEquals("・・・／－－－／・・・\n", result());

    // An empty share leaves the previous translation in place.
    controller.newIntent(share(""));
    idle();
    assertEquals("・・・／－－－／・・・\n", result());
    controller.newIntent(share("Мир"));
    idle();
    assertEquals("Cyrillic", status());
    // М, И and Р encode as －－, ・・ and ・－・.
    assertEquals("－－／・・／・－・\n", result());
  }
}
