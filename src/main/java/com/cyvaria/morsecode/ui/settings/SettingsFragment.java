/*
 * Shows the app settings from an XML resource and keeps each list preference's summary equal to
 * its chosen entry. Language changes run through a confirm dialog: the new value is saved at once,
 * then onConfirm tells the host through SettingsCallback, or onCancel writes the old language
 * back. The shared-preference listener is registered only between onResume and onPause, so
 * summaries follow changes while the screen is active.
 */
package com.cyvaria.morsecode.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.analytics.AnalyticsHelper;
import com.cyvaria.morsecode.analytics.Language;

import java.io.Serializable;
import java.util.Arrays;

public class SettingsFragment extends PreferenceFragmentCompat implements ConfirmDialogFragment.ConfirmListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private SettingsCallback callback;

    /**
     * Only ListPreference summaries are set, to the entry of the current value; a null or other
     * preference is skipped.
     */
    private void updateSummary(Preference pref) {
        if (pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;
            listPref.setSummary(listPref.getEntry());
        }
    }

    public SettingsFragment() {
        // Required empty public constructor
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Covers only direct children of the screen; preferences nested inside a category group are
     * not reached here.
     */
    private void updateSummaries() {
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); ++i) {
            Preference preference = getPreferenceScreen().getPreference(i);
            updateSummary(preference);
        }
    }

    private void updateActionBarTitle() {
        if (getActivity() == null)
            return;
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(R.string.actionbar_title_settings);
    }

    private void setupLanguagePreference() {
        ListPreference listPref = findPreference("pref_key_language");
        listPref.setOnPreferenceChangeListener(new LanguageChangeListener(this));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.application_settings);
    }

    @Override
    public void onConfirm(Serializable data, String tag) {
        // Only answers tagged tag_language are handled; any other tag is ignored.
        if (TextUtils.equals(tag, "tag_language")) {
            if (callback != null)
                callback.onLanguageChanged();

            AnalyticsHelper.trackEvent(requireActivity(), R.string.analytics_category_setting_view, R.string.analytics_action_setting_language_confirm_ok, null);
        }
    }

    @Override
    public void onCancel(Serializable data, String tag) {
        if (TextUtils.equals(tag, "tag_language")) {
            ListPreference preference = findPreference("pref_key_language");
            // data is the Language that LanguageChangeListener captured before the change.
            // setValue does not call the change listener, so no new dialog opens, and the summary
            // is refreshed by onSharedPreferenceChanged when the value is persisted.
            preference.setValue(((Language) data).getLabel(requireContext()));

            AnalyticsHelper.trackEvent(requireActivity(), R.string.analytics_category_setting_view, R.string.analytics_action_setting_language_confirm_cancel, null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback stays null when the host does not implement SettingsCallback, and a confirmed
        // change then only reaches analytics.
        if (context instanceof SettingsCallback)
            callback = (SettingsCallback) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for a key not on this screen; updateSummary tolerates that.
        Preference pref = findPreference(key);
        updateSummary(pref);

        // ignore any exceptions
        try {
            // The cast fails for keys that are not list preferences. The catch drops that and any
            // other failure, so tracking never breaks a settings change.
            AnalyticsHelper.trackEvent(requireActivity(), R.string.analytics_category_setting_view, R.string.analytics_action_setting_changed, Arrays.toString(((ListPreference) findPreference(key)).getEntries()));
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setupLanguagePreference and updateSummaries need the preferences already added in
        // onCreatePreferences, which runs before the view exists.
        super.onViewCreated(view, savedInstanceState);
        updateActionBarTitle();
        setupLanguagePreference();
        updateSummaries();
    }

    public interface SettingsCallback {
        void onLanguageChanged();
    }
}
