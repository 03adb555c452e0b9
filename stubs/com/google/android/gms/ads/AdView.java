// Stand-in for Google Mobile Ads (not served by any registry here): an empty banner view that
// keeps its lifecycle state; unit id and size change nothing; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  private String state = "created";

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(AdSize adSize) {
  }

  public void loadAd(AdRequest request) {
    state = "loaded";
  }

  public void pause() {
    state = "paused";
  }

  public void resume() {
    state = "resumed";
  }

  public void destroy() {
    state = "destroyed";
  }

  public String getState() {
    return state;
  }
}
