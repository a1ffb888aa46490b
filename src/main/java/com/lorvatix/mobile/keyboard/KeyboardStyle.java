package com.lorvatix.mobile.keyboard;

/**
 * 键盘样式，全键盘和数字键盘
 */
public enum KeyboardStyle {
	/**
     * 全键盘
     */
	COMPLETE_KEYBOARD,
    /**
     * 数字键盘
     */
	NUMBER_KEYBOARD;
}
