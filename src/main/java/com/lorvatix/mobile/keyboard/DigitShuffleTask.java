/*
 * Relabels the digit keys on the UI thread, key i getting digits[i], so digits needs at least as
 * many entries as digitKeys.
 */
package com.lorvatix.mobile.keyboard;

final class DigitShuffleTask implements Runnable {
	private SipKeyboardView keyboard;
	DigitShuffleTask(SipKeyboardView keyboard, int[] digits) {
		this.keyboard = keyboard;
		this.digits = digits;
	}

	private int[] digits;
	@Override
	public final void run() {
		for (int i = 0; i < keyboard.digitKeys.size(); i++) {
			keyboard.digitKeys.get(i).setLabel(digits[i] + "");
		}
	}
}
