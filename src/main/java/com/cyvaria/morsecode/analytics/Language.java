package com.cyvaria.morsecode.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.bigalpha.com.bigalpha.morsegurulite.R;

/**
 * Enumeration containing the various morse code languages configurable by the user
 */
public enum Language  {

  /**
   * Saved preferences hold the localised label text, so changing a label string stops old settings
   * from matching.
   */
  ALPHABET(R.string.pref_language_value_alphabet),
  KANA(R.string.pref_language_value_kana),
  CYRILLIC(R.string.pref_language_value_cyrillic);

  /**
   * Resource id that holds the label of this language
   */
  public int labelRes;

  /**
   * Constructor
   * @param langLabel Resource id of the language string
   */
  private Language (int langLabel) {

    labelRes = langLabel;
  }

  /**
   * Return the language object corresponding to a preference string
   * @param context Used to resolve the language strings
   * @param languagePreference The language preference string stored in the settings
   * @return The language, if no corresponding language is found, this method will return {@link #ALPHABET}
   */
  public static Language fromPreference (Context context, String languagePreference) {

    // A preference matching no label, including null, falls back to ALPHABET.
    for (Language language : Language.values()) {

      // Check if this is the language to return
      if (TextUtils.equals(context.getString(language.labelRes), languagePreference)) {
        return language;
      }
    }

    // No match, fall back to the default
    return ALPHABET;
  }

  /**
   * Return this language's translated label
   */
  public String getLabel(Context context){

    return context.getString(labelRes);
  }

}
