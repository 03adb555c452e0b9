package com.cyvaria.morsecode.analytics;

import android.content.Context;

public enum KanaCode implements Labeled {
  /**
   * Entries follow iroha order, then ン, the long-vowel mark, the voicing marks and the comma.
   * Constructor takes katakana first, then hiragana.
   */
  I("イ", "い", "・－"),
  RO("ロ", "ろ", "・－・－"),
  HA("ハ", "は","－・・・"),
  NI("ニ", "に", "－・－・"),
  HO("ホ", "ほ", "－・・"),
  HE("ヘ", "へ", "・"),
  TO("ト", "と", "・・－・・"),
  CHI("チ", "ち", "・・－・"),
  RI("リ", "り", "－－・"),
  NU("ヌ", "ぬ", "・・・・"),
  RU("ル", "る", "－・－－・"),
  WO("ヲ", "を", "・－－－"),
  WA("ワ", "わ", "－・－"),
  KA("カ", "か", "・－・・"),
  YO("ヨ", "よ", "－－"),
  TA("タ", "た", "－・"),
  RE("レ", "れ", "－－－"),
  SO("ソ", "そ", "－－－・"),
  TU("ツ", "つ", "・－－・"),
  NE("ネ", "ね", "－－・－"),
  NA("ナ", "な", "・－・"),
  RA("ラ", "ら", "・・・"),
  MU("ム", "む", "－"),
  U("ウ", "う", "・・－"),
  WI("ヰ", "ゐ", "・－・・－"),
  NO("ノ", "の", "・・－－"),
  O("オ", "お", "・－・・・"),
  KU("ク", "く", "・・・－"),
  YA("ヤ", "や", "・－－"),
  MA("マ", "ま", "－・・－"),
  KE("ケ", "け", "－・－－"),
  HU("フ", "ふ", "－－・・"),
  KO("コ", "こ", "－－－－"),
  E("エ", "え", "－・－－－"),
  TE("テ", "て", "・－・－－"),
  A("ア", "あ", "－－・－－"),
  SA("サ", "さ", "－・－・－"),
  KI("キ", "き", "－・－・・"),
  YU("ユ", "ゆ", "－・・－－"),
  ME("メ", "め", "－・・・－"),
  MI("ミ", "み", "・・－・－"),
  SHI("シ", "し", "－－・－・"),
  WE("ヱ", "ゑ", "・－－・・"),
  HI("ヒ", "ひ", "－－・・－"),
  MO("モ", "も", "－・・－・"),
  SE("セ", "せ", "・－－－・"),
  SU("ス", "す", "－－－・－"),
  N("ン", "ん", "・－・－・"),
  /**
   * The long-vowel mark is the same character in both scripts.
   */
  TYOUON("ー", "ー", "・－－・－"),
  /**
   * Voiced kana have no entries; dakuten and handakuten are coded as separate marks.
   */
  DAKUTEN("゛", "゛", "・・"),
  HANDAKUTEN("゜", "゜", "・・－－・"),
  KUGIRITEN("、", "、", "・－・－・－");

  /**
   * Hiragana character which will be translated into morse
   */
  private String hiragana;

  /**
   * Katakana character which will be translated into morse
   */
  private String katakana;

  /**
   * Morse representation of this japanese character
   */
  private String morse;

  /**
   * Constructor
   * @param kat Corresponding katakana character
   * @param hira Corresponding hiragana character
   * @param morseCode Morse representation of the character
   */
  KanaCode(String kat, String hira, String morseCode){
    hiragana = hira;
    katakana = kat;
    morse = morseCode;
  }

  /**
   * @return Corresponding hiragana character
   */
  public String getHiragana() {
    return hiragana;
  }

  @Override
  public String getLabel(Context context) {
    return morse;
  }

  public String getKatakana() { return katakana; }

  @Override
  public String toString() {
    // String conversion yields the katakana, not the constant name.
    return katakana;
  }
}
