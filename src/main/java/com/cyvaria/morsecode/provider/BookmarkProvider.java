/*
 * Exposes the bookmarks table through a ContentProvider under the authority
 * "com.cyvaria.morsecode". Each call matches the URI to either the whole collection or one row by
 * id, then runs the matching SQLite operation through DatabaseHelper. After a change it notifies
 * observers of that URI, so cursors returned by query refresh. The row form narrows the selection
 * to one _id before sharing the collection path.
 */
package com.cyvaria.morsecode.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

public class BookmarkProvider extends ContentProvider {
    /**
     * コンテントプロバイダ構成を保持する
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * コンテントプロバイダのノードを管理するIDの一覧
     */
    private static class URI_ID {
        public final static int BOOKMARKS = 1;
        public final static int BOOKMARKS_ID = 2;
    }

    /**
     * データベースヘルパー
     */
    private DatabaseHelper dbHelper;

    /**
     * コンテントプロバイダ構成を作成する
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "com.cyvaria.morsecode";

        matcher.addURI(authority, "bookmarks", URI_ID.BOOKMARKS);
        matcher.addURI(authority, "bookmarks/*", URI_ID.BOOKMARKS_ID);

        return matcher;
    }

    /**
     * コンテントプロバイダを作成する
     */
    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database file is opened lazily by the first
        // getWritableDatabase call.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * データを取得する
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor result;
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(DatabaseHelper.Tables.BOOKMARKS);

        final int match = uriMatcher.match(uri);
        switch(match) {
            case URI_ID.BOOKMARKS:
                break;
            case URI_ID.BOOKMARKS_ID:
                // For a single-row URI, the caller's selection and selectionArgs are discarded and
                // replaced by an _id match on the last path segment, bound as an argument.
                String id = uri.getLastPathSegment();
                selection = "_id = ?";
                selectionArgs = new String[]{id};
                break;
        }

        result = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the URI lets notifyChange from insert, update or delete on the same URI
        // reach observers of this cursor.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public String getType(Uri uri) {
        final String BASE = "vnd.android.cursor";
        final String PACKAGE = "vnd.morsecode";
        final String TABLE_BOOKMARK = "bookmark";

        final int match = uriMatcher.match(uri);
        switch (match) {
            case URI_ID.BOOKMARKS:
                // Returns "vnd.android.cursor.dir/vnd.morsecode.bookmark" for the collection and
                // "vnd.android.cursor.item/vnd.morsecode.bookmark" for one row; any other URI
                // throws.
                return BASE + ".dir/" + PACKAGE + "." + TABLE_BOOKMARK;
            case URI_ID.BOOKMARKS_ID:
                return BASE + ".item/" + PACKAGE + "." + TABLE_BOOKMARK;
        }
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case URI_ID.BOOKMARKS:
                // insertOrThrow raises SQLException on failure. Because bookmark_code is UNIQUE ON
                // CONFLICT REPLACE, inserting an existing code replaces that row instead of
                // failing. The returned URI is the collection URI, not one for the new row.
                db.insertOrThrow(DatabaseHelper.Tables.BOOKMARKS, null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return MorseContract.Bookmarks.getContentUri();
            default:
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        switch (match) {
            // The single-row case has no break and falls through into the collection case. parseId
            // reads the last segment as a long and throws NumberFormatException if it is not
            // numeric. concatenateWhere then ANDs the id with the caller's selection, so id 5 with
            // "bookmark_language = ?" gives "(_id = 5) AND (bookmark_language = ?)".
            case URI_ID.BOOKMARKS_ID:
                long id = ContentUris.parseId(uri);
                selection = DatabaseUtils.concatenateWhere(
                        BaseColumns._ID + " = " + id, selection);
            case URI_ID.BOOKMARKS:
                final int count =
                        db.update(DatabaseHelper.Tables.BOOKMARKS, values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        switch (match) {
            // Same fall-through as in update: the id clause is ANDed with the caller's selection
            // before the delete. A null selection on the collection URI deletes every row, and
            // notifyChange runs even when nothing was removed.
            case URI_ID.BOOKMARKS_ID:
                long id = ContentUris.parseId(uri);
                selection = DatabaseUtils.concatenateWhere(
                        BaseColumns._ID + " = " + id, selection);
            case URI_ID.BOOKMARKS:
                final int count = db.delete(DatabaseHelper.Tables.BOOKMARKS, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
