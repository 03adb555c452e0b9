/*
 * Shows a dialog with some text, its Morse encoding, a play button and an optional share button.
 * Callers set the words, language, title and share flag on PreviewBuilder. build hands them to
 * create, which stores them as fragment arguments, and onCreate reads them back before
 * onCreateDialog fills the views. PlaySoundClickListener and SoundCallback keep the play button's
 * selected state in step with the shared MorsePlayer. An ad manager is made in onCreate, loaded on
 * each start and shown by SoundCallback.
 */
package com.cyvaria.morsecode.ui.preview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.DialogFragment;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.ads.AdManager;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.analytics.MorseConverter;
import com.cyvaria.morsecode.sound.MorsePlayer;

public class PreviewDialogFragment extends DialogFragment {
    private String words;
    private Language language;
    String title;
    private boolean shareEnabled;
    /**
     * A selected state means no playback is running. The listener and callback in this package
     * read and flip it.
     */
    ImageView playButton;

    AdManager adManager;

    /**
     * Collects options for the dialog. The title stays null and sharing stays off until they are
     * set.
     */
    public static class PreviewBuilder {
        String words;
        Language language;
        String title;
        boolean shareEnabled;

        public PreviewBuilder(String words, Language language) {
            this.words = words;
            this.language = language;
        }

        public PreviewBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public PreviewBuilder withShareEnabled(boolean shareEnabled) {
            this.shareEnabled = shareEnabled;
            return this;
        }

        /**
         * Each call returns a new fragment built from the builder's current values.
         */
        public PreviewDialogFragment build() {
            return create(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only set by create(). Without them, words, language and title stay null
        // and sharing stays off.
        if (getArguments() != null) {
            words = getArguments().getString("words");
            language = (Language) getArguments().getSerializable("language");
            title = getArguments().getString("title");
            shareEnabled = getArguments().getBoolean("share_enabled");
        }
        adManager = new AdManager(getActivity());
    }

    /**
     * The options travel in the arguments bundle rather than in fields, so Android can restore
     * them when it re-creates the fragment.
     */
    private static PreviewDialogFragment create(PreviewBuilder builder) {
        Bundle args = new Bundle();
        args.putString("words", builder.words);
        args.putSerializable("language", builder.language);
        args.putString("title", builder.title);
        args.putBoolean("share_enabled", builder.shareEnabled);
        PreviewDialogFragment dialogFragment = new PreviewDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View confirmationView = LayoutInflater.from(getActivity()).inflate(
                R.layout.input_preview_layout, null);
        showMorseCode(confirmationView);
        showWords(confirmationView);
        setupPlayButton(confirmationView);
        setupShareButton(confirmationView);

        // The title is null if withTitle was never called.
        return new AlertDialog.Builder(requireContext()).setTitle(title).setView(confirmationView).create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the shared player each time the dialog pauses, not only when it closes.
        MorsePlayer.getInstance().release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // loadAd runs on every start, not just the first.
        adManager.loadAd();
    }

    private void showMorseCode(View confirmationView) {
        TextView tv = confirmationView.findViewById(R.id.morse_code_text);
        tv.setText(MorseConverter.encodeText(getActivity(), words, language));
    }

    private void showWords(View confirmationView) {
        TextView words = confirmationView.findViewById(R.id.translate_words_text);
        words.setText(this.words);
    }

    final void playSound() {
        // Encodes the words again on each play instead of reusing the code shown in the text view.
        String code = MorseConverter.encodeText(getActivity(), words, language);
        MorsePlayer.getInstance().playMorse(getActivity(), code, new SoundCallback(this));
    }

    private void setupPlayButton(View confirmationView) {
        playButton = confirmationView.findViewById(R.id.play_sound_button);
        // Starts selected, which is the idle state, so the first tap plays.
        playButton.setSelected(true);
        playButton.setOnClickListener(new PlaySoundClickListener(this));
    }

    private void setupShareButton(View confirmationView) {
        final View shareButton = confirmationView.findViewById(R.id.share_button);
        shareButton.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is gone, but a hidden button cannot be
        // tapped.
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    final void shareMorse() {
        // Opens the system chooser with a plain-text share built from the words and language.
        ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(requireActivity());
        shareBuilder.setChooserTitle(getString(R.string.share_chooser_title));
        shareBuilder.setText(MorseConverter.shareText(getActivity(), words, language));
        shareBuilder.setType("text/plain");
        shareBuilder.startChooser();
    }
}
