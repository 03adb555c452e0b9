/*
 * Static accessors over the app's default SharedPreferences. Settings-screen values are read as
 * strings under keys taken from string resources and mapped to enums or booleans. Three literal
 * keys hold the input-sound flag, a sound-stop counter and the last saved version code. Writes use
 * commit, so each setter blocks until the value is stored.
 */
package com.cyvaria.morsecode.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.sound.MorsePlayer;

public class Preferences {
    /**
     * These keys are plain literals rather than resources, so renaming one leaves values stored
     * under the old name ignored.
     */
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_INPUT_SOUND_ON = "input_sound_on";
    private static final String KEY_SOUND_STOP_NUM = "sound_stop_num";

    public static Language getLanguage(Context context) {
        String key = context.getString(R.string.pref_key_language);
        // With nothing stored, the default is the string of ALPHABET's label resource, which
        // fromPreference maps back to a Language.
        String defaultValue = context.getString(Language.ALPHABET.labelRes);
        String value = getString(context, key, defaultValue);
        return Language.fromPreference(context, value);
    }

    public static void setInputSoundOn(Context context, boolean on) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_INPUT_SOUND_ON, on);
        editor.commit();
    }

    public static MorsePlayer.SoundSpeed getSoundSpeed(Context context) {
        // A null context returns NORMAL instead of failing. Likewise getSoundStopCount returns 0
        // and incrementSoundStopCount does nothing.
        if (context == null) return MorsePlayer.SoundSpeed.NORMAL;

        String key = context.getString(R.string.pref_key_sound_speed);
        String defaultValue = context.getString(R.string.pref_sound_speed_value_normal);
        String value = getString(context, key, defaultValue);
        return MorsePlayer.SoundSpeed.fromPreference(context, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, defaultValue);
    }

    public static int getSoundStopCount(Context context) {
        if (context == null) return 0;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(KEY_SOUND_STOP_NUM, 0);
    }

    public static void incrementSoundStopCount(Context context) {
        if (context == null) return;

        // The current count is read and then count plus one is written, so with nothing stored the
        // first call writes 1.
        int soundStopCount = getSoundStopCount(context) + 1;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_SOUND_STOP_NUM, soundStopCount);
        editor.commit();
    }

    public static boolean isVersionOutdated(Context context) {
        // A stored version below 13 counts as outdated. A fresh install reads the default 0 and
        // stays outdated until saveVersionCode writes 13, after which this returns false.
        return 13 > getVersionCode(context);
    }

    public static boolean isInputSoundOn(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(KEY_INPUT_SOUND_ON, false);
    }

    public static boolean shouldShareMorse(Context context) {
        String key = context.getString(R.string.pref_key_share_text);
        String defaultValue = context.getString(R.string.pref_share_value_both);
        String value = getString(context, key, defaultValue);

        // shouldShareMorse and shouldShareText read the same key. The value "both", which is also
        // the default, makes both true; "morse" makes only this one true; "text" makes only
        // shouldShareText true; any other value makes both false.
        if (TextUtils.equals(value, context.getString(R.string.pref_share_value_both))
                || TextUtils.equals(value, context.getString(R.string.pref_share_value_morse))) {
            return true;
        }

        return false;
    }

    public static boolean shouldShareText(Context context) {
        String key = context.getString(R.string.pref_key_share_text);
        String defaultValue = context.getString(R.string.pref_share_value_both);
        String value = getString(context, key, defaultValue);

        if (TextUtils.equals(value, context.getString(R.string.pref_share_value_both))
                || TextUtils.equals(value, context.getString(R.string.pref_share_value_text))) {
            return true;
        }

        return false;
    }

    public static void resetSoundStopCount(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_SOUND_STOP_NUM, 0);
        editor.commit();
    }

    public static void saveVersionCode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_VERSION_CODE, 13);
        editor.commit();
    }

    private static int getVersionCode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(KEY_VERSION_CODE, 0);
    }
}
