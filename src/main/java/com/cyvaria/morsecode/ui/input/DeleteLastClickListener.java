/*
 * Removes only the last line of the input list on tap, then refreshes the Morse output.
 */
package com.cyvaria.morsecode.ui.input;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;

class DeleteLastClickListener implements View.OnClickListener {
    final InputFragment inputFragment;

    DeleteLastClickListener(InputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public void onClick(View v) {
        // On an empty list nothing is removed, because getItem(-1) would be out of range. The
        // delete event is still logged.
        if (inputFragment.adapter.getCount() > 0) {
            inputFragment.adapter.remove(inputFragment.adapter.getItem(inputFragment.adapter.getCount() - 1));
            inputFragment.adapter.notifyDataSetChanged();
            inputFragment.refreshMorse();
        }

        AnalyticsHelper.trackEvent(inputFragment.requireActivity(), R.string.analytics_category_input_view,
                R.string.analytics_action_input_delete_one, null);
    }
}
