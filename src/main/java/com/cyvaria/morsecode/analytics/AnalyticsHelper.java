package com.cyvaria.morsecode.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.analytics.e_2;
import com.google.android.gms.analytics.j;
import com.cyvaria.morsecode.MorseApplication;

public class AnalyticsHelper {

  /**
   * category and action are string resource ids; a null or empty label is not sent. The activity's
   * application must be a MorseApplication or the cast throws.
   */
  public static void trackEvent(Activity parent, int category, int action, String label) {
    // Get tracker.
    j t = ((MorseApplication) parent.getApplication()).getTracker();

    // Send event
    e_2 builder = new e_2();
    builder.b(parent.getString(category));
    builder.a(parent.getString(action));
    if (!TextUtils.isEmpty(label)) {
      builder.c(label);
    }
    t.a(builder.a());
  }
}
