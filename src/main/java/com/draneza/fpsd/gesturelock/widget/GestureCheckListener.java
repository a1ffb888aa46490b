package com.draneza.fpsd.gesturelock.widget;

/**
 * Result of a gesture drawn on GestureContentView: the code in edit mode, a match or a mismatch in
 * verify mode.
 */
public interface GestureCheckListener {

	void onGestureCodeInput(String inputCode);

	void checkedSuccess();

	void checkedFail();
}
