/*
 * Opens Settings after keying one letter and changes the language through the list dialog, which
 * is followed by a confirmation dialog. Only the positive answer stores the new value. Cancel and
 * back keep both the value and the summary, and the input screen then decodes in Kana.
 */
package com.cyvaria.morsecode.ui.settings;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.AppTestBase;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.model.MorseText;

import org.junit.Test;

public class SettingsTest extends AppTestBase {

  /**
   * Idles first so that a dialog fragment just requested is attached before the lookup by tag; a
   * tag that is not found ends in a NullPointerException.
   */
  private AlertDialog dialog(String tag) {
    idle();
    return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
  }

  /** Picks an entry in the list's dialog, then answers the confirmation. */
  private void chooseLanguage(ListPreference language, int entry, int button) {
    language.performClick();
    ListView entries = dialog("androidx.preference.PreferenceFragment.DIALOG").getListView();
    entries.performItemClick(entries.getChildAt(entry), entry, entry);
    AlertDialog confirm = dialog("setting_change_confirm_dialog");
    // The DialogInterface button constants are all negative, so 0 stands for a back press here.
    if (button == 0) confirm.onBackPressed(); else confirm.getButton(button).performClick();
    idle();
  }

  @Test
  public void languageIsConfirmedOrPutBackAndSummariesFollow() throws Exception {
    start();
    press(view(R.id.morse_button), 50);
    waitForLetter();
    openDrawerRow(3);
    assertEquals("Settings", activity.getSupportActionBar().getTitle());
    SettingsFragment settings = (SettingsFragment) content();
    ListPreference language = settings.findPreference("pref_key_language");
    assertEquals("Alphabet", language.getSummary());
    // The delimiter summary shows Slash before any change.
    assertEquals("Slash", settings.findPreference(getString(R.string.pref_key_delimiter)).getSummary());

    chooseLanguage(language, 1, DialogInterface.BUTTON_POSITIVE);
    assertEquals(Language.KANA, Preferences.getLanguage(activity));
    assertEquals("Kana", language.getSummary());

    // Entry 2 is chosen each time and then refused, so the stored language stays Kana.
    for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, 0}) { // Cancel, then back
      chooseLanguage(language, 2, button);
      assertEquals(Language.KANA, Preferences.getLanguage(activity));
      assertEquals("Kana", language.getValue());
      assertEquals("Kana", language.getSummary());
    }

    openDrawerRow(0);
    ListView rows = view(R.id.input_list_view);
    // The row keyed before the change is still the only row, and the next dot lands in row 1,
    // decoded as ヘ.
    assertEquals(1, rows.getCount());
    press(view(R.id.morse_button), 50);
    waitForLetter();
    assertEquals("ヘ", ((MorseText) rows.getItemAtPosition(1)).text);
  }

  private String getString(int id) {
    return activity.getString(id);
  }
}
