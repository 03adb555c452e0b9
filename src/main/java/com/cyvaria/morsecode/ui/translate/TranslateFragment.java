/*
 * Runs the translate screen: every edit of the input field reclassifies the whole text into an
 * InputMode, and that mode drives the status label, visible views, Morse script, sound button,
 * translated result and share text. onTextChanged runs these updates in a fixed order, since
 * updateResult and updateShareText read the script updateScript sets, and in MORSE mode
 * updateShareText reads what updateResult wrote. After each change the options menu is rebuilt so
 * share and bookmark appear only when share text exists. View fields are bound in onViewCreated,
 * and the listener classes in this package read soundButton, outputText and adManager directly.
 */
package com.cyvaria.morsecode.ui.translate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.app.ShareCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyvaria.morsecode.ads.AdManager;
import com.cyvaria.morsecode.analytics.AlphabetSymbol;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.CyrillicCode;
import com.cyvaria.morsecode.analytics.DigitCode;
import com.cyvaria.morsecode.analytics.KanaCharacter;
import com.cyvaria.morsecode.analytics.KanaCode;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.analytics.MorseConverter;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.model.Bookmark;
import com.cyvaria.morsecode.model.ShareHolder;
import com.cyvaria.morsecode.sound.MorsePlayer;
import com.cyvaria.morsecode.ui.MenuCreator;
import com.cyvaria.morsecode.ui.action.BookmarkAction;
import com.cyvaria.morsecode.ui.action.MenuAction;

/**
 * 翻訳画面のフラグメント
 */
