package com.lorvatix.mobile.keyboard;

/**
 * 键盘操作接口，由应用自行实现接口来获得键盘操作消息
 *
 */
public interface KeyboardDelegate {

	/**
	 * 添加字符回调方法
	 *
	 * @param input	输入一个字符
	 * @return 返回结果
	 */
	boolean onInsertCharacters(String input);

    /**
     * 点击确认按钮的回调方法
     *
     */
    void onClickDone();

	/**
	 * 删除字符的回调方法，应用内可以在这里做后台逻辑的处理
	 *
	 * @return 返回结果
	 */
	boolean onDeleteCharacters();

    /**
     * 取消键盘的回调
     */
    void onKeyboardDismiss();
}
