package com.cyvaria.morsecode.analytics;

import android.content.Context;

public enum AlphabetSymbol implements Labeled {

  /**
   * Constant names are the letters themselves; lowerName() gives the lowercase letter.
   */
  A("・－"),
  B("－・・・"),
  C("－・－・"),
  D("－・・"),
  E("・"),
  F("・・－・"),
  G("－－・"),
  H("・・・・"),
  I("・・"),
  J("・－－－"),
  K("－・－"),
  L("・－・・"),
  M("－－"),
  N("－・"),
  O("－－－"),
  P("・－－・"),
  Q("－－・－"),
  R("・－・"),
  S("・・・"),
  T("－"),
  U("・・－"),
  V("・・・－"),
  W("・－－"),
  X("－・・－"),
  Y("－・－－"),
  Z("－－・・");

  /**
   * Morse representation of this letter
   */
  private String morse;

  private AlphabetSymbol(String morse) {
    this.morse = morse;
  }

  /**
   * @return The name of this enum in lower case letters
   */
  public String lowerName () {
    return super.toString().toLowerCase();
  }

  @Override
  public String getLabel(Context context) {
    return morse;
  }
}
