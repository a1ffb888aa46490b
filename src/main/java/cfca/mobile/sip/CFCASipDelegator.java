package cfca.mobile.sip;

/**
 * 安全输入控件的代理，由应用实现，见 {@link SipBox#setSipDelegator(CFCASipDelegator)}
 */
public interface CFCASipDelegator {

    /**
     * "完成"按钮被点击
     */
    void afterClickDown(SipBox sipBox);

    /**
     * 软键盘显示前
     *
     * @param keyboardHeight 键盘高度，从未布局时为 0
     */
    void beforeKeyboardShow(SipBox sipBox, int keyboardHeight);

    /**
     * 软键盘收起时
     *
     * @param keyboardHeight 键盘高度
     */
    void afterKeyboardHidden(SipBox sipBox, int keyboardHeight);
}
