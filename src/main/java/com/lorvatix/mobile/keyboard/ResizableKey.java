/*
 * Label key whose stored width and height can be read and preset, which is how it serves as the
 * press popup. Its text is half the key height and is centred in the upper two thirds.
 */
package com.lorvatix.mobile.keyboard;

import android.content.Context;
import android.graphics.Rect;

final class ResizableKey extends LabelKey {
	
	ResizableKey(Context context) {
		super(context);
	}

    final int getKeyWidth() {
        return width;
    }

	final void setKeyWidth(int width) {
		this.width = width;
    }

    final int getKeyHeight() {
        return height;
    }

	final void setKeyHeight(int height) {
		this.height = height;
	}
	
	@Override
	protected final float computeBaseline() {
		Rect bound = new Rect();
		String sampleChar = uppercase ? "W" : "w";
		paint.getTextBounds(sampleChar, 0, 1, bound);
		int heightW = Math.abs(bound.height());

		// Centers the text vertically within the upper two thirds of the key
		return (height * 2 / 3) - ((height * 2 / 3) - heightW) / 2;
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		paint.setTextSize(h / 2);
		textX = width / 2;
		updateBaseline();
	}
}
