// Stand-in for Google Analytics under the names the app calls (the artifact that holds them is not
// served): d_2 is the analytics entry point, a(context) its instance, a(xml) a new tracker.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

public class d_2 {
  private final Context context;

  private d_2(Context context) {
    this.context = context;
  }

  public static d_2 a(Context context) {
    return new d_2(context);
  }

  /** Reads the tracker's id from the tracker XML's trackingId attribute. */
  public j a(int configResId) {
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
    return new j(trackingId);
  }
}
