/*
 * Toggles preview playback on tap, reading the dialog's play button to choose between starting and
 * stopping, and logs which one happened.
 */
package com.cyvaria.morsecode.ui.preview;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.sound.MorsePlayer;

class PlaySoundClickListener implements View.OnClickListener {
    final PreviewDialogFragment fragment;

    PlaySoundClickListener(PreviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Selected means idle. SoundCallback clears the selection when playback starts and sets it
        // again when playback finishes, so a tap during playback reaches the stop branch.
        if (fragment.playButton.isSelected()) {
            fragment.playSound();
            AnalyticsHelper.trackEvent(fragment.requireActivity(), R.string.analytics_category_sound,
                    R.string.analytics_action_sound_play, fragment.getString(R.string.analytics_label_sound_from_confirm));
        }
        else {
            MorsePlayer.getInstance().stopTrack();
            AnalyticsHelper.trackEvent(fragment.requireActivity(), R.string.analytics_category_sound,
                    R.string.analytics_action_sound_stop, fragment.getString(R.string.analytics_label_sound_from_confirm));
        }
    }
}
