/*
 * Opens a preview dialog for the current input text on tap, then logs the preview. The language
 * comes from preferences and the title from a string resource.
 */
package com.cyvaria.morsecode.ui.input;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.ui.preview.PreviewDialogFragment;

class PreviewClickListener implements View.OnClickListener {
    final InputFragment inputFragment;

    PreviewClickListener(InputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public void onClick(View v) {
        Language currentLanguage = Preferences.getLanguage(inputFragment.getActivity());
        PreviewDialogFragment dialogFragment = new PreviewDialogFragment.PreviewBuilder(
                inputFragment.getInputText(), currentLanguage)
                .withShareEnabled(false)
                .withTitle(inputFragment.getString(R.string.preview))
                .build();
        // The "preview" tag identifies this dialog in the fragment manager.
        dialogFragment.show(inputFragment.requireFragmentManager(), "preview");

        AnalyticsHelper.trackEvent(inputFragment.requireActivity(), R.string.analytics_category_input_view,
                R.string.analytics_action_input_preview, null);
    }
}
