/*
 * Shares the previewed Morse text on tap and logs the share under the dialog's title.
 */
package com.cyvaria.morsecode.ui.preview;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

class ShareClickListener implements View.OnClickListener {
    final PreviewDialogFragment fragment;

    ShareClickListener(PreviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareMorse();
        // Logging follows shareMorse, which only starts the chooser and does not wait for a target
        // to be picked.
        AnalyticsHelper.trackEvent(fragment.requireActivity(), R.string.analytics_category_morse_confirm_dialog,
                R.string.analytics_action_morse_confirm_dialog_share, fragment.title);
    }
}
