package com.lorvatix.mobile.keyboard;

/**
 * Labels of the full keyboard's character keys, row by row: digits, three letter rows (lower
 * case; switchCase makes the upper case) and four symbol rows holding the 32 ASCII punctuation
 * characters.
 */
final class KeyCharacters {

    static final char[] _NUMBER = "1234567890".toCharArray();
    static final char[] _LETTER_1 = "qwertyuiop".toCharArray();
    static final char[] _LETTER_2 = "asdfghjkl".toCharArray();
    static final char[] _LETTER_3 = "zxcvbnm".toCharArray();
    static final char[] _SYMBOL_1 = "[]{}#%^*+=".toCharArray();
    static final char[] _SYMBOL_2 = "_\\|~<>$&@".toCharArray();
    static final char[] _SYMBOL_3 = "-/:;()\"".toCharArray();
    static final char[] _SYMBOL_4 = ".,?!'`".toCharArray();

    /** Id of the last symbol key; symbol ids run from 1027 to this one. */
    static final int LAST_SYMBOL_ID = 1058;

    private KeyCharacters() {}
}
