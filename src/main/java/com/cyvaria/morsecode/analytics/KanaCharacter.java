/*
 * Maps voiced, semi-voiced and small kana, which have no code of their own in KanaCode, onto codes
 * KanaCode already has. Each constant holds its katakana and hiragana forms, a base KanaCode and
 * an optional mark. getLabel joins the base's Morse, the user's delimiter and the mark's Morse, so
 * the delimiter setting changes these codes too.
 */
package com.cyvaria.morsecode.analytics;

import android.content.Context;

/**
 * The kana that KanaCode lacks. A voiced or semi-voiced kana is sent as its base kana, the
 * delimiter and the voicing mark; a small kana is sent as its full-size kana.
 */
public enum KanaCharacter implements Labeled {
  GA("ガ", "が", KanaCode.KA, KanaCode.DAKUTEN),
  GI("ギ", "ぎ", KanaCode.KI, KanaCode.DAKUTEN),
  GU("グ", "ぐ", KanaCode.KU, KanaCode.DAKUTEN),
  GE("ゲ", "げ", KanaCode.KE, KanaCode.DAKUTEN),
  GO("ゴ", "ご", KanaCode.KO, KanaCode.DAKUTEN),
  ZA("ザ", "ざ", KanaCode.SA, KanaCode.DAKUTEN),
  JI("ジ", "じ", KanaCode.SHI, KanaCode.DAKUTEN),
  ZU("ズ", "ず", KanaCode.SU, KanaCode.DAKUTEN),
  ZE("ゼ", "ぜ", KanaCode.SE, KanaCode.DAKUTEN),
  ZO("ゾ", "ぞ", KanaCode.SO, KanaCode.DAKUTEN),
  DA("ダ", "だ", KanaCode.TA, KanaCode.DAKUTEN),
  DI("ヂ", "ぢ", KanaCode.CHI, KanaCode.DAKUTEN),
  DU("ヅ", "づ", KanaCode.TU, KanaCode.DAKUTEN),
  DE("デ", "で", KanaCode.TE, KanaCode.DAKUTEN),
  DO("ド", "ど", KanaCode.TO, KanaCode.DAKUTEN),
  BA("バ", "ば", KanaCode.HA, KanaCode.DAKUTEN),
  BI("ビ", "び", KanaCode.HI, KanaCode.DAKUTEN),
  BU("ブ", "ぶ", KanaCode.HU, KanaCode.DAKUTEN),
  BE("ベ", "べ", KanaCode.HE, KanaCode.DAKUTEN),
  BO("ボ", "ぼ", KanaCode.HO, KanaCode.DAKUTEN),
  VU("ヴ", "ゔ", KanaCode.U, KanaCode.DAKUTEN),
  PA("パ", "ぱ", KanaCode.HA, KanaCode.HANDAKUTEN),
  PI("ピ", "ぴ", KanaCode.HI, KanaCode.HANDAKUTEN),
  PU("プ", "ぷ", KanaCode.HU, KanaCode.HANDAKUTEN),
  PE("ペ", "ぺ", KanaCode.HE, KanaCode.HANDAKUTEN),
  PO("ポ", "ぽ", KanaCode.HO, KanaCode.HANDAKUTEN),
  SMALL_A("ァ", "ぁ", KanaCode.A, null),
  SMALL_I("ィ", "ぃ", KanaCode.I, null),
  SMALL_U("ゥ", "ぅ", KanaCode.U, null),
  SMALL_E("ェ", "ぇ", KanaCode.E, null),
  SMALL_O("ォ", "ぉ", KanaCode.O, null),
  SMALL_TU("ッ", "っ", KanaCode.TU, null),
  SMALL_YA("ャ", "ゃ", KanaCode.YA, null),
  SMALL_YU("ュ", "ゅ", KanaCode.YU, null),
  SMALL_YO("ョ", "ょ", KanaCode.YO, null),
  SMALL_WA("ヮ", "ゎ", KanaCode.WA, null);

  private final String katakana;
  private final String hiragana;
  /**
   * The full-size kana whose code is sent first; BA and PA both use HA and differ only in the
   * mark.
   */
  private final KanaCode base;
  /**
   * Dakuten or handakuten, null for a small kana
   */
  private final KanaCode mark;

  KanaCharacter(String kat, String hira, KanaCode base, KanaCode mark) {
    katakana = kat;
    hiragana = hira;
    this.base = base;
    this.mark = mark;
  }

  public String getKatakana() {
    return katakana;
  }

  public String getHiragana() {
    return hiragana;
  }

  @Override
  public String getLabel(Context context) {
    // A small kana has no mark, so its code is the same as its full-size kana's: SMALL_YA gives
    // exactly KanaCode.YA's label.
    if (mark == null) {
      return base.getLabel(context);
    }
    // For GA this is KA's code, the delimiter, then DAKUTEN's code, which with the default
    // delimiter gives ・－・・／・・ as the tests expect.
    return base.getLabel(context) + MorseConverter.getDelimiter(context) + mark.getLabel(context);
  }
}