public class TranslateFragment
    extends Fragment
    implements View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener, MenuCreator {

    /**
     * 翻訳画面のモード.
     */
    enum InputMode {
        /** ひらがな・カタカナ */
        LANGUAGE_KANA,
        /** 半角英字 */
        LANGUAGE_ALPHABET,
        /** キリル文字 */
        LANGUAGE_CYRILLIC,
        /** モールス符号 */
        MORSE,
        /** 数字 */
        NUMBER,
        /** 未判定 */
        INVALID,
        /** 何も入力していない */
        NONE,
    }

    /** モード */
    private InputMode inputMode = InputMode.NONE;

    /** 入力文字列 */
    private String inputText;
    /** シェア用文字列 */
    private String shareText;
    /** 平文文字列 */
    String outputText;
    /** テキスト入力フィールド */
    private EditText inputField;
    /** テキスト出力テキストビュー */
    private TextView resultView;
    /** 入力テキストのステータスビュー */
    private TextView statusView;
    /** サマリーレイアウト */
    private View summaryLayout;
    /** モールス文字変換ボタン */
    private View morseButton;
    /** 翻訳結果言語選択スピナー */
    private Spinner languageSpinner;
    /** サウンドボタン */
    ImageView soundButton;
    /** Morse言語 */
    private Language script;
    /** バナー広告 */
    private AdView adView;

    /** インタースティシャル広告 */
    AdManager adManager;

    /**
     * フラグメントのインスタンスを生成する.
     *
     * @param words フラグメントの引数
     * @return インスタンス
     */
    public static TranslateFragment newInstance(final String words) {
        // The argument key must match the one onCreate reads; null words just leave inputText null
        // and the field empty.
        TranslateFragment fragment = new TranslateFragment();
        Bundle args = new Bundle();
        args.putString("translate_words", words);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 選択モードから入力言語を取得して更新する.
     */
    private void updateScript() {
        // Only the four script-bearing modes set script; NUMBER, INVALID and NONE keep the
        // previous value, so typing "ABC" and then changing it to "12" leaves script as ALPHABET.
        switch (this.inputMode) {
            case LANGUAGE_ALPHABET:
                this.script = Language.ALPHABET;
                break;
            case LANGUAGE_KANA:
                this.script = Language.KANA;
                break;
            case LANGUAGE_CYRILLIC:
                this.script = Language.CYRILLIC;
                break;
            case MORSE:
                // Spinner position 1 means kana and any other position the alphabet, the same
                // mapping onItemSelected uses, so Morse is never decoded with CYRILLIC here.
                this.script = this.languageSpinner.getSelectedItemPosition() == 1
                        ? Language.KANA : Language.ALPHABET;
                break;
            default:
                break;
        }
    }

    /**
     * 広告.
     *
     * @param view トップ
     */
    private void setupAds(View view) {
        // バナー広告

        if (this.adView != null) this.adView.destroy(); // the banner of an earlier view
        // A new banner is built for each new view and added to ad_layout; keeping it in adView
        // lets onPause, onResume and onDestroy drive its lifecycle.
        this.adView = new AdView(view.getContext());
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.adView.setAdSize(AdSize.SMART_BANNER);

        ViewGroup adLayout = view.findViewById(R.id.ad_layout);
        adLayout.addView(this.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        this.adView.loadAd(adRequest);
    }

    /**
     * サウンドボタンの表示を更新する.
     *
     * @param mode 入力モード
     */
    private void updateSoundButtonVisibility(InputMode mode) {
        // setupInputField restores saved text before setupSoundButton runs, and that restore fires
        // onTextChanged, so the first call can arrive while soundButton is still null; the lookup
        // here covers that case.
        if (this.soundButton == null && getView() != null) {
            this.soundButton = getView().findViewById(R.id.translate_sound_button);
        }

        // Only the modes that playSound can turn into Morse show the button; NUMBER, INVALID and
        // NONE hide it while keeping its layout space.
        int visibility = View.INVISIBLE;
        switch (mode) {
            case MORSE:
            case LANGUAGE_ALPHABET:
            case LANGUAGE_KANA:
            case LANGUAGE_CYRILLIC:
                visibility = View.VISIBLE;
                break;
            default:
                visibility = View.INVISIBLE;
                break;
        }

        this.soundButton.setVisibility(visibility);
    }

    /**
     * 文字列の入力モードを推定する.
     *
     * @param text 入力文字列
     * @return モード
     */
    private static InputMode classifyText(String text) {
        // Null or empty text is NONE. Otherwise the first character sets the starting mode, and
        // each later character keeps it, switches it, or ends the scan with INVALID.
        InputMode type = InputMode.NONE;

        if (TextUtils.isEmpty(text)) {
            return type;
        }

        // Index 0 skips none of the rules below, so a leading space counts as MORSE, and " A" ends
        // up INVALID once the letter is reached.
        type = classifyChar(text.charAt(0));
        for (int index = 1; index < text.length(); index++) {
            char ch = text.charAt(index);
            // After the first character, the long-vowel mark, ASCII and full-width spaces, and
            // newlines are ignored and never change the mode, so "A B" stays LANGUAGE_ALPHABET.
            if (TextUtils.equals(String.valueOf(ch), KanaCode.TYOUON.getHiragana())) {
                continue;
            } else if (TextUtils.equals(String.valueOf(ch), "　") || TextUtils.equals(String.valueOf(ch), " ")) {
                continue;
            } else if (TextUtils.equals(String.valueOf(ch), "\n")) {
                continue;
            }

            InputMode charType = classifyChar(ch);
            if (charType != type) {
                // Mixing rules: a number followed by a letter takes the letter's mode ("1A"
                // becomes LANGUAGE_ALPHABET), and digits after letters are skipped ("A1" stays
                // LANGUAGE_ALPHABET). Any other change, such as alphabet then kana or letters then
                // a dot, gives INVALID and stops the scan.
                if (type != InputMode.NUMBER || (charType != InputMode.LANGUAGE_KANA
                        && charType != InputMode.LANGUAGE_ALPHABET && charType != InputMode.LANGUAGE_CYRILLIC)) {
                    if ((type == InputMode.LANGUAGE_KANA || type == InputMode.LANGUAGE_ALPHABET
                            || type == InputMode.LANGUAGE_CYRILLIC)
                            && charType == InputMode.NUMBER) {
                        continue;
                    }
                    type = InputMode.INVALID;
                    break;
                }
                // This is reached only when moving from NUMBER to one of the three letter modes.
                type = charType;
            }
        }

        return type;
    }

    /**
     * 文字の入力モードを推定する.
     *
     * @param ch 文字
     * @return モード
     */
    private static InputMode classifyChar(char ch) {
        // The Morse symbol set is checked first, so a character that is in this list and in a
        // letter table is always classified as Morse.
        if (TextUtils.equals(String.valueOf(ch), "・") ||
                TextUtils.equals(String.valueOf(ch), ".") ||
                TextUtils.equals(String.valueOf(ch), "•") ||
                TextUtils.equals(String.valueOf(ch), "－") ||
                TextUtils.equals(String.valueOf(ch), "-") ||
                TextUtils.equals(String.valueOf(ch), "_") ||
                TextUtils.equals(String.valueOf(ch), "ー") ||
                TextUtils.equals(String.valueOf(ch), "／") ||
                TextUtils.equals(String.valueOf(ch), "/") ||
                TextUtils.equals(String.valueOf(ch), "　") ||
                TextUtils.equals(String.valueOf(ch), " ")) {
            return InputMode.MORSE;
        }

        // Each table compares the one-character string with an entry's text, so only
        // single-character entries can match. Tables are tried in this order: alphabet, kana
        // codes, kana characters, Cyrillic, digits; the first hit wins.
        for (AlphabetSymbol symbol : AlphabetSymbol.values()) {
            if (TextUtils.equals(String.valueOf(ch), symbol.toString())) {
                return InputMode.LANGUAGE_ALPHABET;
            } else if (TextUtils.equals(String.valueOf(ch), symbol.lowerName())) {
                return InputMode.LANGUAGE_ALPHABET;
            }
        }

        for (KanaCode code : KanaCode.values()) {
            if (TextUtils.equals(String.valueOf(ch), code.getKatakana())) {
                return InputMode.LANGUAGE_KANA;
            } else if (TextUtils.equals(String.valueOf(ch), code.getHiragana())) {
                return InputMode.LANGUAGE_KANA;
            }
        }

        for (KanaCharacter character : KanaCharacter.values()) {
            if (TextUtils.equals(String.valueOf(ch), character.getKatakana())) {
                return InputMode.LANGUAGE_KANA;
            } else if (TextUtils.equals(String.valueOf(ch), character.getHiragana())) {
                return InputMode.LANGUAGE_KANA;
            }
        }

        for (CyrillicCode code : CyrillicCode.values()) {
            if (TextUtils.equals(String.valueOf(ch), code.toString())) {
                return InputMode.LANGUAGE_CYRILLIC;
            } else if (TextUtils.equals(String.valueOf(ch), code.lowerName())) {
                return InputMode.LANGUAGE_CYRILLIC;
            }
        }

        for (DigitCode code : DigitCode.values()) {
            if (TextUtils.equals(String.valueOf(ch), code.toString())) {
                return InputMode.NUMBER;
            }
        }
        // A character that matches no table is INVALID, and through classifyText it makes the
        // whole text INVALID.
        return InputMode.INVALID;
    }

    /**
     * 結果文字列を更新する.
     */
    private void updateResult() {
        // Every InputMode has a case. MORSE decodes with the current script, and NUMBER is encoded
        // with the alphabet table like LANGUAGE_ALPHABET. INVALID shows the cant_translate string,
        // and NONE sets null to clear the view.
        String result = null;
        switch (this.inputMode) {
            case MORSE:
                result = MorseConverter.decodeText(getActivity(), this.inputText, this.script);
                this.resultView.setText(result);
                break;
            case LANGUAGE_ALPHABET:
            case NUMBER:
                result = MorseConverter.encodeText(getActivity(), this.inputText, Language.ALPHABET);
                this.resultView.setText(result);
                break;
            case LANGUAGE_KANA:
                result = MorseConverter.encodeText(getActivity(), this.inputText, Language.KANA);
                this.resultView.setText(result);
                break;
            case LANGUAGE_CYRILLIC:
                result = MorseConverter.encodeText(getActivity(), this.inputText, Language.CYRILLIC);
                this.resultView.setText(result);
                break;
            case INVALID:
                result = getString(R.string.cant_translate);
                this.resultView.setText(result);
                break;
            case NONE:
                this.resultView.setText(result);
                break;
            default:
                break;
        }
    }

    /**
     * サウンド再生ボタンをセットアップする.
     *
     * @param view トップビュー
     */
    private void setupSoundButton(View view) {
        // Selected means idle and ready to play; SoundButtonListener reads this state to choose
        // between play and stop.
        this.soundButton = view.findViewById(R.id.translate_sound_button);
        this.soundButton.setSelected(true);
        this.soundButton.setOnClickListener(new SoundButtonListener(this));
    }

    /**
     * 入力テキストのステータスラベルを更新する.
     *
     * @param mode 入力モード
     */
    private void updateStatusLabel(InputMode mode) {
        // NONE passes a null label, which clears the status text for empty input.
        String label = null;
        switch (mode) {
            case MORSE:
                label = getString(R.string.common_morse);
                this.statusView.setText(label);
                break;
            case LANGUAGE_ALPHABET:
                label = getString(R.string.common_alphabet);
                this.statusView.setText(label);
                break;
            case LANGUAGE_KANA:
                label = getString(R.string.common_kana);
                this.statusView.setText(label);
                break;
            case LANGUAGE_CYRILLIC:
                label = getString(R.string.common_cyrillic);
                this.statusView.setText(label);
                break;
            case NUMBER:
                label = getString(R.string.common_number);
                this.statusView.setText(label);
                break;
            case INVALID:
                label = getString(R.string.common_question);
                this.statusView.setText(label);
                break;
            case NONE:
                this.statusView.setText(label);
                break;
            default:
                break;
        }
    }

    /**
     * 入力内容のモールス音声を再生する.
     */
    final void playSound() {
        // In MORSE mode the field's own text is played as is, while the letter modes are encoded
        // with script first. NUMBER, INVALID and NONE leave morse null, so the method returns
        // without starting the player.
        String morse = null;
        if (this.inputMode == InputMode.MORSE) {
            morse = this.inputField.getText().toString();
        } else if (this.inputMode == InputMode.LANGUAGE_ALPHABET ||
                this.inputMode == InputMode.LANGUAGE_KANA || this.inputMode == InputMode.LANGUAGE_CYRILLIC) {
            morse = MorseConverter.encodeText(getActivity(), this.inputText, this.script);
        }

        if (TextUtils.isEmpty(morse)) {
            return;
        }

        // Each play gets a new SoundCallback, which ties the button state and the interstitial
        // check to this fragment.
        MorsePlayer.getInstance().playMorse(getActivity(), morse, new SoundCallback(this));
    }

    /**
     * 入力フィールドをセットアップする.
     *
     * @param view トップビュー.
     */
    private void setupInputField(View view) {
        this.inputField = view.findViewById(R.id.translate_input_text);
        // The watcher is attached before the restore below, so setText fires onTextChanged and
        // rebuilds mode, labels and result; statusView and the summary views must already be bound
        // by then.
        this.inputField.addTextChangedListener(this);

        // テキストを復元します.
        if (!TextUtils.isEmpty(this.inputText)) {
            this.inputField.setText(this.inputText);
        }
    }

    /**
     * レイアウトの表示設定を更新する.
     *
     * @param mode 入力モード
     */
    private void updateLayoutVisibility(InputMode mode) {
        // Other modes only hide the summary layout; morseButton and languageSpinner keep whatever
        // visibility the last Morse or letter mode gave them.
        switch (mode) {
            case MORSE:
                this.summaryLayout.setVisibility(View.VISIBLE);
                this.morseButton.setVisibility(View.GONE);
                this.languageSpinner.setVisibility(View.VISIBLE);
                break;
            case LANGUAGE_ALPHABET:
            case LANGUAGE_KANA:
            case LANGUAGE_CYRILLIC:
                this.summaryLayout.setVisibility(View.VISIBLE);
                this.morseButton.setVisibility(View.VISIBLE);
                this.languageSpinner.setVisibility(View.GONE);
                break;
            default:
                this.summaryLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * タイトルを設定する.
     */
    private void updateTitle() {
        // A detached fragment has no activity, so the title is left as it is.
        if (getActivity() == null) {
            return;
        }

        // The cast assumes the host extends AppCompatActivity; a host without a support action bar
        // keeps its title.
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (null != bar) {
            bar.setTitle(R.string.actionbar_title_translate);
        }
    }

    /**
     * ステータスビューをセットアップする.
     *
     * @param view トップビュー
     */
    private void setupStatusView(View view) {
        // 入力文字ステータス
        this.statusView = view.findViewById(R.id.translate_status_text);
    }

    /**
     * シェア時の文字列を更新する.
     */
    private void updateShareText() {
        // MORSE shares the decoded text read back from resultView, so updateResult must run first;
        // the letter modes share the typed input. NUMBER, INVALID and NONE set both fields to
        // null, which hides share and bookmark in createMenu.
        switch (this.inputMode) {
            case MORSE:
                this.outputText = String.valueOf(this.resultView.getText());
                this.shareText = MorseConverter.shareText(getActivity(), this.outputText, this.script);
                break;
            case LANGUAGE_ALPHABET:
            case LANGUAGE_KANA:
            case LANGUAGE_CYRILLIC:
                this.outputText = this.inputText;
                this.shareText = MorseConverter.shareText(getActivity(), this.outputText, this.script);
                break;
            default:
                this.outputText = null;
                this.shareText = null;
                break;
        }
    }

    /**
     * サマリレイアウトをセットアップする.
     *
     * @param view トップビュー
     */
    private void setupSummaryViews(View view) {
        this.summaryLayout = view.findViewById(R.id.translate_summary_layout);

        this.morseButton = view.findViewById(R.id.translate_to_morse_text);
        this.morseButton.setOnClickListener(this);

        // 設定の読み出し
        Language language = Preferences.getLanguage(getActivity());

        this.languageSpinner = view.findViewById(R.id.translate_to_language_spinner);
        // Morse decodes as kana when kana is the preferred language, else as the alphabet.
        this.languageSpinner.setSelection(language == Language.KANA ? 1 : 0);
        this.languageSpinner.setOnItemSelectedListener(this);

        this.resultView = view.findViewById(R.id.translate_result_text);
    }

    @Override
    public boolean createMenu(Menu menu) {
        // shareText is captured into the ShareHolder when the menu is built, so text changes reach
        // the share intent only through the invalidateOptionsMenu calls in onTextChanged and
        // onItemSelected.
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
        MenuItem shareItem = menu.findItem(R.id.action_share);

        MenuAction shareAction = MenuAction.fromMenuItem(shareItem);
        ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);

        ShareHolder holder = new ShareHolder(
                shareActionProvider, ShareCompat.IntentBuilder.from(getActivity()), this.shareText);
        shareAction.getHandler().handle(getActivity(), holder);
        shareActionProvider.setOnShareTargetSelectedListener(new ShareTargetListener(this));

        // Share and bookmark are shown together, only when shareText is non-empty, which
        // updateShareText allows only in MORSE and the letter modes.
        if (!TextUtils.isEmpty(this.shareText)) {
            shareItem.setVisible(true);
            bookmarkItem.setVisible(true);
        } else {
            shareItem.setVisible(false);
            bookmarkItem.setVisible(false);
        }

        return true;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // nop
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nop
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onClick(View v) {
        // Re-encodes the input into resultView for the three letter modes; any other mode or view
        // leaves the result unchanged.
        switch (v.getId()) {
            case R.id.translate_to_morse_text:
                if (this.inputMode == InputMode.LANGUAGE_ALPHABET) {
                    this.resultView.setText(MorseConverter.encodeText(getActivity(), this.inputText, Language.ALPHABET));
                } else if (this.inputMode == InputMode.LANGUAGE_KANA) {
                    this.resultView.setText(MorseConverter.encodeText(getActivity(), this.inputText, Language.KANA));
                } else if (this.inputMode == InputMode.LANGUAGE_CYRILLIC) {
                    this.resultView.setText(MorseConverter.encodeText(getActivity(), this.inputText, Language.CYRILLIC));
                }
                break;
            default:
                break;
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // The text stays in inputText until setupInputField writes it into the field.
            this.inputText = getArguments().getString("translate_words");
        }

        // There is one AdManager per fragment: onStart loads an interstitial, and SoundCallback
        // shows it after playback when it is eligible.
        this.adManager = new AdManager(getActivity());
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_translate, container, false);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onDestroy() {
        // Destroys the banner that setupAds created before the fragment itself is destroyed.
        this.adView.destroy();
        super.onDestroy();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // モールス言語の変更
        this.script = position == 1 ? Language.KANA : Language.ALPHABET;

        // 結果の更新.
        updateResult();

        // Share text is rebuilt after the result because MORSE mode reads the newly decoded text.
        // The menu is then invalidated so the share provider gets the new text, with a guard for a
        // detached fragment.
        updateShareText();
        if (null != getActivity()) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nop
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuAction action = MenuAction.fromMenuItem(item);
        if (action == MenuAction.BOOKMARK) {
            // Bookmarking logs an event and stores the current outputText together with script;
            // createMenu shows this item only when share text exists.
            AnalyticsHelper.trackEvent(
                    requireActivity(), R.string.analytics_category_input_view,
                    R.string.analytics_action_input_actionbar_bookmark, this.outputText);
            Bookmark bookmark = BookmarkAction.createBookmark(
                    requireContext(), this.outputText, this.script);
            return action.getHandler().handle(getActivity(), bookmark);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Besides pausing the banner, every pause releases the shared MorsePlayer.
        this.adView.pause();

        // 音声停止
        MorsePlayer.getInstance().release();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.adView.resume();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onStart() {
        super.onStart();

        // An interstitial is requested on every start so that one can be ready when SoundCallback
        // checks eligibility.
        this.adManager.loadAd();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Order matters: mode first, then label and layout, then script before the result and
        // share text, and the result before the share text, because each step reads state that the
        // earlier ones set.
        this.inputText = String.valueOf(s);
        this.inputMode = classifyText(this.inputText);
        updateStatusLabel(this.inputMode);
        updateLayoutVisibility(this.inputMode);
        updateScript();
        updateSoundButtonVisibility(this.inputMode);
        updateResult();
        updateShareText();

        if (null != getActivity()) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateTitle();

        // Status and summary views are bound before setupInputField because restoring saved text
        // there fires onTextChanged, which writes to them; the sound button and ads are set up
        // afterwards.
        setupStatusView(view);
        setupSummaryViews(view);
        setupInputField(view);

        setupSoundButton(view);
        setupAds(view);
    }
}
