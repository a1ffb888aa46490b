package com.lorvatix.mobile.keyboard;

/**
 * Structure for storing information about a key.
 */
public final class KeyInfo {

    /**
     * Both fields start null until a caller assigns them.
     */
    public String value;

    public String display;
}
