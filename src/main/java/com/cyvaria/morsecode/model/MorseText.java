package com.cyvaria.morsecode.model;

/**
 * Stores morse code and its interpreted text
 */
public class MorseText {
    /**
     * Stored morse code
     */
    public String morseCode = new String();

    /**
     * Text interpreted from the morse code
     */
    public String text = new String();
}
