/*
 * Receives MorsePlayer playback events for the translate screen and keeps the sound button's
 * selected state in step with playback. When a track ends, it also increments the sound stop count
 * in Preferences and may show an interstitial ad.
 */
package com.cyvaria.morsecode.ui.translate;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.sound.MorsePlayer;

/**
 * 音声再生時に実行されるコールバック.
 */
class SoundCallback
    implements MorsePlayer.PlaybackCallback {

    final TranslateFragment fragment;

    SoundCallback(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {
        // Clearing the selection makes the next button click stop playback instead of starting it.
        this.fragment.soundButton.setSelected(false);
    }

    @Override
    public void onFinished() {
        this.fragment.soundButton.setSelected(true);
        Preferences.incrementSoundStopCount(this.fragment.getActivity());

        // インタースティシャル広告表示
        if (this.fragment.adManager.isEligible()) {
            this.fragment.adManager.showAd();
            AnalyticsHelper.trackEvent(
                    this.fragment.requireActivity(),
                    R.string.analytics_category_ad,
                    R.string.analytics_action_ad_sound_interstitial,
                    null);
        }
    }
}
