package com.cyvaria.morsecode.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class MorseContract {
    public static final Uri contentUri = Uri.parse("content://com.cyvaria.morsecode");

    interface BookmarkColumns {

    }

    public static class Bookmarks implements BookmarkColumns, BaseColumns {
        public static final Uri bookmarksUri =
                contentUri.buildUpon().appendPath("bookmarks").build();

        public static Uri getContentUri() {
            // Returns a new Uri equal to bookmarksUri.
            return bookmarksUri.buildUpon().build();
        }
    }
}
