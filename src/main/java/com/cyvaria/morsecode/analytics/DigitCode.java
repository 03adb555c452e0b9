package com.cyvaria.morsecode.analytics;

import android.content.Context;

public enum DigitCode implements Labeled {

  /**
   * Every digit is five symbols: 1 to 5 start with dots, 6 to 9 and 0 with dashes.
   */
  ZERO("0","－－－－－"),
  ONE("1","・－－－－"),
  TWO("2","・・－－－"),
  THREE("3","・・・－－"),
  FOUR("4","・・・・－"),
  FIVE("5","・・・・・"),
  SIX("6","－・・・・"),
  SEVEN("7","－－・・・"),
  EIGHT("8","－－－・・"),
  NINE("9","－－－－・");

  /**
   * A digit which will be translated into morse
   */
  private String digit;

  /**
   * Morse representation of this number
   */
  private String morse;

  /**
   * Constructor
   * @param newDigit digit to translate into morse
   * @param morseCode Morse representation of the digit
   */
  DigitCode(String newDigit, String morseCode){
    digit = newDigit;
    morse = morseCode;
  }

  @Override
  public String getLabel(Context context) {
    return morse;
  }

  @Override
  public String toString() {
    // Returns the digit, not the constant name, e.g. "7" for SEVEN.
    return digit;
  }
}
