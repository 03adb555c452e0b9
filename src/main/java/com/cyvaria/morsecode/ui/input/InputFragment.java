/*
 * Drives the Morse input screen. Touches on the Morse button go through MorseTouchListener to a
 * MorseInputCallback, and the delete, new-line, preview, cheat-sheet and layout hooks get listener
 * objects that hold this fragment. Typed characters live as MorseText rows in the adapter.
 * getInputText joins the rows back into a string, and refreshMorse stores that in words and its
 * encoded form in morseText, then has the activity rebuild the menu. Before the view exists, words
 * comes from saved state or from the newInstance argument, and setupList turns it back into rows.
 * When the view is torn down, the current words go to the host through InputCallback.
 */
package com.cyvaria.morsecode.ui.input;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.Language;
import com.cyvaria.morsecode.analytics.MorseConverter;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.input.MorseTouchListener;
import com.cyvaria.morsecode.model.Bookmark;
import com.cyvaria.morsecode.model.MorseText;
import com.cyvaria.morsecode.model.ShareHolder;
import com.cyvaria.morsecode.ui.MenuCreator;
import com.cyvaria.morsecode.ui.action.BookmarkAction;
import com.cyvaria.morsecode.ui.action.MenuAction;

import java.util.ArrayList;
import java.util.List;

public class InputFragment extends Fragment implements MenuCreator {
    /**
     * Argument key for the starting text; onCreateView reads it only when there is no saved state.
     */
    private static String INIT_WORDS_KEY = "bundle_kry_init_words";
    private static String WORDS_KEY = "bundle_key_words";
    ListView inputListView;
    MorseListAdapter<MorseText> adapter;
    View controllerLayout;
    AdView adView;
    /**
     * Plain text of the input, as last set by refreshMorse or restored in onCreateView, and saved
     * in onSaveInstanceState.
     */
    private String words;
    /**
     * Encoded form of words used for sharing; while it is null or empty, the share and bookmark
     * items are hidden.
     */
    private String morseText;
    /**
     * Stays null when the host activity does not implement InputCallback, and then no text is
     * reported.
     */
    private InputCallback callback;
    /**
     * Registered on the root view's tree observer by setupLayoutListener; removeLayoutListener
     * takes such a listener.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    View headerView;

    public InputFragment() {
        // Required empty public constructor
    }

    private MorseTouchListener.Listener createTouchHandler() {
        return new MorseInputCallback(this);
    }

    public static InputFragment newInstance(String initWords) {
        InputFragment fragment = new InputFragment();
        Bundle args = new Bundle();
        args.putString(INIT_WORDS_KEY, initWords);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAds(View v) {
        // The new banner is created with the view's context and added to ad_layout, then a request
        // with default options is loaded.
        if (adView != null) adView.destroy(); // the banner of an earlier view of this fragment
        adView = new AdView(v.getContext());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        ViewGroup layout = v.findViewById(R.id.ad_layout);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Maps the language in Preferences to its cheat-sheet drawable; any language other than
     * CYRILLIC or KANA gets the alphabet sheet.
     */
    private int getCheatSheetResId() {
        Language language = Preferences.getLanguage(getActivity());
        switch (language) {
            case ALPHABET:
                return R.drawable.cheat_sheet_alphabet;
            case CYRILLIC:
                return R.drawable.cheat_sheet_cyrillic;
            case KANA:
                return R.drawable.cheat_sheet_kana;
            default:
                return R.drawable.cheat_sheet_alphabet;
        }
    }

    /**
     * Builds one row per char, each encoded on its own with the current language, so "SOS" gives
     * three rows, S, O and S, each with its own code. Null or empty input returns null, not an
     * empty list, which is why setupList checks words before addAll.
     */
    private List<MorseText> toCharacterList(String source) {
        if (TextUtils.isEmpty(source))
            return null;
        List<MorseText> list = new ArrayList<>();
        for (int i = 0; i < source.length(); ++i) {
            String character = Character.toString(source.charAt(i));
            MorseText item = new MorseText();
            item.text = character;
            item.morseCode = MorseConverter.encodeTextWithOptions(getActivity(), character, Preferences.getLanguage(getActivity()), false);
            list.add(item);
        }
        return list;
    }

    private void setupCheatSheet(View v) {
        final View layout = v.findViewById(R.id.cheat_layout);
        layout.setSelected(true);

        View upper = v.findViewById(R.id.cheat_upper_layout);
        // The collapse handle is wired only when this layout has an upper cheat section; without
        // it, the sheet has no toggle.
        if (upper != null) {
            View shevron = v.findViewById(R.id.cheat_sheet_handle);
            shevron.setOnClickListener(new CheatToggleListener(this, upper, layout));
        }

        ImageView cheatSheet = v.findViewById(R.id.cheat_sheet_image);
        if (getCheatSheetResId() != -1)
            cheatSheet.setImageResource(getCheatSheetResId());

    }

