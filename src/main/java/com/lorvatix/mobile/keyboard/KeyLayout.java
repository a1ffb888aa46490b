package com.lorvatix.mobile.keyboard;

/**
 * Key ids shared by both layouts: character keys run from 991 (digits) to lastKeyId.
 */
final class KeyLayout {

    static final int lastKeyId = KeyCharacters.LAST_SYMBOL_ID;

    private KeyLayout() {}
}
