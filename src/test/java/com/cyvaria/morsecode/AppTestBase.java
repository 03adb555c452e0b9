package com.cyvaria.morsecode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.provider.MorseContract;
import com.cyvaria.morsecode.ui.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Starts MainActivity as a user does and reaches its screens, views and menu. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected MainActivity activity;

  protected MainActivity start() {
    return start(new Intent(Intent.ACTION_MAIN));
  }

  protected MainActivity start(Intent intent) {
    activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  protected static void setPreference(String key, String value) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(key, value).commit();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Taps a drawer row, as a user does. */
  protected void openDrawerRow(int position) {
    ListView drawer = activity.findViewById(R.id.drawer_frame);
    drawer.performItemClick(drawer.getChildAt(position), position, position);
    runDrawerFrames();
  }

  /** Robolectric draws no frames, so the drawer's slide is stepped here as frames would step it. */
  protected void runDrawerFrames() {
    DrawerLayout layout = activity.findViewById(R.id.drawer_layout);
    for (int frame = 0; frame < 60; frame++) {
      idleFor(16);
      layout.computeScroll();
    }
    idle();
  }

  protected Fragment content() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  protected <T extends View> T view(int id) {
    return activity.findViewById(id);
  }

  protected Menu menu() {
    activity.invalidateOptionsMenu();
    idle();
    return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
  }

  /** Holds the view down for the given time (MorseTouchListener reads the wall clock), then lets go. */
  protected static void press(View view, long millis) throws InterruptedException {
    long down = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
    Thread.sleep(millis);
    view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
  }

  /** Lets the main looper and background loaders run until the condition holds (at most 5 s). */
  protected static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
  }

  /** Waits out the 500 ms pause after which a keyed letter is decoded. */
  protected static void waitForLetter() throws InterruptedException {
    Thread.sleep(900);
    idle();
  }

  /** The intent that the menu's ShareActionProvider was last given. */
  protected Intent shareIntent() throws ClassNotFoundException {
    Object model = ReflectionHelpers.callStaticMethod(
        Class.forName("androidx.appcompat.widget.ActivityChooserModel"), "get",
        ReflectionHelpers.ClassParameter.from(Context.class, activity),
        ReflectionHelpers.ClassParameter.from(String.class, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
    return ReflectionHelpers.callInstanceMethod(model, "getIntent");
  }

  /** Taps the menu's bookmark item and returns the stored row as "code language". */
  protected String bookmarkFromMenu() {
    shadowOf(activity).clickMenuItem(R.id.action_bookmark);
    assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    try (Cursor c = activity.getContentResolver().query(MorseContract.Bookmarks.getContentUri(), null, null, null, null)) {
      c.moveToFirst();
      return c.getString(c.getColumnIndexOrThrow("bookmark_code")) + " " + c.getString(c.getColumnIndexOrThrow("bookmark_language"));
    }
  }

  /** The analytics hits the tracker stand-in has logged. */
  protected static String trackerLog() {
    StringBuilder hits = new StringBuilder();
    List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Tracker");
    for (ShadowLog.LogItem item : items) {
      hits.append(item.msg).append('\n');
    }
    return hits.toString();
  }
}
