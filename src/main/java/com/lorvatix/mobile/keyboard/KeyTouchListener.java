package com.lorvatix.mobile.keyboard;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * OnTouchListener for onScreen Key touch effect
 */
final class KeyTouchListener implements View.OnTouchListener {
	
	/** SipKeyboardView that holds the key */
	private SipKeyboardView keyboard;
	
	/** Key to watch and change drawable */
	private View view;

	/** Drawable for when key is released */
	private String outimage;
	
	/** Drawable for when key is pressed */
	private String inimage;
	
	
	/**
	 * Creates a KeyTouchListener that watches a key
	 * and change its drawable when it is touched or released
	 * @param keyboard SipKeyboardView that holds this key
	 * @param key The key for the listener to watch
	 * @param out Drawable to show when the key is released
	 * @param in Drawable to show when the key is touched (pressed)
	 */
	KeyTouchListener (SipKeyboardView keyboard, View key, String out, String in) {
		this.keyboard = keyboard;
		view = key;
		outimage = out;
		inimage = in;
	}

	/**
	 * Implements {@link View.OnTouchListener#onTouch(View, MotionEvent)}
	 * @param v Sender of this callback
	 * @param event MotionEvent that triggers this callback
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		// playing key click sound
		if (event.getAction() == MotionEvent.ACTION_DOWN &&
				keyboard.config.soundEnabled) {
			// Depends only on soundEnabled, so the sound plays even with highlighting off.
			keyboard.playClick();
		}
		
		// Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change the image, and moves leave it as
		// is. The watched key is repainted, not v.
		if (keyboard.config.backgroundEnabled) {
			Drawable drawable;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				drawable = keyboard.getDrawable(inimage);
				view.setBackgroundDrawable(drawable);
				break;
			case MotionEvent.ACTION_CANCEL:
				// Fall through: drawable similar to ACTION_UP
			case MotionEvent.ACTION_UP:
				// return to normal key image
				Drawable ori = keyboard.getDrawable(outimage);
				view.setBackgroundDrawable(ori);
			}
		}
		// Returning false lets the view's own onTouchEvent run, which clicks, long clicks and
		// RepeatButton's stop on release rely on.
		return false;
	}
}
