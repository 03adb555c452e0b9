/*
 * Turns a text and a Language into a Bookmark stamped with the current local time, and stores it.
 * handle writes the bookmark's code, date and language into ContentValues, inserts them through
 * the ContentResolver at the bookmarks content URI, and then shows a short "saved" toast.
 * createBookmark is static and uses no handler state, so callers can build a bookmark first and
 * pass it to handle later. handle returns true without checking the insert result.
 */
package com.cyvaria.morsecode.ui.action;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.model.Bookmark;
import com.cyvaria.morsecode.provider.MorseContract;

import java.util.Calendar;

/**
 * Action handler for bookmarking a new entry
 */
public class BookmarkAction implements ActionHandler<Bookmark> {
    public static Bookmark createBookmark(Context context, String text, Language language) {
        // Create a set of bookmark
        Bookmark bookmark = new Bookmark();
        bookmark.code = text;
        // Stores the localized label text rather than an identifier, so the saved value depends on
        // the locale in use at bookmark time.
        bookmark.language = context.getString(language.labelRes);
        Calendar now = Calendar.getInstance();
        // Minute precision on a 24-hour clock, so two bookmarks made within the same minute share
        // a date string.
        bookmark.date =
                DateFormat.format("yyyy/MM/dd, HH:mm", now).toString();
        return bookmark;
    }

    private void insertBookmark(Context context, Bookmark bookmark) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // These keys must match the column names the bookmarks provider expects.
        values.put("bookmark_code", bookmark.code);
        values.put("bookmark_date", bookmark.date);
        values.put("bookmark_language", bookmark.language);
        resolver.insert(MorseContract.Bookmarks.getContentUri(), values);
    }

    @Override
    public boolean handle(Context context, Bookmark bookmark) {
        // Insert a new entry into database
        insertBookmark(context, bookmark);
        // Notify new entry has been stored
        Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show();
        return true;
    }
}
