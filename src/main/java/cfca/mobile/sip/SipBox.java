/*
 * A password field that replaces the system soft keyboard with a custom keyboard popup
 * (KeyboardConfig and its SipKeyboardView) and keeps the typed secret in a native cryptor, while
 * the visible text holds mask bullets. The keyboard calls back through KeyboardDelegate:
 * onInsertCharacters shows the new input briefly before masking it, onDeleteCharacters trims one
 * character, and onClickDone and onKeyboardDismiss forward to the CFCASipDelegator. Touch, focus
 * and D-pad center all lead to showSecurityKeyBoard, which hides the system IME, places the popup
 * at the bottom and has SipHandler restore the cursor 500 ms later. Several setters also push
 * their value into the KeyboardConfig or, once its cryptor is ready, into the native cryptor
 * through SipCryptorJni.
 */
package cfca.mobile.sip;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvatix.mobile.keyboard.KeyInfo;
import com.lorvatix.mobile.keyboard.KeyboardDelegate;
import com.lorvatix.mobile.keyboard.KeyboardConfig;
import com.lorvatix.mobile.keyboard.KeyboardStyle;
import com.lorvatix.mobile.keyboard.SipKeyboardView;
import com.lorvatix.mobile.log.CodeException;
import com.lorvatix.mobile.log.MLog;
import com.lorvatix.mobile.sipcryptor.JniResult;
import com.lorvatix.mobile.sipcryptor.SipCryptorJni;

/**
 * 安全输入控件
 */
public class SipBox extends EditText implements KeyboardDelegate {

    /**
     * Values for keyBoardType; currentKeyboardType maps NUMBER_KEYBOARD to
     * KeyboardStyle.NUMBER_KEYBOARD and any other int to the complete keyboard.
     */
    public static final int COMPLETE_KEYBOARD = 0;
    public static final int NUMBER_KEYBOARD = 1;
    private static final String LOG_FILE_NAME = "/cfcalog.log";
    /**
     * Size limit passed to MLog.init: 100 * 1024 = 102400.
     */
    private static final int LOG_MAX_SIZE = 100 * 1024;
    private static final String VERSION_NAME = "3.0.0.5";
    /**
     * Mask character; refreshMaskedText puts one bullet per shown character, so the visible length
     * still equals the number of characters typed.
     */
    private static final String BULLET_CHAR = "\u2022";
    /**
     * Read without a namespace by the attribute constructor; when absent the default is
     * COMPLETE_KEYBOARD.
     */
    private static final String KEYBOARD_TYPE_ATTR = "KeyBoardType";
    private static int defaultKeyBoardType = SipBox.NUMBER_KEYBOARD;
    private String serverRandomKey;
    /**
     * Created by initKeyboard or lazily by showSecurityKeyBoard; it stays null if KeyboardConfig
     * construction throws, so most methods check it before use.
     */
    private KeyboardConfig keyboard;
    /**
     * Null when the attribute constructor receives a context that is not an Activity; in that case
     * no keyboard is created either.
     */
    private Activity activity;
    /**
     * Defaults 6 and 8. The minimum is copied into the config and checked by getValue; the maximum
     * is compared with keyboard.currentLength in onInsertCharacters and becomes a LengthFilter
     * only through setPasswordMaxLength.
     */
    private int passwordMinLength = 6;
    private int passwordMaxLength = 8;
    /**
     * Reaches the native GetEncryptedValue through config.outputValueType.
     */
    private int outputValueType = 1;
    private String passwordRegex = "[]";
    private CFCASipDelegator sipDelegator;
    private int keyBoardType = SipBox.COMPLETE_KEYBOARD;
    /**
     * Bound to the thread that constructs the box; it carries both the delayed cursor restore
     * (what = 1) and maskTask.
     */
    private SipHandler handler = new SipHandler(this);
    /**
     * One shared instance, so onInsertCharacters can cancel a pending mask with removeCallbacks
     * before posting a new one.
     */
    private Runnable maskTask = new Runnable() {
        @Override
        public void run() {
            refreshMaskedText();
        }
    };

