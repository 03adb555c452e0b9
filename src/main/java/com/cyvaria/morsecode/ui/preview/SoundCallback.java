/*
 * Keeps the preview's play button in step with MorsePlayer playback. After each finished playback
 * it records a count in preferences and may show an ad.
 */
package com.cyvaria.morsecode.ui.preview;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.sound.MorsePlayer;

class SoundCallback implements MorsePlayer.PlaybackCallback {
    final PreviewDialogFragment fragment;

    SoundCallback(PreviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.playButton.setSelected(true);
        Preferences.incrementSoundStopCount(fragment.getActivity());
        // The ad is shown only when the ad manager reports it eligible, and the ad event is logged
        // only in that case.
        if (fragment.adManager.isEligible()) {
            fragment.adManager.showAd();
            AnalyticsHelper.trackEvent(fragment.requireActivity(), R.string.analytics_category_ad,
                    R.string.analytics_action_ad_sound_interstitial, null);
        }
    }

    @Override
    public void onStarted() {
        fragment.playButton.setSelected(false);
    }
}
