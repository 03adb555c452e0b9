/*
 * Sends one analytics event through the tracker held by MorseApplication. Category and action are
 * string resource ids resolved against the given activity.
 */
package com.cyvaria.morsecode.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyvaria.morsecode.MorseApplication;

public class AnalyticsHelper {

  public static void trackEvent(Activity parent, int category, int action, String label) {
    // Get tracker.
    Tracker tracker = ((MorseApplication) parent.getApplication()).getTracker();

    // Send event
    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
    builder.setCategory(parent.getString(category));
    builder.setAction(parent.getString(action));
    // A null or empty label is left off the event.
    if (!TextUtils.isEmpty(label)) {
      builder.setLabel(label);
    }
    tracker.send(builder.build());
  }
}
