/*
 * Logs an analytics event, labelled with the fragment's current outputText, whenever the user
 * picks a target from the translate screen's share provider.
 */
package com.cyvaria.morsecode.ui.translate;

import android.content.Intent;

import androidx.appcompat.widget.ShareActionProvider;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

/**
 * {@link ShareActionProvider} オプションリスナー.
 */
class ShareTargetListener
    implements ShareActionProvider.OnShareTargetSelectedListener {

    final TranslateFragment fragment;

    ShareTargetListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        // outputText is read when the target is picked, so it holds whatever the fragment's last
        // updateShareText call set.
        AnalyticsHelper.trackEvent(
                fragment.requireActivity(),
                R.string.analytics_category_translate_view,
                R.string.analytics_action_input_actionbar_share,
                fragment.outputText);
        // Returning false means this listener only logs the event and does not report the intent
        // as handled here.
        return false;
    }
}
