package com.cyvaria.morsecode.sound;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.MorseConverter;
import com.cyvaria.morsecode.analytics.Preferences;

/**
 * Translates morse code to sound
 */
public class MorsePlayer implements Runnable {
  /**
   * Message id which will be sent to a listener to signal the start of the player
   */
  static int MSG_START = 1;

  /**
   * Message id which will be sent to a listener to signal the completion of the player
   */
  static int MSG_STOP = 2;

  /**
   * Notifies UI when morse code sound starts or ends
   */
  public interface PlaybackCallback {
    /**
     * Called when morse code sound starts
     */
    void onStarted();

    /**
     * Called when morse code sound ends
     */
    void onFinished();
  }

  /**
   * Sound frequency expressed in hertz
   */
  private static double frequency = 720.0;

  /**
   * Sound amplitude as a fraction of the full scale
   */
  private static double amplitude = 0.5;

  /**
   * Current module instance
   */
  private static MorsePlayer instance;

  /**
   * Handler which can send messages to listeners
   */
  private static Handler messageHandler = new Handler(new AudioMessageHandler());

  /**
   * Callback that will be notified with messages when the player started or stopped
   */
  static PlaybackCallback callback;

  /**
   * Thread that plays the sound in the background
   */
  private Thread playerThread;

  /**
   * Audio track used play sound
   */
  private AudioTrack audioTrack;

  /**
   * The morse text that will generate the sound
   */
  private String morseText;

  /**
   * The context where the sound preferences are stored
   */
  private Context context;

  /**
   * The duration of a morse event
   */
  private enum Symbol {
    /**
     * Durations are seconds at normal speed and are multiplied by the speed factor; a NORMAL dot
     * is 0.1 s, 4410 samples at 44100 Hz.
     */
    DOT(0.1),
    DASH(0.3),
    DELIMITER(0.4),
    REST(0.07),
    /**
     * CONTINUOUS is never scaled by speed: always 2 s, 88200 samples.
     */
    CONTINUOUS(2);

    /**
     * The duration of this morse event
     */
    final double duration;

    Symbol(double newDuration) {
      duration = newDuration;
    }
  }
  /**
   * Prevents instantiation
   */
  private MorsePlayer() {
    // No implementation
  }

  /**
   * Generates a sine value derived from the frequency
   *
   * @param sampleIndex Index of the actual sample
   *
   * @return Sine value
   */
  private double sineSample(int sampleIndex) {
      // Sample i sits at i/44100 s; at 720 Hz one period spans 61.25 samples, peaking at half of
      // full scale.
      return amplitude
          * Math.sin((2 * Math.PI * frequency) * (sampleIndex / 44100.0d));
  }

  /**
   * Generates data for a given morse event
   *
   * @param morseEvent Input morse event
   *
   * @return Array of data
   */
  private short[] renderSymbol (Symbol morseEvent) {
    // Speed is read for every symbol, so a preference change applies from the next rendered
    // symbol.
    SoundSpeed speed = Preferences.getSoundSpeed(context);
    double speedDuration = (morseEvent != Symbol.CONTINUOUS) ? speed.speedFactor * morseEvent.duration : morseEvent.duration;

    // The cast truncates fractional samples; a NORMAL dot gives 44100 * 0.1 = 4410.
    final int tunePulse = (int) (44100 * speedDuration);
    // One 16 bit sample (short) per sample point, mono
    final short[] writeBuffer = new short[tunePulse * 1];
    // Sounding symbols scale by 32767, so amplitude 0.5 gives peaks of ±16383 after truncation.
    for (int i = 0; i < tunePulse; i++) {
      double waveValue = sineSample(i);
        // Delimiters and rests are silent
        if ((morseEvent == Symbol.DELIMITER) ||
            (morseEvent == Symbol.REST)) {
          writeBuffer[i] = 0;
        }
        else {
          // 32767 is the maximum value for the PCM 16bit signed
          writeBuffer[i] = (short) (waveValue * 32767);
        }
    }
    return writeBuffer;
  }