    public SipBox(Activity activity) {
        // The view is built on the application context, so activity is kept separately for the
        // window, system services and the UI thread.
        super(activity.getApplicationContext());
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Log file is cfcalog.log in the app's files directory.
        MLog.init(activity.getFilesDir().getAbsolutePath() + LOG_FILE_NAME, LOG_MAX_SIZE);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Touch and focus both open the custom keyboard; each listener holds a strong reference to
        // this box.
        setOnTouchListener(new TouchListener(this));
        setOnFocusChangeListener(new FocusChangeListener(this));
        setLongClickable(false);
        setClickable(false);
        // keyBoardType still has its field default here, so this constructor always builds the
        // complete keyboard.
        initKeyboard();
    }

    public SipBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            MLog.init(activity.getFilesDir().getAbsolutePath() + LOG_FILE_NAME, LOG_MAX_SIZE);
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            setOnTouchListener(new TouchListener(this));
            setOnFocusChangeListener(new FocusChangeListener(this));
            // Read before initKeyboard so the keyboard is built with the style from the layout; 1
            // selects the number keyboard, anything else the full one.
            keyBoardType = attrs.getAttributeIntValue(null, KEYBOARD_TYPE_ATTR, SipBox.COMPLETE_KEYBOARD);
            initKeyboard();
        }
        // These two calls run even when context is not an Activity, the only setup done in that
        // case.
        setLongClickable(false);
        setClickable(false);
    }

    /**
     * Builds the config for the current type with random keys on, copies the min length and output
     * type, then fixes settings: no reshuffle on each show, digit order reset once, sound on. A
     * CodeException is logged, and keyboard stays null if the constructor itself threw.
     */
    private void initKeyboard() {
        try {
            boolean randomKeysEnabled = true;
            keyboard = new KeyboardConfig(activity, this, currentKeyboardType(), randomKeysEnabled);
            keyboard.minLength = passwordMinLength;
            keyboard.outputValueType = outputValueType;
            // While resetOnShow stays false, showSecurityKeyBoard skips shuffleDigitKeys.
            keyboard.resetOnShow = false;
            SipKeyboardView keyboardView = keyboard.keyboardView;
            // Set before shuffleDigitKeys so the reset below runs with it.
            keyboardView.shuffleEnabled = false;
            keyboardView.shuffleDigitKeys();
            keyboard.digitKeysShuffled = true;
            keyboard.soundEnabled = true;
            if (keyboard.activity != null) {
                ((AudioManager) keyboard.activity.getSystemService(Context.AUDIO_SERVICE)).loadSoundEffects();
            }
            keyboard.setShuffled(false);
            // The popup view is not focusable, so focus stays with this box while the popup is
            // open.
            keyboard.keyboardView.setFocusable(false);
        } catch (CodeException e) {
            MLog.traceError("error in SipBox.intKeyboard(): CodeException:" + e.getCode() + e.getMessage());
        }
    }

    /**
     * Appends the raw text on the UI thread and moves the caret to the end; the text stays
     * readable until maskTask or the next insert masks it.
     */
    private void showMaskedText(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getText().append(text);
                setSelection(getText().length());
            }
        });
    }

    private KeyboardStyle currentKeyboardType() {
        KeyboardStyle keyboardType = KeyboardStyle.COMPLETE_KEYBOARD;
        if (keyBoardType == SipBox.NUMBER_KEYBOARD) {
            keyboardType = KeyboardStyle.NUMBER_KEYBOARD;
        }
        return keyboardType;
    }

    /**
     * Returns false without effect when the popup is already showing, true otherwise; true does
     * not mean the popup appeared, since it is shown only when the root view has a window token.
     * Throws CodeException only from the lazy KeyboardConfig construction.
     */
    final boolean showSecurityKeyBoard() throws CodeException {
        boolean shown = true;

        if (keyboard != null && keyboard.keyboardView.isShowing()) {
            shown = false;
        } else {
            setCursorVisible(true);

            // The system IME is hidden so only the custom keyboard takes input.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            }

            if (keyboard == null) {
                // Fallback when no config exists; it always uses the complete style and none of
                // initKeyboard's shuffle or sound settings.
                keyboard = new KeyboardConfig(activity, this, KeyboardStyle.COMPLETE_KEYBOARD, true);
                keyboard.minLength = passwordMinLength;
                keyboard.outputValueType = outputValueType;
            }

            // Without a window token the view is not attached yet, so the popup is skipped but
            // focus and cursor handling still run.
            if (getRootView().getWindowToken() != null) {
                if (sipDelegator != null) {
                    // The delegator receives the popup height before the popup opens.
                    sipDelegator.beforeKeyboardShow(this, keyboard.keyboardView.getHeight());
                }

                View rootView = getRootView();
                if (keyboard.keyboardView != null && !keyboard.keyboardView.isShowing()
                        && rootView.getRootView().getWindowToken() != null) {
                    int[] location = new int[2];
                    rootView.getRootView().getLocationOnScreen(location);
                    // offset between the bottom of the root view and the bottom of the screen
                    int offsetY = location[1] + rootView.getRootView().getHeight()
                            - keyboard.activity.getWindowManager().getDefaultDisplay().getHeight();
                    if (keyboard.resetOnShow) {
                        keyboard.keyboardView.shuffleDigitKeys();
                    }
                    if (keyboard.style == KeyboardStyle.COMPLETE_KEYBOARD) {
                        SipKeyboardView keyboardView = keyboard.keyboardView;
                        // The full keyboard always opens on shift state 0, the lower-case letters.
                        keyboardView.shiftState = 0;
                        keyboardView.switchCase();
                    }
                    keyboard.keyboardView.showAtLocation(rootView.getRootView(), Gravity.BOTTOM, 0, offsetY);
                }
            }

            // If focus is gained here, the focus listener calls back into this method, which
            // returns early because the popup is now showing.
            requestFocus();

            // The cursor is hidden now; SipHandler shows it again 500 ms later on message what =
            // 1.
            setCursorVisible(false);

            Message msg = new Message();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 500);
        }

        return shown;
    }

    private KeyboardConfig getKeyboard() {
        return keyboard;
    }

    /**
     * Replaces the whole text with as many bullets as it has characters, e.g. "••7" becomes "•••".
     * The length is read on the caller's thread, the rebuild runs on the UI thread, and nothing is
     * posted when the text is empty.
     */
    final void refreshMaskedText() {
        final Editable editable = getText();
        if (editable.length() > 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StringBuilder masked = new StringBuilder();
                    for (int index = 0; index < editable.length(); index++) {
                        masked.append(BULLET_CHAR);
                    }
                    editable.replace(0, editable.length(), masked);
                }
            });
        }
    }

    /**
     * 获取当前版本号
     *
     * @return 版本号
     */
    public static String getVersion() {
        return VERSION_NAME;
    }

    /**
     * 清除安全输入控件的值
     */
    public void clearText() {
        // Clears the native input first and resets currentLength so the min and max checks start
        // from zero. A native error is logged and leaves currentLength unchanged, but the visible
        // text is still emptied below.
        if (keyboard != null) {
            try {
                KeyboardConfig config = keyboard;
                if (config.cryptorReady) {
                    JniResult result = SipCryptorJni.ClearAllCharacters(config.cryptor.handle);
                    if (result.getErrorCode() != 0) {
                        throw new CodeException(result.getErrorCode(), "error in SipCryptor.ClearAllCharacters()");
                    }
                }
                config.currentLength = 0;
            } catch (CodeException e) {
                MLog.traceError("error in SipBox.clearText(): CodeException:" + e.getCode() + e.getMessage());
            }
        }

        final Editable editable = getText();
        if (editable.length() > 0) {
            editable.delete(0, editable.length());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A long press on Menu is consumed and reaches no other handler.
        if (event.isLongPress() && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * @return 当前设置的键盘类型
     */
    public int getKeyBoardType() {
        return keyBoardType;
    }

    /**
     * @return 当前设置的输出类型
     */
    public int getOutputValueType() {
        return outputValueType;
    }

    /**
     * @return 获取当前设置的输入最大长度
     */
    public int getPasswordMaxLength() {
        return passwordMaxLength;
    }

    /**
     * @return 获取当前设置的输入最小长度
     */
    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    /**
     * @return 当前设置的正则表达式
     */
    public String getPasswordRegularExpression() {
        return passwordRegex;
    }

    /**
     * @return 当前设置的代理
     */
    public CFCASipDelegator getSipDelegator() {
        return sipDelegator;
    }

    /**
     * 获取密码值。
     *
     * <p>获取的密码值属于当前安全输入控件。
     * 如果当前输入长度少于所要求的最小密码位数<code>minLength</code>，
     * 则会抛出{@link CodeException}
     * </p>
     *
     * @return 安全输入控件中的值对象
     * @throws CodeException 密码明文值长度小于设置的最小要求密码位数，或加密出错
     */
    public SipResult getValue() throws CodeException {
        // Returns null when keyboard is null or its cryptor is not ready. The encrypted value uses
        // config.outputValueType, which setOutputValueType keeps in step.
        KeyInfo info = null;
        SipResult result = null;
        if (keyboard != null) {
            KeyboardConfig config = keyboard;
            if (config.cryptorReady) {
                // The check uses the keyboard's count of typed characters, not the masked text:
                // with minLength 6 and 5 typed, it throws.
                if (config.minLength > config.currentLength) {
                    throw new CodeException(-1073676285, " input is shorter than minLength");
                }
                info = new KeyInfo();
                JniResult valueResult = SipCryptorJni.GetEncryptedValue(config.cryptor.handle, config.outputValueType);
                if (valueResult.getErrorCode() != 0) {
                    throw new CodeException(valueResult.getErrorCode(), "error in SipCryptor.getEncryptedValue()");
                }
                info.display = valueResult.getStringResult();
                JniResult randomResult = SipCryptorJni.GetEncryptedClientRandom(config.cryptor.handle);
                if (randomResult.getErrorCode() != 0) {
                    throw new CodeException(randomResult.getErrorCode(),
                            "error in SipCryptor.getEncryptedClientRandom()");
                }
                info.value = randomResult.getStringResult();
            }
            if (info == null) {
                return null;
            }
            result = new SipResult();
            // info.display holds the encrypted password and info.value the encrypted client
            // random, as filled above.
            result.encryptedValue = info.display;
            result.encryptedClientRandom = info.value;
        }
        return result;
    }

    /**
     * 隐藏已显示的安全输入键盘，如果安全输入键盘不存在或者不可见，则什么都不发生
     */
    public void hideSecurityKeyBoard() {
        if (keyboard != null && keyboard.keyboardView.isShowing()) {
            // dismiss ends in onKeyboardDismiss, which tells the delegator.
            keyboard.dismiss();
        }
    }

    /**
     * 比较安全输入控件之间的输入值是否相同
     *
     * @param other 比较的安全输入控件
     * @return 是否相同
     * @throws CodeException 如果比较时出错
     */
    public boolean inputEqualsWith(SipBox other) throws CodeException {
        boolean equal;
        // The values are compared by the native cryptor handles, not as text. It is false when
        // either box lacks a keyboard or either cryptor is not ready.
        if (keyboard != null && other != null && other.keyboard != null) {
            KeyboardConfig config = keyboard;
            KeyboardConfig otherConfig = other.keyboard;
            if (!config.cryptorReady || !otherConfig.cryptorReady) {
                equal = false;
            } else {
                JniResult result = SipCryptorJni.CheckInputValueMatch(config.cryptor.handle, otherConfig.cryptor.handle);
                if (result.getErrorCode() != 0) {
                    // A native error throws here instead of being reported as false.
                    throw new CodeException(result.getErrorCode(), "error in SipCryptor.CheckInputValueMatch()");
                }
                equal = result.getBoolResult();
            }
        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * 响应"确定"键的点击动作
     */
    @Override
    public void onClickDone() {
        if (sipDelegator != null) {
            sipDelegator.afterClickDown(this);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each time the framework builds an input connection, the system IME is hidden again so it
        // does not open alongside the custom keyboard.
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            }
        }
        return inputConnection;
    }

    @Override
    public boolean onDeleteCharacters() {
        // Removes the last visible character on the UI thread, e.g. "•••" becomes "••". It returns
        // true when text was present, though the deletion itself runs later.
        boolean isDelete = false;
        final Editable editable = getText();
        if (editable.length() > 0) {
            isDelete = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    editable.delete(editable.length() - 1, editable.length());
                }
            });
        }
        return isDelete;
    }

    @Override
    public boolean onInsertCharacters(String input) {
        boolean dealt = true;
        // Refuses input once keyboard.currentLength reaches passwordMaxLength; with the default 8
        // the ninth character returns false. Without a keyboard no limit applies here.
        if (keyboard != null && keyboard.currentLength >= passwordMaxLength) {
            dealt = false;
        } else {
            // mask what is already shown, append the new text and mask it after a delay
            handler.removeCallbacks(maskTask);
            refreshMaskedText();
            showMaskedText(input);
            handler.postDelayed(maskTask, 1000);
        }
        return dealt;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The input type is TYPE_NULL while the key is down and is restored on key up, the
                // same pattern TouchListener uses.
                setInputType(InputType.TYPE_NULL);
                setSelection(getText().length());
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back closes the popup and is consumed; with no popup open it falls through to
                // default handling.
                if (keyboard != null && keyboard.keyboardView.isShowing()) {
                    hideSecurityKeyBoard();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                try {
                    // A failure to show is only logged; the input type is restored either way.
                    showSecurityKeyBoard();
                } catch (CodeException e) {
                    MLog.traceError("error in SipBox.onKeyUp(): CodeException:" + e.getCode() + e.getMessage());
                }
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                setSelection(getText().length());
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onKeyboardDismiss() {
        if (sipDelegator != null) {
            // The delegator receives the height of the view being dismissed.
            sipDelegator.afterKeyboardHidden(this, keyboard.keyboardView.getHeight());
        }
    }

    /**
     * 设置键盘类型
     *
     * <p>有<code>COMPLETE_KEYBOARD</code> or <code>NUMBER_KEYBOARD</code>
     * 两种，默认为全键盘
     * </p>
     *
     * @param keyboardType 键盘类型
     */
    public void setKeyBoardType(int keyboardType) {
        // Rebuilds only when the mapped style changes, so switching from 0 to 2 keeps the complete
        // keyboard. The old popup is dismissed first, a new SipKeyboardView is created for the new
        // style, and the existing shuffled flag is applied again. Without a keyboard only
        // keyBoardType changes, and the lazy build in showSecurityKeyBoard uses the complete style
        // regardless.
        keyBoardType = keyboardType;
        if (keyboard != null) {
            KeyboardConfig config = keyboard;
            KeyboardStyle style = currentKeyboardType();
            if (config.style != style) {
                config.dismiss();
                config.keyboardView = SipKeyboardView.createKeyboard(config.activity, config, style);
                config.style = style;
                config.setShuffled(config.shuffled);
            }
        }
    }

    /**
     * 设置加密密钥
     *
     * @param key 密钥
     */
    public void setKeyToEncrypt(int key) {
        // The key is not kept in a field, so it takes effect only if the cryptor is ready at call
        // time.
        if (keyboard != null) {
            try {
                KeyboardConfig config = keyboard;
                if (config.cryptorReady) {
                    JniResult result = SipCryptorJni.SetPublicKeyToEncrypt(config.cryptor.handle, key);
                    if (result.getErrorCode() != 0) {
                        throw new CodeException(result.getErrorCode(), "error in SipCryptor.SetPublicKeyToEncrypt()");
                    }
                }
            } catch (CodeException e) {
                MLog.traceError("error in SipBox.setKeyToEncrypt(): CodeException:" + e.getCode() + e.getMessage());
            }
        }
    }

    /**
     * 设置输出值类型
     *
     * @param type 输出值类型
     */
    public void setOutputValueType(int type) {
        if (keyboard != null) {
            keyboard.outputValueType = type;
        }
        outputValueType = type;
    }

    /**
     * 设置输入最大长度
     *
     * <p>如果再输入则安全输入控件无响应</p>
     *
     * @param passwordMaxLength 密码最大长度
     */
    public void setPasswordMaxLength(int passwordMaxLength) {
        this.passwordMaxLength = passwordMaxLength;
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(passwordMaxLength);
        // The LengthFilter caps the visible text at the same count; setFilters replaces any
        // filters set before.
        this.setFilters(filterArray);
    }

    /**
     * 设置输入最小长度
     *
     * <p>如果输入长度小于最小长度，则获取密码值的时候将抛出异常</p>
     *
     * @param passwordMinLength 密码最小长度
     */
    public void setPasswordMinLength(int passwordMinLength) {
        if (keyboard != null) {
            // getValue compares config.minLength, so the value must reach the keyboard; a config
            // built later in showSecurityKeyBoard copies the field instead.
            keyboard.minLength = passwordMinLength;
        }
        this.passwordMinLength = passwordMinLength;
    }

    /**
     * 设置输入限制的正则表达式
     *
     * @param passwordRegex 正则表达式
     */
    public void setPasswordRegularExpression(String passwordRegex) {
        // The regex is stored on the config and sent to SetMatchReg only when the cryptor is
        // ready; null is stored but not sent. The box's own field is updated even if the native
        // call fails.
        if (keyboard != null) {
            try {
                KeyboardConfig config = keyboard;
                if (config.cryptorReady) {
                    config.passwordRegex = passwordRegex;
                    if (passwordRegex != null) {
                        JniResult result = SipCryptorJni.SetMatchReg(config.cryptor.handle, passwordRegex);
                        if (result.getErrorCode() != 0) {
                            throw new CodeException(result.getErrorCode(), "error in SipCryptor.SetMatchReg()");
                        }
                    }
                }
            } catch (CodeException e) {
                MLog.traceError("error in SipBox.setPasswordRegularExpression(): CodeException:" + e.getCode()
                        + e.getMessage());
            }
        }
        this.passwordRegex = passwordRegex;
    }

    /**
     * 设置密码加密时的服务器随机因子
     *
     * @param randomKey_S 服务器随机因子
     */
    public void setRandomKey_S(String randomKey_S) {
        this.serverRandomKey = randomKey_S;
        // Null or empty values are stored but not sent; a non-empty value goes to SetServerRandom
        // when the cryptor is ready.
        if (this.serverRandomKey != null && this.serverRandomKey.length() > 0) {
            if (keyboard != null) {
                try {
                    KeyboardConfig config = keyboard;
                    if (config.cryptorReady) {
                        JniResult result = SipCryptorJni.SetServerRandom(config.cryptor.handle, randomKey_S);
                        if (result.getErrorCode() != 0) {
                            throw new CodeException(result.getErrorCode(), "error in SipCryptor.SetServerRandom()");
                        }
                    }
                } catch (CodeException e) {
                    MLog.traceError("error in SipBox.setRandomKey_S(): CodeException:" + e.getCode() + e.getMessage());
                }
            }
        }
    }

    /**
     * 设置安全输入控件的代理，目前有三个操作：
     * <ul>
     * <li>完成按钮被点击</li>
     * <li>软键盘显示前</li>
     * <li>软键盘收起时</li>
     * </ul>
     *
     * @param cfcaSipDelegator 安全输入控件的代理
     */
    public void setSipDelegator(CFCASipDelegator cfcaSipDelegator) {
        // May be null; every call site that uses the delegator checks for null first.
        this.sipDelegator = cfcaSipDelegator;
    }

}
