/*
 * Fills bookmark rows from a cursor: newView inflates the row layout, and bindView sets date and
 * code text and gives the delete button a DeleteClickListener carrying that row's _id, which
 * forwards to the DeleteListener given at construction.
 */
package com.cyvaria.morsecode.ui.bookmark;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.bigalpha.com.bigalpha.morsegurulite.R;

public class BookmarkAdapter extends CursorAdapter {
  /**
   * Read by DeleteClickListener at click time; a null listener makes delete taps do nothing.
   */
  BookmarkAdapter.DeleteListener listener;

  public BookmarkAdapter(Context context, Cursor c, boolean autoRequery, BookmarkAdapter.DeleteListener listener) {
    super(context, c, autoRequery);

    this.listener = listener;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    TextView dateView = view.findViewById(R.id.bookmark_date);
    dateView.setText(cursor.getString(cursor.getColumnIndexOrThrow("bookmark_date")));

    TextView codeView = view.findViewById(R.id.bookmark_word);
    codeView.setText(cursor.getString(cursor.getColumnIndexOrThrow("bookmark_code")));

    View deleteButton = view.findViewById(R.id.delete_bookmark_button);
    long id = cursor.getLong(cursor.getColumnIndex("_id"));
    // A new listener is set on each bind because a recycled row view would otherwise keep the id
    // of an earlier row.
    deleteButton.setOnClickListener(new DeleteClickListener(this, id));
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(context);
    return inflater.inflate(R.layout.bookmark_list_item, parent, false);
  }

  interface DeleteListener {
    void onDelete(long id);
  }
}
