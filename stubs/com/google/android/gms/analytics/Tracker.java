// Stand-in for Google Analytics' tracker: send writes a hit to the log (tag "Tracker");
// exception reporting changes nothing here.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
  private final String trackingId;

  Tracker(String trackingId) {
    this.trackingId = trackingId;
  }

  public void enableExceptionReporting(boolean enable) {
  }

  public void send(Map<String, String> hit) {
    Log.i("Tracker", trackingId + " " + hit);
  }
}
