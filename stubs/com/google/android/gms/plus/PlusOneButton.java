// Stand-in for the Google +1 button (not served by any registry here): a plain view that keeps the
// URL it was initialised with.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {
  private String url;

  public PlusOneButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void initialize(String url, int activityRequestCode) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}
