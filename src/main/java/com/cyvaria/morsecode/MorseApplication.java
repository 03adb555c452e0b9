/*
 * Application subclass holding one shared analytics tracker. The tracker is built from the
 * app_tracker XML resource on first request and reused afterwards.
 */
package com.cyvaria.morsecode;

import android.app.Application;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MorseApplication extends Application {

  /**
   * Analytics tracker, created lazily
   */
  Tracker tracker;

  /**
   * Synchronized so that concurrent first calls create only one tracker, with exception reporting
   * enabled once at creation.
   */
  synchronized public Tracker getTracker() {
    if (tracker == null) {
      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      tracker = analytics.newTracker(R.xml.app_tracker);
      tracker.enableExceptionReporting(true);
    }
    return tracker;
  }
}
