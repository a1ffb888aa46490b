package com.lorvatix.mobile.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * A key with a string label
 */
class LabelKey extends ImageView {
	
	/** The string that this key is carrying */
	private String text;
	
	/**
	 * If true, this key shows string in uppercase
	 * AND can insert char in uppercase.
	 * */
	protected boolean uppercase;
	/** Horizontal position of the text */
	protected float textX;
	/** Baseline of the text */
	private float textY;
	/** Paint used to draw the text */
	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Width of the key */
	protected int width;
	/** Height of the key */
	protected int height;
	
	LabelKey(Context context) {
		super(context);
		
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// The placeholder keeps text non-null for onDraw. The baseline computed here uses height 0
		// and is redone in onSizeChanged.
		setText("W");
	}
	
	/** Sets text for this key */
	private void setText(String label) {
		text = label;
		updateBaseline();
		invalidate();
	}

	/** Sets the text of this key */
	final void setLabel(String label) {
		setText(label);
	}

	/**
	 * Sets whether to display uppercase text
	 */
	final void setUppercase(boolean uppercase) {
		this.uppercase = uppercase;
	}
	
	/**
	 * Calculate the baseline for this key, which will
	 * position the text vertically in the middle of the key
	 * @see #onSizeChanged(int, int, int, int)
	 */
	protected float computeBaseline() {
		Rect bound = new Rect();
		String sampleChar = uppercase ? "W" : "w";
		paint.getTextBounds(sampleChar, 0, 1, bound);
		int heightW = Math.abs(bound.height());
		// Centres the sample glyph's height in the key. Height 90 and glyph 30 give 90 - 30 = 60,
		// leaving 30 px above and below; uses integer division.
		return height - ((height - heightW) / 2);
	}
	
	/**
	 * Get the stored text value of this key.
	 * @return The text value.
	 */
	final String getText() {
		return text;
	}
	
	/**
	 * Recomputes the stored baseline of the text.
	 */
	protected final void updateBaseline() {
		textY = computeBaseline();
	}
	
    @Override
	protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	canvas.drawText(text, textX, textY, paint);
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Height is capped at 1.5 times the width: width 100 with 200 available measures 100 x
		// 150.
		measuredHeight = (int)(measuredWidth * 1.5f) >= measuredHeight ? measuredHeight : (int)(measuredWidth * 1.5f);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		// Text size and baseline both depend on the height, so both are redone on every size
		// change.
		paint.setTextSize(h * 2 / 3);
		textX = width / 2;
		updateBaseline();
	}
}
