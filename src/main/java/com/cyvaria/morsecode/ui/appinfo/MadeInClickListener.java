/*
 * Click handler that hands its fragment to AppInfoFragment.openMap, then logs the app-info made-in
 * analytics event.
 */
package com.cyvaria.morsecode.ui.appinfo;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

final class MadeInClickListener implements View.OnClickListener {
  final AppInfoFragment fragment;

  MadeInClickListener(AppInfoFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    AppInfoFragment.openMap(this.fragment);
    // The event is sent only after openMap returns, so a throw there skips logging.
    AnalyticsHelper.trackEvent(
      fragment.requireActivity(),
      R.string.analytics_category_appinfo_view,
      R.string.analytics_action_appinfo_made_in,
      null
    );
  }
}
