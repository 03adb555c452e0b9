/*
 * Posted by UndoBar for auto-hide; running it starts the animated fade-out.
 */
package com.cyvaria.morsecode.ui.bookmark;

class HideRunnable implements Runnable {
  final UndoBar undoBar;

  HideRunnable(UndoBar undoBar) {
    this.undoBar = undoBar;
  }

  @Override
  public void run() {
    this.undoBar.hide(false);
  }
}
