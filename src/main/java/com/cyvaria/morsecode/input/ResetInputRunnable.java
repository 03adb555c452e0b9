package com.cyvaria.morsecode.input;

/**
 * Runs on the handler's thread, so the buffer is flushed and cleared where touch events append to
 * it.
 */
class ResetInputRunnable implements Runnable {
  final InputTimeoutTask timerTask;

  ResetInputRunnable(InputTimeoutTask inputTimeoutTask) {
    this.timerTask = inputTimeoutTask;
  }

  @Override
  public void run() {

    // Pass morse code to controller for translation
    this.timerTask.touchListener.listener
        .flushText(this.timerTask.view.getContext(), this.timerTask.touchListener.morseBuffer.toString());

    // Reset buffer, be ready for next char
    this.timerTask.touchListener.morseBuffer.setLength(0);
  }
}
