/*
 * Checked exception that carries an int code next to its message.
 */
package com.lorvatix.mobile.log;

/**
 * 带错误码的异常：键盘与加密调用出错时抛出
 */
public class CodeException extends Exception {

    /**
     * Set only in the constructor and read back through getCode.
     */
    private final int code;

    public CodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * @return 错误码
     */
    public int getCode() {
        return code;
    }
}
