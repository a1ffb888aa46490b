package com.lorvatix.mobile.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.log.CodeException;
import com.lorvatix.mobile.log.MLog;
import com.lorvatix.mobile.sipcryptor.JniResult;
import com.lorvatix.mobile.sipcryptor.SipCryptorJni;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A View consists of onScreenKeys that displays
 * a virtual keypad.
 */
public final class SipKeyboardView extends PopupWindow implements
		View.OnClickListener, View.OnLongClickListener {

	// Current shift state: 0 lowercase, 1 uppercase, 2 symbols.
	public int shiftState = 0;

	// A boolean indicating if the key popup is enabled.
	boolean popupShown = false;

	/** A map that holds all created Drawable */
	private WeakHashMap<String, Drawable> drawableCache = new WeakHashMap<String, Drawable>();

	/** Main object, top view */
	Activity activity;

	/** <b>Sub-component</b>: A list of letter keys */
	List<LabelKey> letterKeys = new ArrayList<LabelKey>();

	/** <b>Sub-component</b>: A list of symbol keys */
	List<LabelKey> symbolKeys = new ArrayList<LabelKey>();

	/** <b>Sub-component</b>: A list of number keys */
	List<LabelKey> digitKeys = new ArrayList<LabelKey>();

	/** <b>Special Button</b>: Done editing, on the symbol page */
	Button finishButton;

	/** <b>Special Button</b>: Show popup image when key pressed */
	ResizableKey popupImage = null;

	/** <b>Special Button</b>: Shift key */
	ImageButton shiftKey;

	/** <b>Special Button</b>: Switch back to letters */
	Button letterButton;

	/** <b>Special Button</b>: Backspace */
	RepeatButton backspaceKey;

	/** Special Key: Space bar */
	ImageButton spaceButton;

	/** <b>Special Button</b>: Switch to symbols */
	Button symbolButton;

	/** <b>Special Button</b>: Done editing */
	Button doneButton;

	/** <b>Special Button</b>: Deleting single character */
	RepeatButton deleteKey;

	private int screenWidth;

	int screenHeight;

	/** Flag for digit shuffling */
	public boolean shuffleEnabled = false;

	/** Handler for key autorepeat */
	RepeatListener deleteListener = new BackspaceListener(this);

	/** Configuration settings for the keyboard to execute */
	KeyboardConfig config = null;

	/** Popup Image TouchListener */
	View.OnTouchListener touchListener = new PopupTouchListener(this);

	/**
	 * Leaves config, activity and every key null. dismiss and the click handlers need
	 * config, so build instances through createKeyboard.
	 */
	public SipKeyboardView() {}

	/** Prevents direct instantiation. */
	private SipKeyboardView(View contentView, int width, int height) {
		// The View passed is a placeholder that createKeyboard replaces with setContentView.
		super(contentView, width, height);
	}

	/**
	 * Creates the keyboard popup for the given style
	 * 
	 * @return Reference to a new SipKeyBoard view
	 */
	public static SipKeyboardView createKeyboard(Activity activity,
			KeyboardConfig keyboardConfig, KeyboardStyle keyboardStyle) {
		MLog.traceInfo(" SipKeyboardView.createKeyBoardView() called!");
		/**
		 * 采用设计模式中的工厂模式 按照创建的键盘类别，创建相应的实例
		 */
		KeyboardBase layouter = KeyboardBase.create(activity, keyboardStyle);

		/**
		 * Create a PopupWindow，激活键盘输入的弹出窗口
		 */
		SipKeyboardView keyboard = new SipKeyboardView(new View(activity),
				layouter.layoutWidth, layouter.layoutHeight);

		/** 键盘所需的完成上下文，即各种动作响应方法 */
		keyboard.config = keyboardConfig;
		/** 键盘等组件所在的Activity */
		keyboard.activity = activity;
		/** 保存键盘组件的引用 */
		layouter.keyboardView = keyboard;
		/** 设置屏幕的高度与宽度 */
		keyboard.screenWidth = layouter.getScreenWidth();
		keyboard.screenHeight = layouter.getScreenHeight();

		/** Set content view for the keyboard pop-up */
		layouter.container = new RelativeLayout(layouter.activity);

		// [设置背景]
		View backgroundView = new View(layouter.activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				layouter.layoutWidth, layouter.layoutHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 底部
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);// 左对齐

		backgroundView.setBackgroundDrawable(layouter.keyboardView
				.getDrawable("backgroud_keyboard"));
		// Added first, so it is drawn beneath every key added afterwards.
		layouter.container.addView(backgroundView, params);

		// [key creation]
		layouter.createSpecialKeys();
		// Runs after createSpecialKeys because it binds the delete and done keys made there;
		// layoutKeys then adds both to the container.
		layouter.bindTouchListeners();

		// 具体化键盘上的Keys
		layouter.layoutKeys();

		// Must precede attachClickListeners, which walks getContentView().
		keyboard.setContentView(layouter.container);

		// click listener
		keyboard.attachClickListeners(keyboard.getContentView());

		keyboard.popupShown = layouter.popupEnabled;

		return layouter.keyboardView;
	}

	/** Attach all click listeners for all existing keys */
	private void attachClickListeners(View view) {
		// Recurses through nested groups. Every child, groups and the background view included,
		// gets both listeners, and setting a click listener makes each one clickable.
		if (view == null || !(view instanceof ViewGroup)) return;
		ViewGroup v = (ViewGroup) view;
		for (int i = 0; i < v.getChildCount(); i++) {
			View childView = v.getChildAt(i);
			childView.setOnClickListener(this);
			childView.setOnLongClickListener(this);
			attachClickListeners(childView);
		}
	}

	/**
	 * Load an image from resources dir
	 * <p>
	 * The images should be in the /picture/ folder
	 * 
	 * @param imageName
	 *            Name of the file without extension
	 * @return Bitmap of the image or null if unable to decode
	 */
	static Bitmap loadImage(String imageName) {
		Bitmap bm = null;
		InputStream is = KeyboardBase.class
				.getResourceAsStream("/picture/" + imageName + ".png");
		bm = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			MLog.traceError("[KeyBoardFactory:readImageMap]IOException: "
					+ e.getMessage());
		}
		return bm;
	}

	/**
	 * 获取某图标的资源的时候，首先从缓存中去获取，减少图标的实例化个数
	 * 
	 * @param name
	 *            图标名称
	 * @return 图标的引用
	 */
	final Drawable getDrawable(String name) {
		// The first request decodes and caches, and later requests share one Drawable per name.
		if (drawableCache.get(name) == null) {
			Drawable drawable = new BitmapDrawable(loadImage(name));
			drawableCache.put(name, drawable);
		}
		return drawableCache.get(name);
	}

	/** Playing key press sound effect. */
	final void playClick() {
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		// Needs activity to be set. Plays the standard key-press effect at 0.3 volume.
		audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 0.3f);
	}

	/**
	 * Bind a touch listener to the key
	 * 
	 * @param key
	 *            The key to bind touch listener to
	 * @param out
	 *            The image drawable to display original state
	 * @param in
	 *            The image drawable to display when pressed
	 */
	public final void bindKeyTouch(View key, String out, String in) {
		key.setOnTouchListener(new KeyTouchListener(this, key, out, in));
	}

	/** Binds deletion event to the key */
	public final void bindDeleteKey(RepeatButton button) {
		// Without this binding the key's callback stays null and startRepeat does nothing.
		deleteKey = button;
		deleteKey.callback = deleteListener;
	}

	/** Updates all key case to uppercase or lowercase */
	public void switchCase() {
		for (int i = 0; i < letterKeys.size(); i++) {
			// Case changes only for states 0 and 1. In state 2 the letter labels keep their case
			// and are only hidden.
			if (shiftState == 1) {
				letterKeys.get(i).setUppercase(true);
				letterKeys.get(i).setLabel(letterKeys.get(i).getText().toUpperCase());
			} else if (shiftState == 0) {
				letterKeys.get(i).setUppercase(false);
				letterKeys.get(i).setLabel(letterKeys.get(i).getText().toLowerCase());
			}
		}
		// Set un-necessary keys to INVISIBLE
		updateVisibility();
		// 更改shiftKey的状态图片
		String shiftResource = "image_shift_fa";
		if (shiftState == 1) {
			shiftResource = "image_shift_fn";
		} else {
			shiftResource = "image_shift_fa";
		}
		Bitmap bitmap = loadImage(shiftResource);
		// Reuses shiftKey's current layout size, so the shift key must already have layout params.
		KeyboardBase.setScaledImage(shiftKey, bitmap, shiftKey.getLayoutParams().width,
				shiftKey.getLayoutParams().height, 0.5f);
	}

	/** Prevents some keys from showing on screen */
	final void updateVisibility() {
		int letterVisibility, symbolVisibility; 
		// States 0 and 1 show letters, digits and their controls, and state 2 shows symbols,
		// finish, abc and backspace instead. Every special key field must be set, or this throws
		// NullPointerException.
		if (shiftState != 2) {
			symbolVisibility = View.INVISIBLE;
			letterVisibility = View.VISIBLE;
		} else {
			symbolVisibility = View.VISIBLE;
			letterVisibility = View.INVISIBLE;
		}
		for (int i = 0; i < symbolKeys.size(); i++) {
			symbolKeys.get(i).setVisibility(symbolVisibility); 
		}
		for (int i = 0; i < digitKeys.size(); i++) {
			digitKeys.get(i).setVisibility(letterVisibility);
		}
		for (int i = 0; i < letterKeys.size(); i++) {
			letterKeys.get(i).setVisibility(letterVisibility);
		}
		finishButton.setVisibility(symbolVisibility);
		letterButton.setVisibility(symbolVisibility);
		backspaceKey.setVisibility(symbolVisibility);
		
		shiftKey.setVisibility(letterVisibility);
		deleteKey.setVisibility(letterVisibility);
		doneButton.setVisibility(letterVisibility);
		spaceButton.setVisibility(letterVisibility);
		symbolButton.setVisibility(letterVisibility);
	}

	/**
	 * Shuffle digit keys if enabled
	 */
	public final void shuffleDigitKeys() {

		// Unshuffled order is 1 to 9, then 0; entry i labels the i-th key in digitKeys.
		int[] numbers = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };
		if (shuffleEnabled) {
			// randomize numbers
			SecureRandom sr = new SecureRandom();
			// Each position swaps with a random one, so the result is always a permutation of the
			// ten digits.
			for (int i = 0; i < numbers.length; i++) {
				// swap with random index
				int index = sr.nextInt(numbers.length);
				int temp = numbers[i];
				numbers[i] = numbers[index];
				numbers[index] = temp;
			}
		}

		// Labels change on the UI thread, so this method may be called from any thread.
		activity.runOnUiThread(new DigitShuffleTask(this, numbers));
	}
	
	/**
	 * Overrides {@link PopupWindow#dismiss()}
	 * <p> 关闭键盘后通知响应注册者
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		// config must be set, as createKeyboard does, or this throws.
		if (config.listener != null) {
			config.listener.onKeyboardDismiss();
		}
	}

	/**
	 * Implements {@link android.view.View.OnClickListener}
	 */
	@Override
	public final void onClick(View v) {
		MLog.traceInfo("onClick");
		try {
			// Perform actions for special keys
			switch (v.getId()) {
			// 100 and 121 both delete, and 101 and 122 both finish; 100 and 101 are the numeric
			// keypad's delete and done keys.
			case 100:
			case 121:
				this.config.deleteCharacter();
				break;
			case 101:
			case 122:
				if (this.config.listener != null) {
					this.config.listener.onClickDone();
				}
				break;
			case 102:
				this.config.clearText();
				break;
			// 大小写转换按钮
			case 106:
				//如果已经是大写了就变为小写,否则变为大写
				if (shiftState == 1) {
					shiftState = 0;
				} else {
					shiftState = 1;
				}
				switchCase();
				break;
			// symbol page
			case 107:
				shiftState = 2;
				switchCase();
				break;
			// ABC letter page
			case 120:
				shiftState = 0;
				switchCase();
				break;
			default:
			}
			// Character keys have ids from 991 up to KeyLayout.lastKeyId. Special keys fall
			// outside this range and only run the switch above.
			if (991 <= v.getId() && v.getId() <= KeyLayout.lastKeyId) {
				// Sipcryptor
				if (v instanceof LabelKey) {
					String character = ((LabelKey) v).getText();
					// If there is no listener or it rejects the character, nothing is encrypted and
					// currentLength stays the same.
					if (config.listener != null && config.listener.onInsertCharacters(character)) {
						if (config.cryptorReady) {
							JniResult result = SipCryptorJni.InsertCharacter(config.cryptor.handle, character);
							// A nonzero code skips the currentLength increment; the exception is
							// caught below and only logged.
							if (result.getErrorCode() != 0) {
								throw new CodeException(result.getErrorCode(),
										"error in SipCryptor.InsertCharacter()");
							}
						}
						config.currentLength++;
					}
				}
			}
		} catch (CodeException e) {
			MLog.traceInfo("error in SipKeyboardView.onClick() CodeException:"
					+ e.getCode() + ":" + e.getMessage());
		}
	}

	/**
	 * Starts repeated deletion on a long click of a delete key.
	 */
	@Override
	public final boolean onLongClick(View v) {
		MLog.traceInfo("LongClick");
		// Returning true consumes the long click, so no extra single delete fires on release. The
		// first deletion comes after 100 ms, then one every 100 ms until the finger lifts.
		if (v instanceof RepeatButton) {
			switch (v.getId()) {
			case 100:
			case 121:
				((RepeatButton) v).startRepeat(100);
				return true;
			default:
			}
		}
		return false;
	}
}
