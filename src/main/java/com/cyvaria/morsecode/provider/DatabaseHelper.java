/*
 * Opens "bookmark.db" and defines the single bookmarks table that the provider reads and writes.
 * Each bookmark stores its code, date and language as required text. The code is unique, so a
 * repeat insert replaces the earlier row.
 */
package com.cyvaria.morsecode.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    private static final String DATABASE_NAME = "bookmark.db";
    /**
     * Raising this number runs onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 101;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.BOOKMARKS + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "bookmark_code TEXT NOT NULL,"
                + "bookmark_date TEXT NOT NULL,"
                + "bookmark_language TEXT NOT NULL,"
                + "UNIQUE (bookmark_code) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it, so every stored bookmark is lost.
        db.execSQL("DROP TABLE IF EXISTS " + Tables.BOOKMARKS);
        onCreate(db);
    }

    public interface Tables {
        String BOOKMARKS = "bookmarks";
    }

}
