// Stand-in for the Google +1 button (not served by any registry here): a plain view that logs the
// URL it was initialised with.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class PlusOneButton extends View {
  public PlusOneButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void initialize(String url, int activityRequestCode) {
    Log.i("PlusOne", "initialize " + url);
  }
}
