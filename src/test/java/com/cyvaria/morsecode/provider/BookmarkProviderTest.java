/*
 * Exercises the bookmark content provider through the application's ContentResolver. It covers
 * inserting, querying by code, querying and deleting one row by id, and the MIME types and errors
 * for each URI. Counts such as exactly one row rely on Robolectric giving each test a fresh
 * application and empty database.
 */
package com.cyvaria.morsecode.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkProviderTest {
  private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
  private final Uri bookmarks = MorseContract.Bookmarks.getContentUri();

  /**
   * Every row is stored with language Alphabet; only code and date vary between calls.
   */
  private void insert(String code, String date) {
    ContentValues values = new ContentValues();
    values.put("bookmark_code", code);
    values.put("bookmark_date", date);
    values.put("bookmark_language", "Alphabet");
    resolver.insert(bookmarks, values);
  }

  private long idOf(String code) {
    // If no row has the code, moveToFirst returns false and reading the column throws.
    try (Cursor c = resolver.query(bookmarks, null, "bookmark_code = ?", new String[]{code}, null)) {
      c.moveToFirst();
      return c.getLong(c.getColumnIndexOrThrow("_id"));
    }
  }

  @Test
  public void savingTheSameCodeReplacesTheRow() {
    // A second insert with the same code leaves one row with the newer date and a different _id,
    // so the old row is replaced, not updated in place.
    insert("SOS", "2026/01/01, 10:00");
    long first = idOf("SOS");
    insert("SOS", "2026/01/02, 10:00");
    try (Cursor c = resolver.query(bookmarks, null, null, null, null)) {
      assertEquals(1, c.getCount());
      c.moveToFirst();
      assertEquals("2026/01/02, 10:00", c.getString(c.getColumnIndexOrThrow("bookmark_date")));
    }
    assertTrue(idOf("SOS") != first);
  }

  @Test
  public void oneIdIsQueriedAndDeletedAlone() {
    insert("A", "2026/01/01, 10:00");
    insert("B", "2026/01/01, 10:01");
    Uri a = ContentUris.withAppendedId(bookmarks, idOf("A"));
    // The id in the URI decides the result: row A's URI with a selection for code B still returns
    // A alone, so the selection does not narrow the id match.
    try (Cursor c = resolver.query(a, null, "bookmark_code = ?", new String[]{"B"}, null)) {
      assertEquals(1, c.getCount());
      c.moveToFirst();
      assertEquals("A", c.getString(c.getColumnIndexOrThrow("bookmark_code")));
    }
    // Deleting by id removes exactly one row and leaves B.
    assertEquals(1, resolver.delete(a, null, null));
    try (Cursor c = resolver.query(bookmarks, null, null, null, null)) {
      assertEquals(1, c.getCount());
    }
  }

  @Test
  public void typesAndUnknownUris() {
    assertEquals("vnd.android.cursor.dir/vnd.morsecode.bookmark", resolver.getType(bookmarks));
    assertEquals("vnd.android.cursor.item/vnd.morsecode.bookmark",
        resolver.getType(ContentUris.withAppendedId(bookmarks, 3)));
    // For a path the provider does not route, getType and insert throw
    // UnsupportedOperationException while delete throws IllegalArgumentException.
    Uri unknown = MorseContract.contentUri.buildUpon().appendPath("words").build();
    BookmarkProvider provider = new BookmarkProvider();
    assertThrows(UnsupportedOperationException.class, () -> provider.getType(unknown));
    assertThrows(UnsupportedOperationException.class, () -> resolver.insert(unknown, new ContentValues()));
    assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
  }
}
