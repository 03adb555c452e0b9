package com.cyvaria.morsecode.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.cyvaria.morsecode.sound.MorsePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private void set(String key, String value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
  }

  @Test
  public void unsetSettingsGiveTheDefaults() {
    assertEquals(Language.ALPHABET, Preferences.getLanguage(context));
    assertEquals(MorsePlayer.SoundSpeed.NORMAL, Preferences.getSoundSpeed(context));
    assertEquals("／", MorseConverter.getDelimiter(context));
    assertTrue(Preferences.shouldShareMorse(context) && Preferences.shouldShareText(context));
  }

  @Test
  public void storedValuesSelectAndUnknownOnesFallBack() {
    set("pref_key_language", "Cyrillic");
    set("pref_key_sound_speed", "Very slow");
    set("pref_key_share_text", "Text only");
    assertEquals(Language.CYRILLIC, Preferences.getLanguage(context));
    assertEquals(MorsePlayer.SoundSpeed.VERY_SLOW, Preferences.getSoundSpeed(context));
    assertFalse(Preferences.shouldShareMorse(context));

    set("pref_key_language", "Klingon");
    set("pref_key_sound_speed", "Warp");
    set("pref_key_delimiter", "Comma");
    assertEquals(Language.ALPHABET, Preferences.getLanguage(context));
    assertEquals(MorsePlayer.SoundSpeed.NORMAL, Preferences.getSoundSpeed(context));
    assertNull(MorseConverter.getDelimiter(context));
  }
}
