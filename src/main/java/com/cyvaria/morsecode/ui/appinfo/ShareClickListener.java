/*
 * Click handler that hands its fragment to AppInfoFragment.shareApp, then logs the app-info share
 * analytics event.
 */
package com.cyvaria.morsecode.ui.appinfo;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

final class ShareClickListener implements View.OnClickListener {
  final AppInfoFragment fragment;

  ShareClickListener(AppInfoFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    AppInfoFragment.shareApp(this.fragment);
    // requireActivity throws if the fragment has been detached by the time this step runs.
    AnalyticsHelper.trackEvent(
      fragment.requireActivity(),
      R.string.analytics_category_appinfo_view,
      R.string.analytics_action_appinfo_share,
      null
    );
  }
}
