/*
 * Opens a preview dialog for a tapped bookmark row: it reads code and language from the row's
 * cursor, builds a PreviewDialogFragment titled as a bookmark with sharing on, shows it under the
 * tag "bookmark", and logs a list-click event.
 */
package com.cyvaria.morsecode.ui.bookmark;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.ui.preview.PreviewDialogFragment;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
  final BookmarkFragment fragment;

  BookmarkItemClickListener(BookmarkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // For a CursorAdapter the item is the shared cursor moved to that position, so it is read
    // right away and not kept.
    Cursor itemCursor = (Cursor) this.fragment.listView.getItemAtPosition(position);

    String bookmarkCode = itemCursor.getString(
      itemCursor.getColumnIndex("bookmark_code")
    );
    Language bookmarkLanguage = Language.fromPreference(
      fragment.getActivity(),
      itemCursor.getString(itemCursor.getColumnIndex("bookmark_language"))
    );
    PreviewDialogFragment.PreviewBuilder previewBuilder = new PreviewDialogFragment.PreviewBuilder(bookmarkCode, bookmarkLanguage);
    previewBuilder.withTitle(this.fragment.getString(R.string.bookmark));
    previewBuilder.withShareEnabled(true);
    PreviewDialogFragment previewDialog = previewBuilder.build();

    // requireFragmentManager throws if the fragment is no longer attached.
    previewDialog.show(this.fragment.requireFragmentManager(), "bookmark");

    AnalyticsHelper.trackEvent(
      fragment.requireActivity(),
      R.string.analytics_category_bookmark_view,
      R.string.analytics_action_bookmark_list_click,
      null
    );
  }
}
