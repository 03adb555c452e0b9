/*
 * Slides a panel in or out when a toggle view is tapped, and uses the toggle's selected state to
 * record whether the panel is open. Each tap animates the panel, flips that state, swaps the
 * toggle's label and logs an analytics event with one of two status labels.
 */
package com.cyvaria.morsecode.ui.input;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

class CheatToggleListener implements View.OnClickListener {
    final InputFragment inputFragment;
    final View anchorView;
    final View slidingPanel;

    CheatToggleListener(InputFragment inputFragment, View anchorView, View slidingPanel) {
        this.inputFragment = inputFragment;
        this.anchorView = anchorView;
        this.slidingPanel = slidingPanel;
    }

    @Override
    public void onClick(View v) {
        // The height is read at click time, so the slide distance follows the anchor's current
        // height and not its height when the listener was built.
        int height = anchorView.getHeight();
        String actionStatus;

        // Selected means open. Closing moves the panel up by the anchor's height, so 120 px gives
        // a translationY of -120, and opening returns it to 0.
        if (v.isSelected()) {
            ObjectAnimator.ofFloat(slidingPanel, "translationY", -height)
                    .setDuration(500)
                    .start();
            v.setSelected(false);
            ((TextView) v).setText(inputFragment.getString(R.string.morse_code_dot));
            actionStatus = "閉";
        }
        else {
            ObjectAnimator.ofFloat(slidingPanel, "translationY", 0f)
                    .setDuration(500)
                    .start();
            v.setSelected(true);
            ((TextView) v).setText(inputFragment.getString(R.string.morse_code_dash));
            actionStatus = "開";
        }
        AnalyticsHelper.trackEvent(inputFragment.requireActivity(), R.string.analytics_category_input_view,
                R.string.analytics_action_input_cheat_handle, actionStatus);
    }
}
