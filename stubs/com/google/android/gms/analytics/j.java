// Stand-in for Google Analytics' tracker under the names the app calls: a(Map) sends a hit, which
// is written to the log (tag "Tracker"), a(boolean) turns exception reporting on or off.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class j {
  private final String trackingId;
  private boolean exceptionReporting;

  j(String trackingId) {
    this.trackingId = trackingId;
  }

  public void a(boolean enableExceptionReporting) {
    exceptionReporting = enableExceptionReporting;
  }

  public void a(Map<String, String> hit) {
    Log.i("Tracker", trackingId + " " + hit);
  }
}