    @SuppressWarnings("deprecation")
    static void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer == null)
            return;
        // Below Jelly Bean only the older method name exists; a null observer is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            observer.removeGlobalOnLayoutListener(listener);
        } else {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Walks the adapter rows in order and stops at the first null item. A row with empty text
     * stands for a line break, so rows "A", "" and "B" give "A\nB".
     */
    final String getInputText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); ++i) {
            MorseText item = adapter.getItem(i);
            if (item == null)
                break;
            builder.append(TextUtils.isEmpty(item.text) ? "\n" : item.text);
        }
        return builder.toString();
    }

    private void setupDeleteAll(View rootView) {
        View view = rootView.findViewById(R.id.delete_all_button);
        view.setOnClickListener(new ClearAllClickListener(this));
    }

    private void updateActionBarTitle() {
        if (getActivity() == null)
            return;
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(R.string.actionbar_title_input);
    }

    private void setupDeleteOne(View rootView) {
        View view = rootView.findViewById(R.id.delete_one_button);
        view.setOnClickListener(new DeleteLastClickListener(this));
    }

    private void toggleSound() {
        // Flips the stored sound flag; the menu rebuild then lets createMenu show the matching
        // volume icon.
        boolean newSoundState = !Preferences.isInputSoundOn(getActivity());
        Preferences.setInputSoundOn(getActivity(), newSoundState);
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    private void setupLayoutListener(View root) {
        layoutListener = new LayoutListener(this, root);
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Does nothing once detached, because MorseConverter and Preferences need the activity.
     * Otherwise it recomputes both texts from the rows so menu visibility and the share intent
     * follow the latest input.
     */
    final void refreshMorse() {
        if (getActivity() == null)
            return;
        words = getInputText();
        morseText = MorseConverter.shareText(getActivity(), words, Preferences.getLanguage(getActivity()));
        getActivity().invalidateOptionsMenu();
    }

    private void setupMorseButton(View root) {
        final View button = root.findViewById(R.id.morse_button);
        button.setOnTouchListener(new MorseTouchListener(createTouchHandler()));
        controllerLayout = root.findViewById(R.id.input_controller_layout);
    }

    private void setupList(View view) {
        inputListView = view.findViewById(R.id.input_list_view);
        // The header is inflated without a parent and added as non-selectable before setAdapter.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.input_list_header_layout, null);
        inputListView.addHeaderView(headerView, null, false);
        adapter = new MorseListAdapter<>(getActivity(), R.layout.input_list_item_layout);
        // Rows are restored from words only when it has text, since toCharacterList returns null
        // for empty input.
        if (!TextUtils.isEmpty(words))
            adapter.addAll(toCharacterList(words));
        inputListView.setAdapter(adapter);
        // The count includes the header, so with three rows the count is 4 and position 3 is the
        // last row; this scrolls the list to the end.
        inputListView.setSelection(inputListView.getCount() - 1);
    }

    private void setupNewLine(View rootView) {
        View view = rootView.findViewById(R.id.new_line_button);
        view.setOnClickListener(new NewLineClickListener(this));
    }

    private void setupPreview(View rootView) {
        View view = rootView.findViewById(R.id.preview_button);
        view.setOnClickListener(new PreviewClickListener(this));
    }

    /**
     * Builds the menu from the current state. The share handler gets the provider, a share intent
     * builder and morseText. The sound icon follows the stored flag. Share and bookmark show only
     * when morseText has text.
     */
    @Override
    public boolean createMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        MenuItem soundItem = menu.findItem(R.id.action_sound);
        MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
        MenuItem shareItem = menu.findItem(R.id.action_share);
        MenuAction action = MenuAction.fromMenuItem(shareItem);
        ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        action.getHandler().handle(getActivity(), new ShareHolder(provider, ShareCompat.IntentBuilder.from(getActivity()), morseText));
        provider.setOnShareTargetSelectedListener(new ShareTargetListener(this));
        soundItem.setVisible(true);
        soundItem.setIcon(Preferences.isInputSoundOn(getActivity()) ? R.drawable.ic_volume_up_white : R.drawable.ic_volume_off_white);
        if (!TextUtils.isEmpty(morseText)) {
            shareItem.setVisible(true);
            bookmarkItem.setVisible(true);
        } else {
            shareItem.setVisible(false);
            bookmarkItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InputCallback)
            callback = (InputCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so this fragment receives onOptionsItemSelected for the sound and bookmark items.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Saved state wins over the argument, so text typed before a recreation is not replaced by
        // the initial words. An empty initial argument leaves words and morseText unset.
        if (savedInstanceState != null) {
            words = savedInstanceState.getString(WORDS_KEY);
            morseText = MorseConverter.shareText(getActivity(), words, Preferences.getLanguage(getActivity()));
        } else if (getArguments() != null) {
            String initWords = getArguments().getString(INIT_WORDS_KEY);
            if (!TextUtils.isEmpty(initWords)) {
                words = initWords;
                morseText = MorseConverter.shareText(getActivity(), words, Preferences.getLanguage(getActivity()));
            }
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_input, container, false);
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Reports words as last set, not a fresh getInputText, so the host gets the text from the
        // most recent refreshMorse or restore.
        super.onDestroyView();
        if (callback != null)
            callback.onTextChanged(words);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuAction action = MenuAction.fromMenuItem(item);
        // Bookmark builds a Bookmark from the current rows and returns the handler's result
        // without calling super.
        if (action == MenuAction.BOOKMARK) {
            AnalyticsHelper.trackEvent(requireActivity(), R.string.analytics_category_input_view, R.string.analytics_action_input_actionbar_bookmark, getInputText());

            Bookmark source = BookmarkAction.createBookmark(requireContext(), getInputText(), Preferences.getLanguage(getActivity()));
            return action.getHandler().handle(getActivity(), source);
        } else if (action == MenuAction.SOUND) {
            toggleSound();

            AnalyticsHelper.trackEvent(requireActivity(), R.string.analytics_category_sound, R.string.analytics_action_sound_input, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(WORDS_KEY, words);
    }

    /**
     * setupList creates the adapter that getInputText and the click listeners read, and it fills
     * rows from words set in onCreateView. Ads and the layout listener are added last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateActionBarTitle();
        setupMorseButton(view);
        setupDeleteOne(view);
        setupDeleteAll(view);
        setupNewLine(view);
        setupPreview(view);
        setupCheatSheet(view);
        setupList(view);
        setupAds(view);
        setupLayoutListener(view);
    }

    public interface InputCallback {
        void onTextChanged(String newText);
    }
}
