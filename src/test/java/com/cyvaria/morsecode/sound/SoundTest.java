/*
 * Tests MorsePlayer's sample rendering, its playback callbacks and its tone thread. It also tests
 * the translate screen's sound button and the interstitial that follows enough plays, AdManager's
 * play count, the input sound menu toggle, banners and analytics hits. Private members are reached
 * through ReflectionHelpers, so renaming renderSymbol, the Symbol enum or the context and
 * playerThread fields breaks these tests. MorsePlayer is a singleton, so some tests set its fields
 * directly before acting.
 */
package com.cyvaria.morsecode.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.AppTestBase;
import com.cyvaria.morsecode.ads.AdManager;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.Preferences;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

public class SoundTest extends AppTestBase {

  /**
   * Sets the speed preference, points the singleton at the application context and calls the
   * private renderSymbol for the named Symbol constant, returning its samples.
   */
  private short[] render(String symbol, String speed) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    setPreference("pref_key_sound_speed", speed);
    MorsePlayer player = MorsePlayer.getInstance();
    ReflectionHelpers.setField(player, "context", context);
    Class<?> symbols = Class.forName("com.cyvaria.morsecode.sound.MorsePlayer$Symbol");
    Object value = ReflectionHelpers.callStaticMethod(symbols, "valueOf", ClassParameter.from(String.class, symbol));
    return ReflectionHelpers.callInstanceMethod(player, "renderSymbol", ClassParameter.from(symbols, value));
  }

  @Test
  public void symbolsLastAsLongAsTheSpeedSays() throws Exception {
    short[] dot = render("DOT", "Normal");
    // At Normal speed a dot is 4410 samples; a dash is three dots (13230), a rest is 0.7 of a dot
    // (3087, all silent) and a delimiter is four dots (17640).
    assertEquals(4410, dot.length);
    short peak = 0;
    for (short sample : dot) {
      peak = (short) Math.max(peak, sample);
    }
    // The tone peaks at 16383, about half of Short.MAX_VALUE 32767.
    assertEquals(16383, peak);
    assertEquals(13230, render("DASH", "Normal").length);
    short[] rest = render("REST", "Normal");
    assertEquals(3087, rest.length);
    for (short sample : rest) {
      assertEquals(0, sample);
    }
    assertEquals(17640, render("DELIMITER", "Normal").length);
    // A Very fast dot is 0.6 of a Normal one (2646); a Very slow delimiter is 1.5 times Normal
    // (26460).
    assertEquals(2646, render("DOT", "Very fast").length);
    assertEquals(26460, render("DELIMITER", "Very slow").length);
    assertEquals(88200, render("CONTINUOUS", "Very slow").length);
  }

  @Test
  public void playbackReportsStartThenFinishOnTheMainThreadAndResetsTheCallback() throws Exception {
    List<String> events = new ArrayList<>();
    // Playback runs off the main thread, and waitUntil idles the main looper so that posted
    // callbacks run.
    MorsePlayer.getInstance().playMorse(RuntimeEnvironment.getApplication(), "・－／・", new MorsePlayer.PlaybackCallback() {
      @Override
      public void onStarted() {
        events.add("started " + Thread.currentThread().getName());
      }

      @Override
      public void onFinished() {
        events.add("finished");
      }
    });
    waitUntil(() -> events.size() == 2);
    // onStarted runs on the test's own thread, which under Robolectric is the main looper's
    // thread.
    assertEquals("started " + Thread.currentThread().getName(), events.get(0));
    assertEquals("finished", events.get(1));
    // Once playback has finished the static callback is cleared, and a fresh AudioMessageHandler
    // then returns false for a start message.
    assertNull(MorsePlayer.callback);
    assertFalse(new AudioMessageHandler().handleMessage(Message.obtain(null, MorsePlayer.MSG_START)));
  }

  @Test
  public void translateSoundPlaysAndTheSeventhPlayShowsAnInterstitial() throws Exception {
    start();
    openDrawerRow(1);
    ((EditText) view(R.id.translate_input_text)).setText("E");
    idle();
    View button = view(R.id.translate_sound_button);
    assertTrue(button.isSelected());
    // The count is set to 5 so that this play brings it to 6, one short of the 7 that AdManager
    // needs; the button stays selected.
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("sound_stop_num", 5).commit();
    button.performClick();
    waitUntil(() -> Preferences.getSoundStopCount(activity) == 6);
    assertTrue(button.isSelected());
    assertTrue(trackerLog().contains("{category=Sound, action=Play, label=FromTranslate}"));

    // The second play brings the count to 7, which shows the interstitial exactly once and resets
    // the count to 0.
    button.performClick();
    waitUntil(() -> Preferences.getSoundStopCount(activity) == 0);
    assertTrue(trackerLog().contains("{category=Ad, action=SoundInterstitial}"));
    assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("interstitial shown")).count());
  }

  @Test
  public void adManagerIsEligibleFromSevenStopsAndResetsAfterEachTry() {
    Context context = RuntimeEnvironment.getApplication();
    AdManager ads = new AdManager(context);
    // Six increments are not enough; the seventh makes AdManager eligible, and showAd resets the
    // count even though no interstitial is shown here.
    for (int i = 0; i < 6; i++) {
      Preferences.incrementSoundStopCount(context);
    }
    assertFalse(ads.isEligible());
    Preferences.incrementSoundStopCount(context);
    assertTrue(ads.isEligible());
    ads.showAd();
    assertEquals(0, Preferences.getSoundStopCount(context));
    assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
  }

  @Test
  public void inputSoundToneFollowsTheMenuItem() throws Exception {
    start();
    View morse = view(R.id.morse_button);
    // Clearing playerThread lets the test see whether a press starts a tone thread; with input
    // sound off by default, a 50 ms press leaves it null.
    ReflectionHelpers.setField(MorsePlayer.getInstance(), "playerThread", null);
    press(morse, 50);
    assertNull(ReflectionHelpers.getField(MorsePlayer.getInstance(), "playerThread"));

    assertEquals(R.drawable.ic_volume_off_white,
        shadowOf(menu().findItem(R.id.action_sound).getIcon()).getCreatedFromResId());
    // The menu item turns input sound on and changes its icon from muted to volume up; afterwards
    // a press starts the continuous tone thread.
    shadowOf(activity).clickMenuItem(R.id.action_sound);
    assertTrue(Preferences.isInputSoundOn(activity));
    assertEquals(R.drawable.ic_volume_up_white,
        shadowOf(menu().findItem(R.id.action_sound).getIcon()).getCreatedFromResId());
    press(morse, 50);
    Thread thread = ReflectionHelpers.getField(MorsePlayer.getInstance(), "playerThread");
    assertEquals("thread_name_continuous", thread.getName());
  }

  @Test
  public void bannersFollowTheirFragmentAndHitsCarryTheirStrings() {
    start();
    // Both the input and translate screens put an AdView as the first child of ad_layout.
    assertTrue(((ViewGroup) view(R.id.ad_layout)).getChildAt(0) instanceof AdView);
    openDrawerRow(1);
    assertTrue(((ViewGroup) view(R.id.ad_layout)).getChildAt(0) instanceof AdView);

    // An empty label is left out of the logged hit, while a non-empty one appears as label=x;
    // category and action resource ids are logged as their strings.
    AnalyticsHelper.trackEvent(activity, R.string.analytics_category_sound, R.string.analytics_action_sound_stop, "");
    AnalyticsHelper.trackEvent(activity, R.string.analytics_category_ad, R.string.analytics_action_sound_play, "x");
    String hits = trackerLog();
    assertTrue(hits.contains("UA-00000000-0 {category=Sound, action=Stop}\n"));
    assertTrue(hits.contains("{category=Ad, action=Play, label=x}"));
  }
}
