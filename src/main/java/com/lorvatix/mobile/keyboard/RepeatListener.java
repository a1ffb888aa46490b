package com.lorvatix.mobile.keyboard;

/**
 * A class, that can be called back when
 * the button is pressed repeatedly
 */
public interface RepeatListener {

	/** Called on each repeat */
	void onRepeat();
}
