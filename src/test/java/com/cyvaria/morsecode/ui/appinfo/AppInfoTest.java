/*
 * Drives the About screen from the drawer and checks what each tap starts or records. The tap
 * helper clicks a view and takes the next activity that the shadow recorded. The closing loop
 * searches the collected tracker output for one hit per tapped row.
 */
package com.cyvaria.morsecode.ui.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AppInfoTest extends AppTestBase {

  /**
   * The result is null when the click started no activity, so a caller that reads from it fails at
   * once.
   */
  private Intent tap(int id) {
    view(id).performClick();
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void aboutScreenOpensItsLinksAndLogsTheTaps() {
    start();
    openDrawerRow(4);
    assertEquals("About this app", activity.getSupportActionBar().getTitle());
    assertEquals("Version 1.4.2", ((TextView) view(R.id.app_info_version_name)).getText().toString());
    // PlusOneButton.initialize logs "initialize " followed by its URL under the PlusOne tag, so
    // this first entry shows that the button got the store link.
    assertEquals("initialize https://market.android.com/details?id=com.cyvaria.morsecode",
        ShadowLog.getLogsForTag("PlusOne").get(0).msg);

    view(R.id.logo_clickable_view).performClick();
    assertNotNull(((ImageView) view(R.id.logo_image)).getColorFilter());

    Intent map = tap(R.id.made_in_view);
    assertEquals(Intent.ACTION_VIEW, map.getAction());
    assertEquals("geo", map.getData().getScheme());
    assertEquals("0.0,0.0", map.getData().getSchemeSpecificPart());
    Intent share = tap(R.id.share_morsee_view);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals(activity.getString(R.string.share_app_message), share.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("market://details?id=com.cyvaria.morsecode", tap(R.id.review_morsee_view).getDataString());
    assertTrue(tap(R.id.privacy_policy_view).getDataString().startsWith("http://"));

    String hits = trackerLog();
    for (String action : new String[]{"ChangeLogoColor", "MadeIn", "Share", "Review"}) {
      // EventBuilder keeps insertion order, so a hit with only a category and an action prints as
      // {category=AppInfoView, action=Share}. A hit that also set a label would not contain this
      // text, because a comma would follow the action instead of the brace.
      assertTrue(hits.contains("{category=AppInfoView, action=" + action + "}"));
    }
  }
}
