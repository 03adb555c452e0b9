// Stand-in for Google Mobile Ads (not served by any registry here): loadAd makes it ready and show
// logs that the interstitial was shown; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void loadAd(AdRequest request) {
    loaded = true;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    loaded = false;
    Log.i("Ads", "interstitial shown");
  }
}
