/*
 * Click handler that hands its fragment to AppInfoFragment.applyRandomLogoColor, then logs the
 * app-info logo-color analytics event.
 */
package com.cyvaria.morsecode.ui.appinfo;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

final class ChangeLogoColorListener implements View.OnClickListener {
  final AppInfoFragment fragment;

  ChangeLogoColorListener(AppInfoFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    AppInfoFragment.applyRandomLogoColor(this.fragment);
    // requireActivity throws when the fragment is detached, after the colour step has already run.
    AnalyticsHelper.trackEvent(
      fragment.requireActivity(),
      R.string.analytics_category_appinfo_view,
      R.string.analytics_action_appinfo_change_logo_color,
      null
    );
  }
}
