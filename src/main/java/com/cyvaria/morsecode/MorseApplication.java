package com.cyvaria.morsecode;

import android.app.Application;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.j;

public class MorseApplication extends Application {

  /**
   * Analytics tracker, created lazily
   */
  j tracker;

  /**
   * Synchronized so concurrent callers share one tracker, built on the first call and reused
   * afterwards.
   */
  synchronized public j getTracker() {
    if (tracker == null) {
      d_2 analytics = d_2.a(this);
      tracker = analytics.a(R.xml.app_tracker);
      tracker.a(true);
    }
    return tracker;
  }
}
