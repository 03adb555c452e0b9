package com.cyvaria.morsecode.ui.bookmark;

import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.bigalpha.com.bigalpha.morsegurulite.R;

/**
 * Holds one message and token at a time and hides itself after undobar_hide_delay unless shown
 * again.
 */
public class UndoBar {
  private Handler handler = new Handler();
  private Runnable hideRunnable = new HideRunnable(this);
  View view;
  private ViewPropertyAnimator animator;
  UndoListener listener; // Callback upon undo
  CharSequence undoMessage;
  Parcelable undoParcelable;
  private TextView messageView;

  public UndoBar(View undobar, UndoListener listener) {
    this.view = undobar;
    this.animator = this.view.animate();
    this.listener = listener;
    this.messageView = view.findViewById(R.id.undobar_message);

    // Set up undo button
    View undoButton = view.findViewById(R.id.undobar_button);
    undoButton.setOnClickListener(new UndoClickListener(this));

    // Initially hide bar
    this.hide(true);
  }

  public void hide(boolean immediately) {
    // Removing the pending runnable first keeps an earlier auto-hide from firing after this hide.
    handler.removeCallbacks(hideRunnable); // cancel auto-hide
    if (immediately) {
      view.setVisibility(View.GONE);
      // Alpha is zeroed so the next fade-in starts from transparent.
      view.setAlpha(0);
      undoMessage = null;
      undoParcelable = null;

    } else {
      // Cancelling first stops a running fade-in from competing with the fade-out.
      animator.cancel();

      // Fade out; the bar is hidden once the animation ends
      animator.alpha(0).setDuration(view.getResources().getInteger(
        android.R.integer.config_shortAnimTime)
      ).setListener(new HideAnimatorListener(this));
    }
  }

  // Reveal bar with message; `undoParcelable` is handed back to the listener on undo.
  public void show(boolean immediately, CharSequence message, Parcelable undoParcelable) {
    // A fade-out still running must not end by hiding this message and dropping its token.
    animator.setListener(null).cancel();
    undoMessage = message;
    this.undoParcelable = undoParcelable;
    messageView.setText(message);
    // A new show() replaces the token and restarts the countdown, so only the latest deletion can
    // be undone.
    handler.removeCallbacks(hideRunnable); // cancel existing hide callbacks
    handler.postDelayed(hideRunnable, view.getResources().getInteger(R.integer.undobar_hide_delay)); // reschedule new hide
    view.setVisibility(View.VISIBLE);
    if (immediately) {
      view.setAlpha(1);
    } else {
      // Fade in
      animator.cancel();
      // The listener is cleared so that when the fade-in ends the hide listener does not run and
      // hide the bar.
      animator.alpha(1).setDuration(view.getResources().getInteger(
        android.R.integer.config_shortAnimTime)).setListener(null);
    }
  }

  public interface UndoListener {
    // Called with the token passed to show() when the undo button is pressed.
    void onUndo(Parcelable token);
  }
}
