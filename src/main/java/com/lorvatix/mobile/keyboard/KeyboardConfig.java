/*
 * Holds the options and input state for one keyboard: the delegate that shows characters, the
 * style, an optional cryptor context and the length of the entered text. The public constructor
 * checks its arguments, fetches the cryptor context and then builds the keyboard view, passing it
 * this object. deleteCharacter and clearText keep the encrypted store, the delegate's display and
 * currentLength in step. A non-zero store error is raised as a CodeException.
 */
package com.lorvatix.mobile.keyboard;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import com.lorvatix.mobile.log.CodeException;
import com.lorvatix.mobile.sipcryptor.JniResult;
import com.lorvatix.mobile.sipcryptor.SipCryptorContext;
import com.lorvatix.mobile.sipcryptor.SipCryptorJni;

/**
 * 键盘配置类
 */
public class KeyboardConfig {
    /**
     * Defaults for minLength and maxLength.
     */
    private static final int minValue = 1;
    private static final int maxValue = 4;

    public SipKeyboardView keyboardView = null;
    public boolean secure = false;
    public boolean hidden = false;
    public String text = null;
    // 文本框内字符长度
    public int currentLength = 0;
    public boolean disabled = false;
    // 传入的字符是否加密后插入文本框
    public boolean cryptorReady = true;
    // 点击键盘后是否显示背景
    public boolean backgroundEnabled = true;

    public int minLength = minValue;
    public int maxLength = maxValue;
    public KeyboardDelegate listener = null;
    public KeyboardStyle style = null;
    public Activity activity = null;
    public SipCryptorContext cryptor = null;
    // 按键时是否播放按键音
    public boolean soundEnabled = false;
    // 每次弹出键盘时是否重置数字键
    public boolean resetOnShow = true;
    public boolean digitKeysShuffled = false;
    // 数字键是否乱序
    public boolean shuffled = false;
    // getValue 输出值的类型：1 Base64，2 十六进制
    public int outputValueType = 1;
    public String passwordRegex = null;

    KeyboardConfig() {}

    public KeyboardConfig(Activity activity, KeyboardDelegate keyBoardDelegator,
                           KeyboardStyle style, boolean enableStrictMode) throws CodeException {
        if (keyBoardDelegator == null || activity == null) {
            // A null delegate and a null activity raise the same code and message.
            throw new CodeException(-2147024809, "keyBoardDelegator is null");
        }
        this.listener = keyBoardDelegator;
        this.style = style;
        this.activity = activity;

        cryptorReady = true;
        if (cryptorReady) {
            cryptor = SipCryptorContext.fromActivity(activity);
        }
        // Created last, so the view sees listener, style and cryptor already set.
        keyboardView = SipKeyboardView.createKeyboard(activity, this, this.style);
    }

    public final void deleteCharacter() throws CodeException {
        // The delegate is asked first; if it returns false, neither the store nor currentLength
        // changes.
        if (listener.onDeleteCharacters()) {
            if (cryptorReady) {
                // The encrypted store is updated first. On a non-zero error code, the exception
                // leaves currentLength unchanged.
                JniResult deleteResult = SipCryptorJni.DeleteCharacter(cryptor.handle);
                if (deleteResult.getErrorCode() != 0) {
                    throw new CodeException(deleteResult.getErrorCode(),
                            "error in SipCryptor.DeleteCharacter()");
                }
            }
            // If currentLength is zero and the delegate allows it, it goes below zero.
            currentLength--;
        }
    }

    /**
     * 数字键是否乱序，立即重排当前键盘的数字键
     */
    public final void setShuffled(boolean shuffled) {
        this.shuffled = shuffled;
        // The view's flag is set before shuffleDigitKeys, so the reshuffle uses the new setting.
        keyboardView.shuffleEnabled = shuffled;
        keyboardView.shuffleDigitKeys();
    }

    /**
     * 清空输入：先清空加密存储，再让代理逐个删除显示的字符
     */
    public final void clearText() throws CodeException {
        if (cryptorReady) {
            JniResult clearResult = SipCryptorJni.ClearAllCharacters(cryptor.handle);
            if (clearResult.getErrorCode() != 0) {
                throw new CodeException(clearResult.getErrorCode(), "error in SipCryptor.ClearAllCharacters()");
            }
        }
        // Stops when currentLength reaches zero or the delegate returns false. In the second case,
        // currentLength stays above zero although the store is already empty.
        while (currentLength > 0 && listener.onDeleteCharacters()) {
            currentLength--;
        }
    }

    /**
     * 控制键盘背景
     * @param enabled 是否显示键盘背景
     */
	public final void setBackgroundEnabled(boolean enabled) {
		backgroundEnabled = enabled;
		// An empty BitmapDrawable gives the view a background with no image, while null removes
		// the background.
		keyboardView.setBackgroundDrawable(enabled ? new BitmapDrawable() : null);

        // 设置点击弹出键盘外任意区域，关闭键盘。
        keyboardView.setOutsideTouchable(true);
	}

    /**
     * 关闭键盘
     */
    public final void dismiss() {
		// Does nothing when there is no view or it is already hidden, so repeated calls have no
		// effect.
		if (keyboardView != null && keyboardView.isShowing()) {
            keyboardView.dismiss();
        }
	}
}
