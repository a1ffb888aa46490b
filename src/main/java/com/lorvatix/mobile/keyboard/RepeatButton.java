package com.lorvatix.mobile.keyboard;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * A button that will repeatedly call a 'listener' method
 * as long as the button is pressed.
 */
public final class RepeatButton extends ImageButton {
	
	/**
	 * Bound to the Looper of the thread that builds the button, so construct it on the UI thread
	 * for repeat tasks to run there.
	 */
	Handler handler = new Handler();

	RepeatListener callback;
	
	boolean repeating;
	
	/**
	 * Replaced by every startRepeat call; RepeatTask reads it again each time it reschedules.
	 */
	int repeatDelay = 1000;
	
	public RepeatButton(Context context) {
		super(context);
	}

	/**
	 * Stop repeating the callback
	 */
	private void stopRepeat() {
		// Clearing the flag also stops a run already dequeued, since RepeatTask checks it before
		// calling back.
		repeating = false;
		handler.removeCallbacks(repeatTask);
	}
	
	/**
	 * Remove thread callback if the button is released or cancelled
	 */
	private void cancelOnRelease(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_CANCEL ||
				ev.getAction() == MotionEvent.ACTION_UP) {
			stopRepeat();
		}
	}
	
    /**
     * Start repeating until MotionEvent.ACTION_UP or MotionEvent.ACTION_CANCEL occurs
     */
    public final void startRepeat(int delay) {
    	// With no callback nothing is scheduled. The first callback comes after one full delay,
    	// not at once.
    	if (callback != null) {
        	repeating = true;
        	repeatDelay = delay;
    		handler.postDelayed(repeatTask, delay);
    	}
    }

    
    /**
     * Stop repeating when the ENTER or DPAD_CENTER key is released.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_ENTER:
    	case KeyEvent.KEYCODE_DPAD_CENTER:
    		stopRepeat();
    		break;
    	}
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
    	// Only observes the event; the base class still handles it, so clicks and long clicks keep
    	// working.
    	cancelOnRelease(event);
    	return super.onTouchEvent(event);
    }
    
    @Override
    public final boolean onTrackballEvent(MotionEvent event) {
    	cancelOnRelease(event);
    	return super.onTrackballEvent(event);
    }
	
	/**
	 * Task that repeats the callback while the button is pressed
	 */
	private final Runnable repeatTask = new RepeatTask(this);
}
