/*
 * Handles clicks on the translate screen's sound button by reading its selected state. Selected
 * means idle, so a click starts playback through the fragment; otherwise it stops the shared
 * MorsePlayer track.
 */
package com.cyvaria.morsecode.ui.translate;

import android.view.View;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.sound.MorsePlayer;

/**
 * 音声再生ボタンイベントリスナ.
 */
class SoundButtonListener
    implements View.OnClickListener {

    final TranslateFragment fragment;

    SoundButtonListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int actionId;

        // setupSoundButton sets this true, and SoundCallback clears it when playback starts and
        // sets it again when playback ends.
        if (this.fragment.soundButton.isSelected()) {
            // 再生可能
            this.fragment.playSound();
            actionId = R.string.analytics_action_sound_play;
        } else {
            // 音声停止
            MorsePlayer.getInstance().stopTrack();
            actionId = R.string.analytics_action_sound_stop;
        }

        // Both branches log under the sound category with the same label; only the action id
        // differs.
        AnalyticsHelper.trackEvent(
                this.fragment.requireActivity(),
                R.string.analytics_category_sound,
                actionId,
                this.fragment.getString(R.string.analytics_label_sound_from_trandlate));
    }
}
