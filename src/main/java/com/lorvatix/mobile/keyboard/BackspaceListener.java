/*
 * Delete-key repeat callback: each tick deletes one character through the keyboard's config, and a
 * CodeException is only logged, so repetition continues.
 */
package com.lorvatix.mobile.keyboard;

import com.lorvatix.mobile.log.CodeException;
import com.lorvatix.mobile.log.MLog;

final class BackspaceListener implements RepeatListener {
	BackspaceListener(SipKeyboardView keyboard) {
		this.keyboard = keyboard;
	}
	private SipKeyboardView keyboard;
	@Override
	public final void onRepeat() {
		try {
			keyboard.config.deleteCharacter();
		} catch (CodeException e) {
			MLog.traceError("setButton_del error: " + e.getMessage());
		}
	}
}
