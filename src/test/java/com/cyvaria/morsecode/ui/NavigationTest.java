/*
 * Drives MainActivity's navigation drawer: opening it from the home button, tapping each row, and
 * checking the screen fragment, toolbar title and highlighted row. It also checks that a second
 * start skips the version dialog and that the selected row survives recreation.
 */
package com.cyvaria.morsecode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.AppTestBase;
import com.cyvaria.morsecode.ui.appinfo.AppInfoFragment;
import com.cyvaria.morsecode.ui.bookmark.BookmarkFragment;
import com.cyvaria.morsecode.ui.input.InputFragment;
import com.cyvaria.morsecode.ui.settings.SettingsFragment;
import com.cyvaria.morsecode.ui.translate.TranslateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NavigationTest extends AppTestBase {

  @Test
  public void laterStartShowsNoVersionDialog() {
    // The first start records the version, and preferences persist within a test, so the second
    // start shows no dialog.
    start();
    start();
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("version_up_dialog"));
  }

  @Test
  public void drawerRowsOpenTheirScreensAndMoveTheHighlight() {
    start();
    Class<?>[] screens = {InputFragment.class, TranslateFragment.class, BookmarkFragment.class,
        SettingsFragment.class, AppInfoFragment.class};
    String[] titles = {"Morse input", "Translate", "Bookmarks", "Settings", "About this app"};
    DrawerLayout drawer = view(R.id.drawer_layout);
    ListView rows = view(R.id.drawer_frame);
    int highlight = activity.getResources().getColor(R.color.theme_primary_dark);
    // Going from the last row down means every tap changes the screen, since row 0 is already
    // shown at start.
    for (int i = 4; i >= 0; i--) {
      // The home button opens the drawer; stepping frames finishes the slide before isDrawerOpen
      // is checked.
      shadowOf(activity).clickMenuItem(android.R.id.home);
      runDrawerFrames();
      assertTrue(drawer.isDrawerOpen(GravityCompat.START));
      openDrawerRow(i);
      assertFalse(drawer.isDrawerOpen(GravityCompat.START));
      assertTrue(screens[i].isInstance(content()));
      assertEquals(titles[i], activity.getSupportActionBar().getTitle());
      // The chosen row's title takes theme_primary_dark.
      assertEquals(highlight, ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getCurrentTextColor());
    }
    // The drawer row reads Input while the toolbar title for that screen is Morse input.
    assertEquals("Input", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void selectedRowSurvivesRecreation() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    openDrawerRow(2);
    // recreate destroys and rebuilds the activity through its saved state, so the new instance
    // must restore selectedPosition 2.
    activity = controller.recreate().get();
    idle();
    assertEquals(2, activity.selectedPosition);
  }
}
