/*
 * Logs the current input text when the user picks a share target from the action bar provider. It
 * leaves the intent as it is and returns false.
 */
package com.cyvaria.morsecode.ui.input;

import android.content.Intent;

import androidx.appcompat.widget.ShareActionProvider;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
    final InputFragment inputFragment;

    ShareTargetListener(InputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        // The input text is read when the target is picked, so the event carries what was on
        // screen at that moment.
        AnalyticsHelper.trackEvent(inputFragment.requireActivity(), R.string.analytics_category_input_view,
                R.string.analytics_action_input_actionbar_share, inputFragment.getInputText());
        return false;
    }
}
