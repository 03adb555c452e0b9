/*
 * Wraps one interstitial ad and gates it on a sound-stop count kept in Preferences. Callers check
 * isEligible, then loadAd, then later showAd, which shows the ad only if it has loaded.
 */
package com.cyvaria.morsecode.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvaria.morsecode.analytics.Preferences;

public class AdManager {

  private InterstitialAd interstitial;

  private Context context;

  public AdManager(Context context) {
    this.context = context;
    interstitial = new InterstitialAd(this.context);
    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
  }

  public void showAd() {
    if (interstitial.isLoaded()) {
        interstitial.show();
    }
    // The count resets even when no ad was ready, so eligibility restarts either way.
    Preferences.resetSoundStopCount(context);
  }

  /**
   * Eligible once the stored count reaches 7 or more.
   */
  public boolean isEligible() {
    return Preferences.getSoundStopCount(context) >= 7;
  }

  public void loadAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitial.loadAd(adRequest);
  }
}
