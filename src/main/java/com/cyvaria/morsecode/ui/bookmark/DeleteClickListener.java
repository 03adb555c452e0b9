/*
 * Click handler for a row's delete button that passes the bookmark id captured at bind time to the
 * adapter's DeleteListener, if one is set.
 */
package com.cyvaria.morsecode.ui.bookmark;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
  final BookmarkAdapter adapter;
  final long bookmarkId;

  DeleteClickListener(BookmarkAdapter adapter, long bookmarkId) {
    this.adapter = adapter;
    this.bookmarkId = bookmarkId;
  }

  @Override
  public void onClick(View v) {
    if (this.adapter.listener != null) {
      this.adapter.listener.onDelete(this.bookmarkId);
    }
  }
}
