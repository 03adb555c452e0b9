/*
 * Checks a first launch with empty preferences. The input screen fills the content frame with its
 * title, the drawer has five rows with the first selected, and the version dialog is showing.
 */
package com.cyvaria.morsecode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.ui.input.InputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void freshStartShowsInputDrawerAndVersionDialog() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof InputFragment);
    assertEquals(activity.getString(R.string.actionbar_title_input), activity.getSupportActionBar().getTitle());
    ListView drawer = activity.findViewById(R.id.drawer_frame);
    assertEquals(5, drawer.getAdapter().getCount());
    assertEquals(0, activity.selectedPosition);
    // The dialog is found by the tag version_up_dialog.
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("version_up_dialog");
    assertNotNull(dialog);
    assertTrue(dialog.getDialog().isShowing());
    // isVersionOutdated is already false while the dialog still shows, so the version is recorded
    // by the time it is shown, before any dismissal.
    assertFalse(Preferences.isVersionOutdated(activity));
  }
}
