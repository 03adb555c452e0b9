package com.cyvaria.morsecode.ui.bookmark;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
  final UndoBar undoBar;

  UndoClickListener(UndoBar undoBar) {
    this.undoBar = undoBar;
  }

  @Override
  public void onClick(View v) {
    // hide(false) clears the token only when the fade ends, so it is dropped here once handed on
    // and a second tap during the fade undoes nothing.
    if (this.undoBar.undoParcelable == null) return;
    this.undoBar.hide(false);
    this.undoBar.listener.onUndo(this.undoBar.undoParcelable);
    this.undoBar.undoParcelable = null;
  }
}
