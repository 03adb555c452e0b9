/*
 * Opens the confirm dialog on each language change, with the settings fragment as target and
 * tag_language, so its answer comes back to onConfirm or onCancel.
 */
package com.cyvaria.morsecode.ui.settings;

import androidx.preference.Preference;

import com.cyvaria.morsecode.analytics.Preferences;

class LanguageChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settingsFragment;

    LanguageChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The language read here is the one stored before the change, so onCancel can write it
        // back.
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(Preferences.getLanguage(settingsFragment.getActivity()), "tag_language");
        fragment.setTargetFragment(settingsFragment, 0);
        fragment.show(settingsFragment.requireFragmentManager(), "setting_change_confirm_dialog");
        // Returning true lets the new value be stored at once; the dialog then only decides
        // whether it is kept.
        return true;
    }
}
