// Stand-in for Google Mobile Ads (not served by any registry here): lets the app's code run, no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
  public static void initialize(Context context, String applicationId) {
    Log.i("Ads", "initialize " + applicationId);
  }
}
