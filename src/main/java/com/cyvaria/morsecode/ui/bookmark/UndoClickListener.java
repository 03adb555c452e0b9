package com.cyvaria.morsecode.ui.bookmark;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
  final UndoBar undoBar;

  UndoClickListener(UndoBar undoBar) {
    this.undoBar = undoBar;
  }

  @Override
  public void onClick(View v) {
    // hide(false) clears the token only when the fade ends, so it is still set here.
    this.undoBar.hide(false);
    this.undoBar.listener.onUndo(this.undoBar.undoParcelable);
  }
}
