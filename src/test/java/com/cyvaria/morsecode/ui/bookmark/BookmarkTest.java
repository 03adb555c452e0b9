/*
 * Saves two bookmarks through BookmarkAction, then works the Bookmarks screen: the order of its
 * rows, the preview dialog and its share chooser, and deletion with the undo bar. Each change to
 * the list is awaited with waitUntil because the count is polled and may change only after the
 * step that caused it.
 */
package com.cyvaria.morsecode.ui.bookmark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.AppTestBase;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.analytics.MorseConverter;
import com.cyvaria.morsecode.model.Bookmark;
import com.cyvaria.morsecode.ui.action.BookmarkAction;

import org.junit.Test;

public class BookmarkTest extends AppTestBase {

  private void save(String code, String date, String language) {
    Bookmark bookmark = new Bookmark();
    bookmark.code = code;
    bookmark.date = date;
    bookmark.language = language;
    new BookmarkAction().handle(activity, bookmark);
  }

  /**
   * Looks up the cursor's columns by name, so a renamed column throws instead of giving a wrong
   * value; the result is the date, a space, then the code.
   */
  private String row(ListView list, int position) {
    Cursor c = (Cursor) list.getItemAtPosition(position);
    return c.getString(c.getColumnIndexOrThrow("bookmark_date")) + " " + c.getString(c.getColumnIndexOrThrow("bookmark_code"));
  }

  @Test
  public void listPreviewDeleteAndUndo() throws Exception {
    start();
    save("SOS", "2026/01/01, 10:00", "Alphabet");
    save("イ", "2026/02/01, 10:00", "Kana");
    openDrawerRow(2);
    assertEquals("Bookmarks", activity.getSupportActionBar().getTitle());
    ListView list = view(R.id.bookmark_list_view);
    waitUntil(() -> list.getCount() == 2);
    // The Kana bookmark, saved second and dated later, comes first.
    assertEquals("2026/02/01, 10:00 イ", row(list, 0));
    assertEquals("2026/01/01, 10:00 SOS", row(list, 1));

    list.performItemClick(list.getChildAt(0), 0, 0);
    idle();
    DialogFragment preview = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bookmark");
    TextView morse = preview.getDialog().findViewById(R.id.morse_code_text);
    // イ is encoded in the bookmark's own language: one dot, then one dash, then a newline.
    assertEquals("・－\n", morse.getText().toString());
    View share = preview.getDialog().findViewById(R.id.share_button);
    assertEquals(View.VISIBLE, share.getVisibility());
    share.performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the send intent in EXTRA_INTENT, and its text must equal shareText for the
    // same word and language.
    assertEquals(MorseConverter.shareText(activity, "イ", Language.KANA),
        chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    preview.dismiss();
    idle();

    View delete = list.getChildAt(1).findViewById(R.id.delete_bookmark_button);
    delete.performClick();
    delete.performClick(); // a quick second tap on the row already gone
    // Two taps lower the count by only one, so the second tap on the removed row deletes nothing
    // more.
    waitUntil(() -> list.getCount() == 1);
    View undoBar = view(R.id.undobar);
    assertEquals(View.VISIBLE, undoBar.getVisibility());
    assertEquals("Bookmark deleted", ((TextView) view(R.id.undobar_message)).getText().toString());
    view(R.id.undobar_button).performClick();
    waitUntil(() -> list.getCount() == 2);
    // Undo puts SOS back at position 1.
    assertEquals("2026/01/01, 10:00 SOS", row(list, 1));

    list.getChildAt(0).findViewById(R.id.delete_bookmark_button).performClick();
    waitUntil(() -> list.getCount() == 1);
    // With no tap on undo, the bar is expected to be hidden once 4000 ms have passed.
    idleFor(4000);
    assertEquals(View.GONE, undoBar.getVisibility());
  }
}
