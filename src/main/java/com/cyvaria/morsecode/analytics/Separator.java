package com.cyvaria.morsecode.analytics;

/**
 * Enumeration representing the separator localised between letters or words
 */
enum Separator {
  /**
   * Full-width and ASCII forms of slash and space are both listed, so either width counts.
   */
  SLASH("／"),
  SLASH2("/"),
  SPACE("　"),
  SPACE2(" ");

  /**
   * Actual separator symbol
   */
  private final String symbol;

  /**
   * Constructor
   * @param newSymbol Separator
   */
  Separator (String newSymbol) {
    symbol = newSymbol;
  }

  @Override
  public String toString() {
    return symbol;
  }
}
