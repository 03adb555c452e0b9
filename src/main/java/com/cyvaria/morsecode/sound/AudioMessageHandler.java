package com.cyvaria.morsecode.sound;

import android.os.Handler;
import android.os.Message;

final class AudioMessageHandler implements Handler.Callback {

  @Override
  public boolean handleMessage(Message msg) {
    // Without a callback the message is reported unhandled. A stop clears the callback, so each
    // callback is told of one finish.
    if (null == MorsePlayer.callback) {
      // No callback set, bail out
      return false;
    }

    // Get the audio handle message
    int message = msg.what;

    // Player started
    if (MorsePlayer.MSG_START == message) {
      // Respond to the message
        MorsePlayer.callback.onStarted();
    }

    // Player finished
    else if (MorsePlayer.MSG_STOP == message) {
      // Respond to the message
        MorsePlayer.callback.onFinished();

      // Reset the callback
        MorsePlayer.callback = null;
    }
    // Once a callback exists, every message counts as handled, including ids other than start and
    // stop.
    return true;
  }
}
