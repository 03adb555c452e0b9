// Stand-in for Google Analytics' tracker under the names the app calls: a(Map) sends a hit, which
// is written to the log (tag "Tracker"), a(boolean), exception reporting, changes nothing here.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class j {
  private final String trackingId;

  j(String trackingId) {
    this.trackingId = trackingId;
  }

  public void a(boolean enableExceptionReporting) {
  }

  public void a(Map<String, String> hit) {
    Log.i("Tracker", trackingId + " " + hit);
  }
}
