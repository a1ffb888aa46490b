/*
 * View that turns touches into a code of dot numbers and reports it once per gesture when the
 * finger lifts. addDotAt adds each dot the finger passes within reach of, onDraw shows the chosen
 * dots and the lines between them, and clearGestureAfter schedules a wipe. A new touch cancels a
 * pending wipe and starts a fresh code.
 */
package com.draneza.fpsd.gesturelock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 3×3 gesture pad drawn in code. The drawn code is the touched dot numbers in order (row by row,
 * 0 to 8), e.g. "0124"; a dot counts once. Verify mode compares it with the expected code, edit
 * mode hands it to onGestureCodeInput.
 */
public class GestureContentView extends View {

	/**
	 * Fixed at construction: true compares the code with expectedCode, false hands it to
	 * onGestureCodeInput.
	 */
	private final boolean isVerify;
	private final String expectedCode;
	private final GestureCheckListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Dot digits in the order they were touched; it is both the reported code and what onDraw
	 * paints.
	 */
	private final StringBuilder code = new StringBuilder();
	/**
	 * Last touch point, used by onDraw for the trailing line from the last dot to the finger.
	 */
	private float touchX, touchY;
	/**
	 * True only between DOWN and UP, so moves after a lift add no dots.
	 */
	private boolean drawing;

	/**
	 * Shared by delayed wipes and ACTION_CANCEL, so removeCallbacks can cancel a pending wipe.
	 */
	private final Runnable clearRunnable = new Runnable() {
		@Override
		public void run() {
			code.setLength(0);
			drawing = false;
			invalidate();
		}
	};

	public GestureContentView(Context context, boolean isVerify, String expectedCode, GestureCheckListener listener) {
		super(context);
		this.isVerify = isVerify;
		this.expectedCode = expectedCode;
		this.listener = listener;
		paint.setStrokeWidth(6);
	}

	/** Adds this pad to the container, filling it. */
	public void setParentView(ViewGroup parent) {
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Wipes the drawing after delayMs. */
	public void clearGestureAfter(long delayMs) {
		// Removing a pending wipe first means only the latest delay counts.
		removeCallbacks(clearRunnable);
		postDelayed(clearRunnable, delayMs);
	}

	// dot i sits at ((i%3)*2+1)*w/6, ((i/3)*2+1)*h/6, and is hit within min(w,h)/8 of its centre
	private float dotX(int i) {
		// For example, with a width of 600, dot 4 is at x = (1*2+1)*600/6 = 300 and dot 5 at x =
		// 500.
		return ((i % 3) * 2 + 1) * getWidth() / 6f;
	}

	private float dotY(int i) {
		return ((i / 3) * 2 + 1) * getHeight() / 6f;
	}

	/**
	 * On a 600 by 900 view this gives 75, so a touch within 75 px of a centre hits that dot.
	 */
	private float radius() {
		return Math.min(getWidth(), getHeight()) / 8f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a wipe still pending from the previous gesture from erasing this one.
			removeCallbacks(clearRunnable);
			code.setLength(0);
			drawing = true;
			addDotAt(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			addDotAt(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			addDotAt(touchX, touchY);
			drawing = false;
			// A gesture that touched no dot reports nothing at all.
			if (code.length() > 0) {
				String input = code.toString();
				if (!isVerify) {
					listener.onGestureCodeInput(input);
				} else if (input.equals(expectedCode)) {
					listener.checkedSuccess();
				} else {
					listener.checkedFail();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled touch is wiped at once and not reported.
			clearRunnable.run();
			break;
		}
		invalidate();
		return true;
	}

	private void addDotAt(float x, float y) {
		if (!drawing) {
			return;
		}
		float r = radius();
		for (int i = 0; i < 9; i++) {
			float dx = x - dotX(i), dy = y - dotY(i);
			// Each dot is added once, and a move that reaches two dots appends them in index
			// order.
			if (dx * dx + dy * dy <= r * r && code.indexOf(String.valueOf(i)) < 0) {
				code.append(i);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = radius();
		for (int i = 0; i < 9; i++) {
			// Chosen dots are drawn as a filled half-size circle, the others as an outline of full
			// radius.
			boolean on = code.indexOf(String.valueOf(i)) >= 0;
			paint.setColor(on ? Color.rgb(0x33, 0x99, 0xFF) : Color.LTGRAY);
			paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(dotX(i), dotY(i), on ? r / 2 : r, paint);
		}
		paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
		// Joins each pair of consecutive digits, for example 0-1, 1-2 and 2-4 for "0124".
		for (int k = 1; k < code.length(); k++) {
			int from = code.charAt(k - 1) - '0', to = code.charAt(k) - '0';
			canvas.drawLine(dotX(from), dotY(from), dotX(to), dotY(to), paint);
		}
		// The line to the finger shows only while drawing, so it disappears on UP.
		if (drawing && code.length() > 0) {
			int last = code.charAt(code.length() - 1) - '0';
			canvas.drawLine(dotX(last), dotY(last), touchX, touchY, paint);
		}
	}
}
