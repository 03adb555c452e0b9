package com.cyvaria.morsecode.input;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * Turns press lengths on a view into dots and dashes; 500 ms without a new press after release
 * flushes the buffered character.
 */
public class MorseTouchListener implements View.OnTouchListener {

  /**
   * Buffer for morse code
   */
  StringBuilder morseBuffer = new StringBuilder();

  /**
   * Used to invoke the runnable to reset our buffer
   */
  Handler handler = new Handler();

  /**
   * Receives the input events of the morse touch listener
   */
  public interface Listener {
    /**
     * Called when morse code is to be converted to text and shown to the user.
     * @param context Parent activity or fragment
     * @param morseCode The actual code which was entered by the user.
     */
    void flushText(Context context, String morseCode);

    /**
     * Called every time a symbol is entered
     * @param morseSymbol Single morse symbol, 'dot' or 'dash'.
     */
    void onSymbol(String morseSymbol);

    /**
     * Called when the user presses the view for the beginning of a character sequence.
     */
    void onIdlePress();

    /**
     * Called every time the user presses the view.
     */
    void onPress();

    /**
     * Called after every entered symbol, following {@link #onSymbol(String)}.
     */
    void playSymbol();
  }

  /**
   * Used to communicate what happens
   */
  Listener listener;

  /**
   * Constructor
   * @param thisListener Listener that will be called back on input events
   */
  public MorseTouchListener (Listener thisListener) {
    listener = thisListener;
  }

  /**
   * Timer for controlling a two-step release
   */
  private Timer pauseTimer;

  /**
   * Remembered time stamp for translating user's morse code input
   */
  private long downTime;

  /**
   * Remembered time stamp for translating user's morse code input
   */
  private long upTime;

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()){
      case MotionEvent.ACTION_DOWN:

        // Some work should only happen when a new character is being generated
        downTime = System.currentTimeMillis();

        // Touched again? Then cancel the reset timer and progress the current character.
        if (null != pauseTimer) {
          // Cancelling stops a pending flush from splitting the character still being entered.
          pauseTimer.cancel();
          pauseTimer = null;
        }

        // Trigger event when the input character is not currently being generated (the buffer is empty).
        if (morseBuffer.length() == 0) {
          listener.onIdlePress();
        }

        // Call the listener
        listener.onPress();
        break;

      case MotionEvent.ACTION_UP:
        upTime = System.currentTimeMillis();
        String newSymbol;
        // Presses longer than 200 ms give a dash; exactly 200 ms or less gives a dot. Both symbols
        // are full-width characters.
        if (upTime - downTime > 200) {
          morseBuffer.append("－");
          newSymbol = "－";
        }
        else { 
          morseBuffer.append("・");
          newSymbol = "・";
        }
        listener.onSymbol(newSymbol);
        listener.playSymbol();

        // Schedule timer to reset (two step emission)
        pauseTimer = new Timer();
        // Every release schedules a fresh 500 ms timer; the next press within that window cancels
        // it and the character grows.
        pauseTimer.schedule(new InputTimeoutTask(this, v), 500);

        break;
    }
    // Returning false leaves the event unconsumed, so later events of the gesture depend on the
    // view consuming ACTION_DOWN.
    return false;
  }
}
