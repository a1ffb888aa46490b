/*
 * Self-rescheduling tick for RepeatButton: while repeating is set, it calls the callback and
 * reposts itself after repeatDelay.
 */
package com.lorvatix.mobile.keyboard;

/**
 * Repeats the callback's method
 */
final class RepeatTask implements Runnable {
	
	RepeatTask(RepeatButton button) {
		owner = button;
	}
	
	private RepeatButton owner;
	
	@Override
	public final void run() {
		if (owner.repeating) {
			owner.callback.onRepeat();
			owner.handler.postDelayed(this, owner.repeatDelay);
		}
	}
}
