/*
 * Takes touch events from the Morse key and turns them into edits of the input list, where the
 * last line is the one being typed. When input sound is on, presses start a continuous tone and
 * symbol events stop it. Each symbol is appended to the last line's code, a flush decodes that
 * code into text, and an idle press opens a new empty line.
 */
package com.cyvaria.morsecode.ui.input;

import android.content.Context;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.MorseConverter;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.model.MorseText;
import com.cyvaria.morsecode.sound.MorsePlayer;
import com.cyvaria.morsecode.input.MorseTouchListener;

class MorseInputCallback implements MorseTouchListener.Listener {
    final InputFragment inputFragment;

    MorseInputCallback(InputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public void playSymbol() {
        // The tone started in onPress is stopped only when the sound preference is on, which
        // matches the check used to start it.
        if (Preferences.isInputSoundOn(inputFragment.getActivity())) {
            MorsePlayer.getInstance().stopTrack();
        }
    }

    @Override
    public void flushText(Context context, final String code) {
        // With an empty list there is nothing to decode, so the flush is dropped and nothing is
        // logged.
        if (inputFragment.adapter.getCount() <= 0) {
            return;
        }
        MorseText morseText = inputFragment.adapter.getItem(inputFragment.adapter.getCount() - 1);
        if (morseText == null) {
            return;
        }
        // Decodes the whole collected code with the language chosen in preferences and overwrites
        // the line's text.
        morseText.text = MorseConverter.decodeSymbol(context, code,
                Preferences.getLanguage(inputFragment.getActivity()));
        inputFragment.adapter.notifyDataSetChanged();
        inputFragment.refreshMorse();

        AnalyticsHelper.trackEvent(inputFragment.requireActivity(), R.string.analytics_category_input_view,
                R.string.analytics_action_input_one_word, morseText.text);
    }

    @Override
    public void onSymbol(String text) {
        MorseText morseText = inputFragment.adapter.getItem(inputFragment.adapter.getCount() - 1);
        if (morseText == null) {
            return;
        }
        String code = morseText.morseCode;
        // Codes build up by concatenation: code "-" plus symbol "." gives "-.".
        morseText.morseCode = code + text;
        inputFragment.adapter.notifyDataSetChanged();

        AnalyticsHelper.trackEvent(inputFragment.requireActivity(), R.string.analytics_category_input_view,
                R.string.analytics_action_input_one_code, text);
    }

    @Override
    public void onIdlePress() {
        // Starts the next line. Later onSymbol calls append to it, since it is now the last line.
        inputFragment.adapter.add(new MorseText());
        if (inputFragment.adapter.getCount() > 0) {
            // Query each visible row's height before jumping to the last row
            for (int i = 0; i < inputFragment.inputListView.getChildCount(); i++) {
                inputFragment.inputListView.getChildAt(i).getHeight();
            }
            inputFragment.inputListView.setSelection(inputFragment.inputListView.getCount() - 1);
        }
    }

    @Override
    public void onPress() {
        if (Preferences.isInputSoundOn(inputFragment.getActivity())) {
            MorsePlayer.getInstance().playContinuous();
        }
    }
}