  /**
   * 最初で唯一の呼び出しメソッド
   * @return MorsePlayer's instance
   */
  public static MorsePlayer getInstance() {
    // Created on the first call and reused for every later call.
    if (null == instance) {
      instance = new MorsePlayer();
    }
    return instance;
  }

  /**
   * Set up a new audio track
   */
  private void initTrack () {

    // Uses the platform minimum buffer for 44100 Hz mono 16-bit; in stream mode write() blocks
    // until the data fits.
    int minSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT);
    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_DEFAULT, minSize, AudioTrack.MODE_STREAM);
  }

  /**
   * Plays morse code
   *
   * @param soundContext Sound context, used to get sound preferences
   * @param morseProgramme Morse code sequence
   * @param playbackCallback Player callback to let listener know when playback started / finished. May be null.
   */
  public void playMorse (Context soundContext, String morseProgramme, PlaybackCallback playbackCallback) {

    // Can not play without data
    if (TextUtils.isEmpty(morseProgramme)) {

      // Quit here
      return;
    }

    // Reset class attributse
    context = soundContext;
    morseText = morseProgramme;
    // The callback is static, so a new call replaces the callback of any playback still running.
    callback = playbackCallback;

    // Setup up track
    if (null == audioTrack) {
      // Created only when missing; run() builds a new track anyway before playing.
      initTrack();
    }

    // Create thread with name which indicates that morse code will be played
    playerThread = new Thread(this, "thread_name_morse");
    // run() picks its mode from this thread name, so both names must match the checks there.
    playerThread.start();
  }

  /**
   * Clean up the player's resources
   */
  public void release () {
    // The field is cleared after release, so calling this again does nothing.
    if (null != audioTrack) {

      // Stop playing first
      stopTrack();
      audioTrack.release();
      audioTrack = null;
    }
  }

  /**
   * Play continuous tone
   */
  public void playContinuous () {

    // Setup up track
    if (null == audioTrack) {
      initTrack();
    }

    // Sets no text or callback; a callback left from an earlier playMorse call still receives the
    // start and stop messages.
    playerThread = new Thread(this, "thread_name_continuous");

    // Play continuous
    playerThread.start();
  }

  /**
   * Stops the audio track
   */
  public void stopTrack () {
    // Requires audioTrack to be non-null. Only a playing track is stopped and released, and only
    // then is MSG_STOP sent.
    if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
      audioTrack.stop();
      audioTrack.release();
      // MSG_STOP is delivered on the thread that owns messageHandler, not on the player thread.
      Message finished = messageHandler.obtainMessage(MSG_STOP);
      messageHandler.sendMessage(finished);
    }
  }

  // おもに、ここのcode音を出す部分を詳しく見ること！
  /**
   * Generates sound from morse data and plays this
   */
  @Override
  public void run() {

    // Always stop and release the previous track... Just in case.
    release();
    // Each run plays on a fresh track, replacing whatever track the caller prepared.
    initTrack();

    // MSG_START is posted before any audio is written.
    Message started = messageHandler.obtainMessage(MSG_START);
    messageHandler.sendMessage(started);

    // Play
    audioTrack.play();

    // Play a morse code
    if ("thread_name_morse".equals(Thread.currentThread().getName())) {

      // Erzeuge Töne anhand der Eingabe
      for (char morseChar : morseText.toCharArray()) {
        // Characters matching none of the dot, dash or slash checks add no sound.
        short[] tuneSequence = null;
        if (MorseConverter.isDot(morseChar)) {
          short[] dot = renderSymbol(Symbol.DOT);
          // Each dot or dash is followed by a silent rest so consecutive symbols stay separate.
          short[] rest = renderSymbol(Symbol.REST);
          tuneSequence = new short[dot.length + rest.length];
          System.arraycopy(dot, 0, tuneSequence, 0, dot.length);
          System.arraycopy(rest, 0, tuneSequence, dot.length, rest.length);
        }
        else if (MorseConverter.isDash(morseChar)) {
          short[] dash = renderSymbol(Symbol.DASH);
          short[] rest = renderSymbol(Symbol.REST);
          tuneSequence = new short[dash.length + rest.length];
          System.arraycopy(dash, 0, tuneSequence, 0, dash.length);
          System.arraycopy(rest, 0, tuneSequence, dash.length, rest.length);
        }
        else if (MorseConverter.isSlash(morseChar)) {
          // A slash adds a silent delimiter after the previous symbol's rest; 0.4 s at NORMAL
          // speed.
          short[] delimiter = renderSymbol(Symbol.DELIMITER);
          tuneSequence = new short[delimiter.length];
          System.arraycopy(delimiter, 0, tuneSequence, 0, delimiter.length);
        }
        if (null != tuneSequence) {
          // Local copy, so the null check and the write see the same track even if the field
          // changes on another thread.
          AudioTrack track = audioTrack;
          if (null != track) {
            try {
              // Writing to a stopped or released track throws IllegalStateException; it is logged
              // and the next character is still processed.
              track.write(tuneSequence, 0, tuneSequence.length);
            } catch (IllegalStateException ise) {
              ise.printStackTrace();
            }
          }
        }
      }
    }

    // Play continuous tone
    else if ("thread_name_continuous".equals(Thread.currentThread().getName())) {
      short[] continuous = renderSymbol(Symbol.CONTINUOUS);
      if (null != continuous) {
        AudioTrack track = audioTrack;
        if (null != track) {
          try {
            track.write(continuous, 0, continuous.length);
          } catch (IllegalStateException ise) {
            ise.printStackTrace();
          }
        }
      }
    }

    // Stop track
    if (null != audioTrack) {
      // MSG_STOP is sent here only if the track still reports playing after all writes.
      stopTrack();
    }
  }

  /**
   * Enumeration containing the various playback speeds configurable by the user
   */
  public enum SoundSpeed {

    /**
     * Factors multiply symbol durations, smaller being faster; a VERY_FAST dash lasts about 0.6 *
     * 0.3 = 0.18 s.
     */
    VERY_FAST(R.string.pref_sound_speed_value_very_fast, 0.6),
    FAST(R.string.pref_sound_speed_value_fast, 0.8),
    NORMAL(R.string.pref_sound_speed_value_normal, 1),
    SLOW(R.string.pref_sound_speed_value_slow, 1.2),
    VERY_SLOW(R.string.pref_sound_speed_value_very_slow, 1.5);

    /**
     * Resource id that holds the label of this sound speed option
     */
    final int labelRes;

    /**
     * Morse code playback speed factor
     */
    final double speedFactor;

    /**
     * Constructor
     * @param speedLabel Resource id of the speed string
     * @param newSpeedFactor The factor which then defines the playback speed
     */
    SoundSpeed(int speedLabel, double newSpeedFactor) {

      labelRes = speedLabel;
      speedFactor = newSpeedFactor;
    }

    /**
     * Return the sound speed object corresponding to a preference string
     * @param context Used to resolve the speed strings
     * @param soundSpeedPreference The sound speed preference string stored in the settings
     * @return The sound speed, if no corresponding speed is found, this method will return {@link #NORMAL}
     */
    public static SoundSpeed fromPreference (Context context, String soundSpeedPreference) {

      // Matches against the localised label text, so a stored value must equal a label string
      // exactly or NORMAL is returned.
      for (SoundSpeed speed : SoundSpeed.values()) {

        // Check if this is the speed to return
        if (TextUtils.equals(context.getString(speed.labelRes), soundSpeedPreference)) {
          return speed;
        }
      }

      // No match, fall back to the default
      return NORMAL;
    }
  }
}
