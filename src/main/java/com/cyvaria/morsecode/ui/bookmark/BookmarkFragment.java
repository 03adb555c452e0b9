/*
 * Shows saved bookmarks in a list, newest first, with delete and undo. A CursorLoader started in
 * onCreate feeds the BookmarkAdapter built in onCreateView. Delete taps reach onDelete, which
 * reads the row, deletes it through the content resolver and shows the UndoBar holding a Bookmark
 * copy; pressing undo hands that copy to onUndo, which inserts it again. Row taps open a preview
 * through BookmarkItemClickListener.
 */
package com.cyvaria.morsecode.ui.bookmark;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.model.Bookmark;
import com.cyvaria.morsecode.provider.MorseContract;

public class BookmarkFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, BookmarkAdapter.DeleteListener, UndoBar.UndoListener {
  private BookmarkAdapter adapter;
  /**
   * Package-private so BookmarkItemClickListener can read the tapped row through it.
   */
  ListView listView;
  private UndoBar undoBar;

  public static BookmarkFragment newInstance() {
    return new BookmarkFragment();
  }

  private AdapterView.OnItemClickListener createItemClickListener() {
    return new BookmarkItemClickListener(this);
  }

  private void setActionBarTitle() {
    AppCompatActivity activity = (AppCompatActivity) getActivity();

    // Casting null succeeds, so a detached fragment is caught here.
    if (activity == null) {
      return;
    }

    ActionBar actionbar = activity.getSupportActionBar();

    if (actionbar != null) {
      actionbar.setTitle(R.string.actionbar_title_bookmarks);
    }
  }

  /* Bookmark undo action */
  // Listener for whenever delete icon is clicked on a list item
  @Override
  public void onDelete(long id) {
    final Uri bookmarksUri = MorseContract.Bookmarks.bookmarksUri;
    // The row is read before deleting because its columns are needed to rebuild the bookmark on
    // undo.
    final Cursor bookmarkCursor = getActivity().getContentResolver().query(
      ContentUris.withAppendedId(bookmarksUri, id), null, null, null, null
    );

    // Move cursor to first (and only) item; a row already deleted (a second quick tap) leaves
    // nothing to delete, undo or log
    if (!bookmarkCursor.moveToFirst()) {
      bookmarkCursor.close();
      return;
    }

    final int codeColumn = bookmarkCursor.getColumnIndexOrThrow("bookmark_code");
    final int dateColumn = bookmarkCursor.getColumnIndexOrThrow("bookmark_date");
    final int langColumn = bookmarkCursor.getColumnIndexOrThrow("bookmark_language");

    // The copy keeps the old id, but onUndo inserts only code, date and language, so a restored
    // row may get a new id.
    final Bookmark deletedBookmark = new Bookmark();
    deletedBookmark.id = id;
    deletedBookmark.code = bookmarkCursor.getString(codeColumn);
    deletedBookmark.date = bookmarkCursor.getString(dateColumn);
    deletedBookmark.language = bookmarkCursor.getString(langColumn);
    bookmarkCursor.close();

    int rowsDeleted = getActivity().getContentResolver().delete(
      ContentUris.withAppendedId(bookmarksUri, id), null, null
    );

    // The undo bar appears only if a row was actually removed; the analytics event below is logged
    // either way.
    if (rowsDeleted > 0) {
      undoBar.show(true, getString(R.string.undo_action_message), deletedBookmark);
    }

    AnalyticsHelper.trackEvent(
      getActivity(),
      R.string.analytics_category_bookmark_view,
      R.string.analytics_action_bookmark_delete,
      null
    );
  }

  // Listener for whenever UNDO button is clicked on the Undobar
  @Override
  public void onUndo(Parcelable token) {
    // The undo can arrive after the fragment has detached, when there is no activity to get a
    // content resolver from.
    if (getActivity() == null) {
      return;
    }

    // The token is the Bookmark that onDelete passed to show, so the cast holds for tokens from
    // this fragment.
    final Bookmark undoneBookmark = (Bookmark) token;
    final ContentResolver contentResolver = getActivity().getContentResolver();
    final ContentValues values = new ContentValues();

    values.put("bookmark_code", undoneBookmark.code);
    values.put("bookmark_date", undoneBookmark.date);
    values.put("bookmark_language", undoneBookmark.language);
    contentResolver.insert(MorseContract.Bookmarks.bookmarksUri, values);

    AnalyticsHelper.trackEvent(
      getActivity(),
      R.string.analytics_category_bookmark_view,
      R.string.analytics_action_bookmark_undo,
      null
    );
  }

  // LoaderManager impl
  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // Not required.
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // swapCursor leaves the previous cursor open, which suits a loader that manages closing its
    // own cursors.
    this.adapter.swapCursor(data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loader id 0 with no arguments; its results go to the adapter that onCreateView creates.
    getLoaderManager().initLoader(0, null, this);
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    final Uri bookmarksUri = MorseContract.Bookmarks.bookmarksUri;

    // Newest bookmarks first
    return new CursorLoader(
      requireContext(),
      bookmarksUri,
      null,
      null,
      null,
      "bookmark_date DESC"
    );
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
    // The adapter starts with no cursor and no auto-requery; rows appear once onLoadFinished swaps
    // in the loaded cursor.
    this.adapter = new BookmarkAdapter(this.getActivity(), null, false, this);
    this.listView = view.findViewById(R.id.bookmark_list_view);

    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this.createItemClickListener());

    // The fragment is the undo listener, so UndoBar calls onUndo with the Bookmark given to show.
    this.undoBar = new UndoBar(view.findViewById(R.id.undobar), this);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setActionBarTitle();
  }
}
