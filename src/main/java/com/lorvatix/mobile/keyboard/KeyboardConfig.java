package com.lorvatix.mobile.keyboard;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import com.lorvatix.mobile.log.ErrorCodeException;
import com.lorvatix.mobile.sipcryptor.CryptorContext;
import com.lorvatix.mobile.sipcryptor.JniResult;
import com.lorvatix.mobile.sipcryptor.SipCryptorJni;

/**
 * 键盘配置类
 */
public class KeyboardConfig {
    /**
     * Default minimum and maximum input lengths.
     */
    private static final int minValue = 1;
    private static final int maxValue = 4;

    public SipKeyboardView keyboardView = null;
    public boolean secure = false;
    public boolean hidden = false;
    public String text = null;
    // 文本框内字符长度
    public int length = 0;
    public boolean disabled = false;
    // 传入的字符是否加密后插入文本框
    public boolean encryptEnabled = true;
    // 点击键盘后是否显示背景
    public boolean backgroundEnabled = true;

    public int minLength = minValue;
    public int maxLength = maxValue;
    public KeyboardDelegate delegate = null;
    public KeyboardStyle style = null;
    public Activity activity = null;
    public CryptorContext cryptor = null;

    KeyboardConfig() {}

    /**
     * Either a null activity or a null delegate is rejected, even though the message names only
     * the delegate.
     */
    public KeyboardConfig(Activity activity, KeyboardDelegate keyBoardDelegator,
                           KeyboardStyle style, boolean enableStrictMode) throws ErrorCodeException {
        if (keyBoardDelegator == null || activity == null) {
            throw new ErrorCodeException(-2147024809, "keyBoardDelegator is null");
        }
        this.delegate = keyBoardDelegator;
        this.style = style;
        this.activity = activity;

        encryptEnabled = true;
        if (encryptEnabled) {
            // The cryptor is assigned before the keyboard view is built from this config.
            cryptor = CryptorContext.fromActivity(activity);
        }
        keyboardView = SipKeyboardView.createKeyboard(activity, this, this.style);
    }

    /**
     * The delegate may refuse the deletion, in which case nothing changes.
     */
    public final void deleteLastCharacter() throws ErrorCodeException {
        if (delegate.onDeleteCharacters()) {
            if (encryptEnabled) {
                // The encrypted store is updated first. On a non-zero error code, the exception
                // leaves length unchanged.
                JniResult deleteResult = SipCryptorJni.DeleteCharacter(cryptor.handle);
                if (deleteResult.getErrorCode() != 0) {
                    throw new ErrorCodeException(deleteResult.getErrorCode(),
                            "error in SipCryptor.DeleteCharacter()");
                }
            }
            // If length is zero and the delegate allows it, length goes below zero.
            length--;
        }
    }

    /**
     * 控制键盘背景
     * @param enabled 是否显示键盘背景
     */
	public final void setBackgroundEnabled(boolean enabled) {
		backgroundEnabled = enabled;
		// With enabled false the background is null. Outside touch is turned on either way.
		keyboardView.setBackgroundDrawable(enabled ? new BitmapDrawable() : null);

        // 设置点击弹出键盘外任意区域，关闭键盘。
        keyboardView.setOutsideTouchable(true);
	}

    /**
     * 关闭键盘
     */
    public final void dismissKeyboard() {
		// keyboardView stays null when the package-private no-argument constructor is used.
		if (keyboardView != null && keyboardView.isShowing()) {
            keyboardView.dismiss();
        }
	}
}
