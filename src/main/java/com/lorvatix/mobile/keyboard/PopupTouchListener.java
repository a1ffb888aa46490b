/*
 * Shows an enlarged copy of a pressed key in its own window while the finger is down. On
 * ACTION_DOWN it plays the click sound when config allows it. If a popupImage exists and
 * backgrounds are enabled, it then copies the key's label into popupImage, picks a left, right or
 * centred background by view id, and adds or moves that window through the WindowManager.
 * ACTION_UP from the view that last went down removes it. Every path returns false, so the keys'
 * own click and long-click handling still runs.
 */
package com.lorvatix.mobile.keyboard;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lorvatix.mobile.log.MLog;

/**
 * Popup Image TouchListener
 */
final class PopupTouchListener implements
        View.OnTouchListener {

    /** The SipKeyboardView this listener is watching */
    private SipKeyboardView keyboard;

    /** The view that was touched last time, used for detecting moving between keys */
    private View lastTouchedView;

    /**
     * Creates a PopupTouchListener that watches a SipKeyboardView
     *
     * @param keyboard SipKeyboardView
     */
    PopupTouchListener(SipKeyboardView keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // 播放按键声音
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                keyboard.config.soundEnabled) {
            keyboard.playClick();
        }
        // 未开启高亮,返回
        if (keyboard.popupImage == null ||
                !keyboard.config.backgroundEnabled) return false;

        // The sound check runs before the early return above, so clicks still sound when the popup
        // is off.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 保存选定的组件
            lastTouchedView = v;

            int popupImageX, popupImageY;
            // 获取选定图标的，位置信息
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Every view given this listener must be a LabelKey, or this cast throws
            // ClassCastException.
            keyboard.popupImage.setLabel(((LabelKey) v).getText());

            // Calculate popupImage's coordinates
            popupImageX = location[0] - v.getMeasuredWidth() / 2 - 1;
            // Gravity is LEFT|BOTTOM, so y counts up from the screen bottom. With screenHeight
            // 1920, a key top at 1500 and a height of 120, y = 1920 - 1500 - 120 = 300, which
            // lines the popup's bottom up with the key's bottom.
            popupImageY = keyboard.screenHeight - location[1] - v.getMeasuredHeight();
            // x starts half a key left of the key: a left edge of 200 and a width of 100 give 200
            // - 50 - 1 = 149. The ids below move it a further quarter key, 25 here, and take an
            // off-centre background.
            if (v.getId() == 1000 ||
                    v.getId() == 1010) {
                popupImageX -= v.getMeasuredWidth() / 4;// 往左移一
                keyboard.popupImage.setImageDrawable(keyboard
                        .getDrawable("backgroud_key_pop_right"));
            } else if (v.getId() == 1036) {
                popupImageX -= v.getMeasuredWidth() / 4;// 往左移一
                keyboard.popupImage.setImageDrawable(keyboard
                        .getDrawable("backgroud_key_pop_right"));
            } else if ((v.getId() == 991 ||
                    v.getId() == 1001) ||
                    (v.getId() == 1027)) {
                popupImageX += v.getMeasuredWidth() / 4;// 往右移一个
                keyboard.popupImage.setImageDrawable(keyboard
                        .getDrawable("backgroud_key_pop_left"));
            } else { // 剩余的按键弹窗居中弹窗
                keyboard.popupImage.setImageDrawable(keyboard
                        .getDrawable("backgroud_key_pop"));
            }
            MLog.traceInfo("[SipKeyboardView.addPop]PopImage x: " + popupImageX + " y: " + popupImageY);

            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
            // 设置对齐方式
            wmParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            // 设置位置：相对 组件
            wmParams.x = popupImageX;
            wmParams.y = popupImageY;
            // 设置悬浮窗口长宽数据
            wmParams.width = keyboard.popupImage.getKeyWidth();
            wmParams.height = keyboard.popupImage.getKeyHeight();
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // 设置显示属性，需要注意Flag_Not_Focusable，用以屏蔽键盘输入
            wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wmParams.format = PixelFormat.RGBA_8888;  // 设置图片格式，效果为背景透明
            // 如果已经显示了，就更新它的位置,否则添加最新的的弹出窗
            if (keyboard.popupImage.isShown()) {
                // Reuses the attached window on repeat presses, because addView on a view that is
                // already attached throws IllegalStateException.
                WindowManager windowManager = (WindowManager) keyboard.activity.getSystemService(Context.WINDOW_SERVICE);
                windowManager.updateViewLayout(keyboard.popupImage, wmParams);
            } else {
                WindowManager windowManager = (WindowManager) keyboard.activity.getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(keyboard.popupImage, wmParams);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && lastTouchedView == v) {
            // 恢复popupImage的默认状态
            if (keyboard.popupImage.isShown()) {
                WindowManager windowManager = (WindowManager) keyboard.activity.getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeViewImmediate(keyboard.popupImage);
            }
        }
        return false;
    }
}
