// Stand-in for Google Analytics (the artifact that holds it is not served): getInstance gives the
// analytics entry point, newTracker a tracker configured from an XML resource.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

public class GoogleAnalytics {
  private final Context context;

  private GoogleAnalytics(Context context) {
    this.context = context;
  }

  public static GoogleAnalytics getInstance(Context context) {
    return new GoogleAnalytics(context);
  }

  /** Reads the tracker's id from the tracker XML's trackingId attribute. */
  public Tracker newTracker(int configResId) {
    String trackingId = null;
    try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
      while (trackingId == null && parser.next() != XmlResourceParser.END_DOCUMENT) {
        if (parser.getEventType() == XmlResourceParser.START_TAG) {
          trackingId = parser.getAttributeValue(null, "trackingId");
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("Unreadable tracker config " + configResId, e);
    }
    return new Tracker(trackingId);
  }
}
