package com.cyvaria.morsecode.analytics;

import android.content.Context;

public enum CyrillicCode implements Labeled {

  /**
   * Constant names are the letters themselves; lowerName() gives the lowercase letter.
   */
  А("・－"),
  Б("－・・・"),
  В("・－－"),
  Г("－－・"),
  Д("－・・"),
  Е("・"),
  /**
   * Ё has the same code as Е.
   */
  Ё("・"),
  Ж("・・・－"),
  З("－－・・"),
  И("・・"),
  Й("・－－－"),
  К("－・－"),
  Л("・－・・"),
  М("－－"),
  Н("－・"),
  О("－－－"),
  П("・－－・"),
  Р("・－・"),
  С("・・・"),
  Т("－"),
  У("・・－"),
  Ф("・・－・"),
  Х("・・・・"),
  Ц("－・－・"),
  Ч("－－－・"),
  Ш("－－－－"),
  Щ("－－・－"),
  Ъ("－・・－"),
  Ы("－・－－"),
  /**
   * Ь has the same code as Ъ.
   */
  Ь("－・・－"),
  Э("・・－・・"),
  Ю("・・－－"),
  Я("・－・－");

  /**
   * Morse representation of this cyrillic letter
   */
  private String morse;

  /**
   * Constructor
   * @param morse Morse representation of the character
   */
  private CyrillicCode(String morse) {
    this.morse = morse;
  }

  /**
   * @return The name of this enum in lower case letters
   */
  public String lowerName () {

    // toLowerCase() without a locale uses the device's default locale.
    return super.toString().toLowerCase();
  }

  @Override
  public String getLabel(Context context) {
    return morse;
  }

}
