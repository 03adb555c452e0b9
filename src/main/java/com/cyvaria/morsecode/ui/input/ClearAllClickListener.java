/*
 * Empties every line of the input list on tap, then refreshes the fragment's Morse output and logs
 * the clear action.
 */
package com.cyvaria.morsecode.ui.input;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

class ClearAllClickListener implements View.OnClickListener {
    final InputFragment inputFragment;

    ClearAllClickListener(InputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public void onClick(View v) {
        inputFragment.adapter.clear();
        inputFragment.adapter.notifyDataSetChanged();
        // refreshMorse runs only after the adapter has been emptied and notified, so it works from
        // an empty list.
        inputFragment.refreshMorse();

        AnalyticsHelper.trackEvent(inputFragment.requireActivity(), R.string.analytics_category_input_view,
                R.string.analytics_action_input_delete_all, null);
    }
}
