/*
 * Starts a new empty line at the end of the input list on tap, scrolls to it, refreshes the Morse
 * output and logs the action.
 */
package com.cyvaria.morsecode.ui.input;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.model.MorseText;

class NewLineClickListener implements View.OnClickListener {
    final InputFragment inputFragment;

    NewLineClickListener(InputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public void onClick(View v) {
        inputFragment.adapter.add(new MorseText());
        inputFragment.adapter.notifyDataSetChanged();
        // The selection is set after notifyDataSetChanged, so getCount already includes the new
        // line and the list jumps to it.
        inputFragment.inputListView.setSelection(inputFragment.inputListView.getCount() - 1);
        inputFragment.refreshMorse();

        AnalyticsHelper.trackEvent(inputFragment.requireActivity(), R.string.analytics_category_input_view,
                R.string.analytics_action_input_new_line, null);
    }
}
