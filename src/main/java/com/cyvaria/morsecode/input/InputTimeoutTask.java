package com.cyvaria.morsecode.input;

import android.view.View;

import java.util.TimerTask;

/**
 * Resets morse buffer when a defined delay is elapsed
 */
class InputTimeoutTask extends TimerTask {

  final View view;

  final MorseTouchListener touchListener;

  /**
   * Constructor
   */
  InputTimeoutTask(MorseTouchListener morseTouchListener, View view) {
    touchListener = morseTouchListener;
    this.view = view;
  }

  @Override
  public void run() {
    // Timer tasks run on a background thread; posting moves the flush onto the handler's thread,
    // which owns the buffer.
    this.touchListener.handler.post(new ResetInputRunnable(this));
  }
}
