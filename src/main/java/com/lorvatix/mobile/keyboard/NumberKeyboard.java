package com.lorvatix.mobile.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the keys of the numeric keypad.
 */
public final class NumberKeyboard extends KeyboardBase {

    /** The key width */
	private int keyWidth = 188;
	
	private int columns = 3;
	
	private int rows = 4;

    /** <b>Sub-component</b>: A list of number keys */
	private List<LabelKey> keyList = new ArrayList<LabelKey>();

    /**
     * Create a view for NumberKeyBoard.
     * @param activity <b>Required</b>.
     */
    NumberKeyboard(Activity activity) {
        super(activity);
        // Assigned after super() returns, so the base constructor never sees 86.
        keyHeight = 86;
    }

	/**
	 * Creates a key, which displays a number.
	 * 
	 * @return a key
	 */
	private LabelKey createNumberKey(char c, int id) {
		// Keys join digitKeys in creation order, '0' first and then 1 to 9; layoutKeys then moves
		// '0' to the end, so DigitShuffleTask labels them 1 to 9 and then 0, as on the full keyboard.
		LabelKey key = super.createLabelKey(c, id,
				"backgroud_key_num");
		keyboardView.bindKeyTouch(key, "backgroud_key_num", "backgroud_key_num_pressed");
		keyboardView.digitKeys.add(key);
		return key;
	}
	
	/** Returns the RelativeLayout.LayoutParams for OnScreenKey */
	private RelativeLayout.LayoutParams createKeyParams () {
		// A fresh params object per key, because each view carries its own layout rules.
		RelativeLayout.LayoutParams params =
			new RelativeLayout.LayoutParams(keyWidth, keyHeight);
		params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
		return params;
	}
	
	/**
	 * <p>Create all keys of the numeric keypad and arrange them on screen</p>
	 */
	@Override
	final void layoutKeys() {
		MLog.traceInfo(" NumberKeyBoardFactory.layoutKeys()  called!");
		RelativeLayout.LayoutParams params;
		// [delete key]
		{
			params = createKeyParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			container.addView(keyboardView.deleteKey, params);
		}
		// [key 0]
		{
			LabelKey zeroKey = createNumberKey('0', 991);
			params = createKeyParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// 100 is the delete key's id from createSpecialKeys, so that key must be added before
			// this one.
			params.addRule(RelativeLayout.RIGHT_OF, 100);
			keyList.add(zeroKey);
			container.addView(zeroKey, params);
		}
		// [done key]
		{
			params = createKeyParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.RIGHT_OF, 991);
			container.addView(keyboardView.doneButton, params);
		}
		// key 1-9
		for (int i = 1; i < 10; i++) {
			int thisId = 991 + i;
			LabelKey key = createNumberKey((char)('0' + i), thisId);
			params = createKeyParams();
			// Each key sits above the key three higher. 7, 8 and 9 (7+3 > 9) sit above the '0' key
			// with id 991, so 1 to 3 end up as the top row.
			int below = (i + 3) > 9 ? 0 : (i + 3);
			params.addRule(RelativeLayout.ABOVE, 991 + below);
			// 1, 4 and 7 start a row at the left edge; the rest follow the key with the previous
			// id.
			if (i % 3 == 1) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else {
				params.addRule(RelativeLayout.RIGHT_OF, thisId-1);
			}
			keyList.add(key);
			container.addView(key, params);
		}
		keyboardView.digitKeys.add(keyboardView.digitKeys.remove(0));
	}
	
	
	/**
	 * Sets the widths of the done and delete keys to the key width
	 */
	@Override
	final void initLayoutParams() {
		super.initLayoutParams();
		
		doneKeyWidth = keyWidth;
		deleteKeyWidth = doneKeyWidth;
	}
	
	/**
	 * Allocate sizes for all keys from the current skin's pixel density
	 */
	@Override
	protected final void scaleLayoutParams() {
		super.scaleLayoutParams();
		
		// Each call multiplies by scale again, so this must run once per instance; for example,
		// 188 at scale 0.5 gives 94.
		keyWidth = (int)(keyWidth * scale);
		
		deleteKeyWidth = keyWidth;
		
		doneKeyWidth = keyWidth;
		doneKeyHeight = keyHeight;
		
		deleteKeyHeight = keyHeight;
		
		// Figure out keys' text sizes 
		calcTextSize(keyWidth, keyHeight, "9", 3.4f);
		buttonTextSize = calcTextSize(doneKeyWidth, doneKeyHeight, "完成", 2.3f);
	}
	
	@Override
	final void createSpecialKeys() {
		// Ids 100 and 101 are the ones SipKeyboardView.onClick treats as delete and done. Reads
		// deleteKeyWidth, deleteKeyHeight and buttonTextSize, so scaleLayoutParams must have run
		// first.
		RepeatButton button = super.createRepeatButton(activity, 100, "background_num_del");
		KeyboardBase.setScaledImage(button, SipKeyboardView.loadImage("image_num_del"), deleteKeyWidth, deleteKeyHeight, 0.5f);
		keyboardView.bindDeleteKey(button);
		
		Button doneButton = new Button(activity);
		doneButton.setTextSize(buttonTextSize);
		doneButton.setText("完成");
		doneButton.setId(101);
		doneButton.setTextColor(Color.WHITE);
		doneButton.setBackgroundDrawable(keyboardView.getDrawable("background_num_del"));
		doneButton.setPadding(0, 0, 0, 0);
		keyboardView.doneButton = doneButton;
	}
	
	/**
	 * Setup touch feedback color change for the deleteKey/ doneKey
	 */
	@Override
	final void bindTouchListeners() {
		keyboardView.bindKeyTouch(keyboardView.doneButton, "background_num_del", "background_num_del_pressed");
		keyboardView.bindKeyTouch(keyboardView.deleteKey, "background_num_del", "background_num_del_pressed");
	}
	
	/** Returns the width of single key */
	@Override
	public final int getKeyWidth() {
		return keyWidth;
	}
	
	@Override
	public final int getColumns() {
		return columns;
	}

	@Override
	public final int getKeyHeight() {
		return keyHeight;
	}

	@Override
	final int getRows() {
		return rows;
	}
}
