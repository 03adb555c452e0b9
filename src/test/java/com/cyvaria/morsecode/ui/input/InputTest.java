/*
 * Keys Morse through the input screen's button and checks decoding, the editing buttons, the
 * sliding cheat sheet, the preview dialog and the menu. Press length decides the symbol here: 50
 * ms and 100 ms read as a dot and 300 ms as a dash. waitForLetter closes a letter, so the next
 * press starts a new row.
 */
package com.cyvaria.morsecode.ui.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.AppTestBase;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.analytics.MorseConverter;
import com.cyvaria.morsecode.analytics.Preferences;

import org.junit.Test;

public class InputTest extends AppTestBase {

  /**
   * A single 50 ms press is one dot, which decodes as E in Alphabet; the helper returns the
   * fragment shown afterwards.
   */
  private InputFragment keyE() throws InterruptedException {
    press(view(R.id.morse_button), 50);
    waitForLetter();
    return (InputFragment) content();
  }

  @Test
  public void keyingDecodesEachLetterInItsOwnRow() throws Exception {
    start();
    View button = view(R.id.morse_button);
    press(button, 100);
    press(button, 300);
    waitForLetter();
    // Worked case: a dot then a dash give A in row 0, and the extra dot gives E in row 1, so the
    // joined text is AE.
    InputFragment input = keyE();

    assertEquals(2, input.adapter.getCount());
    assertEquals("・－", input.adapter.getItem(0).morseCode);
    assertEquals("A", input.adapter.getItem(0).text);
    assertEquals("E", input.adapter.getItem(1).text);
    assertEquals("AE", input.getInputText());
    assertTrue(trackerLog().contains("action=OneWord, label=A"));
  }

  @Test
  public void keyingDecodesInTheLanguageOfTheSettings() throws Exception {
    // Set before start so that the first screen already reads Kana, where one dot decodes as ヘ.
    setPreference("pref_key_language", "Kana");
    start();
    InputFragment input = keyE();
    assertEquals("ヘ", input.adapter.getItem(0).text);
    ImageView sheet = view(R.id.cheat_sheet_image);
    assertEquals(R.drawable.cheat_sheet_kana, shadowOf(sheet.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void editingButtonsRemoveClearAndBreakRows() throws Exception {
    start();
    InputFragment input = keyE();
    // A line break takes a row of its own, so the count is 2 and the text ends in a newline;
    // delete one then removes that newline first.
    view(R.id.new_line_button).performClick();
    assertEquals(2, input.adapter.getCount());
    assertEquals("E\n", input.getInputText());
    view(R.id.delete_one_button).performClick();
    assertEquals("E", input.getInputText());
    view(R.id.delete_all_button).performClick();
    assertEquals(0, input.adapter.getCount());
    // With no rows left, the share item is hidden.
    assertFalse(menu().findItem(R.id.action_share).isVisible());
  }

  @Test
  public void cheatHandleSlidesThePanelAndBack() {
    start();
    TextView handle = view(R.id.cheat_sheet_handle);
    View panel = view(R.id.cheat_layout);
    // A positive height needs the panel to be laid out; the slide then moves it up by exactly that
    // height.
    int height = view(R.id.cheat_upper_layout).getHeight();
    assertTrue(height > 0);
    handle.performClick();
    // 600 ms of idle time lets the slide finish before its offset is read.
    idleFor(600);
    assertEquals(-height, panel.getTranslationY(), 0.1);
    assertEquals("・", handle.getText().toString());
    handle.performClick();
    idleFor(600);
    assertEquals(0, panel.getTranslationY(), 0.1);
    assertEquals("－", handle.getText().toString());
  }

  @Test
  public void previewShowsTheMorsePlaysAndOffersNoShare() throws Exception {
    start();
    keyE();
    view(R.id.preview_button).performClick();
    idle();
    DialogFragment preview = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("preview");
    TextView morse = preview.getDialog().findViewById(R.id.morse_code_text);
    assertEquals("・\n", morse.getText().toString());
    View play = preview.getDialog().findViewById(R.id.play_sound_button);
    play.performClick();
    // Polls the stop count until the played sound has ended once.
    waitUntil(() -> Preferences.getSoundStopCount(activity) == 1);
    assertTrue(play.isSelected());
    // Unlike the bookmark preview, this preview hides its share button entirely.
    assertEquals(View.GONE, preview.getDialog().findViewById(R.id.share_button).getVisibility());
  }

  @Test
  public void menuSharesAndBookmarksTheText() throws Exception {
    start();
    Menu menu = menu();
    assertFalse(menu.findItem(R.id.action_bookmark).isVisible());
    keyE();
    // The menu is fetched again after keying, because item visibility is read from a fresh menu.
    menu = menu();
    assertTrue(menu.findItem(R.id.action_share).isVisible());
    assertEquals(MorseConverter.shareText(activity, "E", Language.ALPHABET),
        shareIntent().getStringExtra(Intent.EXTRA_TEXT));

    assertEquals("E Alphabet", bookmarkFromMenu());
  }

  @Test
  public void textSurvivesATripToAnotherScreen() throws Exception {
    start();
    keyE();
    // Row 1 opens Translate and row 0 brings back the input screen, whose text must still be E.
    openDrawerRow(1);
    openDrawerRow(0);
    assertEquals("E", ((InputFragment) content()).getInputText());
  }
}
