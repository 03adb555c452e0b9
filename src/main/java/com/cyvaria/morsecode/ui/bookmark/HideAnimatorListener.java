/*
 * Runs when the UndoBar fade-out ends: it removes the bar from layout and clears its message and
 * undo token, so a later undo tap finds nothing.
 */
package com.cyvaria.morsecode.ui.bookmark;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
  final UndoBar undoBar;

  HideAnimatorListener(UndoBar undoBar) {
    this.undoBar = undoBar;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    undoBar.view.setVisibility(View.GONE);
    undoBar.undoMessage = null;
    undoBar.undoParcelable = null;
  }
}
