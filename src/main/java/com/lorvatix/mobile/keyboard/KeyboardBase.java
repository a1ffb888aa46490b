/*
 * Shared base for keyboard layouts. It holds sizes for a 640 by 432 design layout, derives key
 * margins from the row and column counts a subclass reports, rescales everything to the screen,
 * and provides helpers that create keys and size text and images. create picks the subclass by
 * style and runs initLayoutParams before scaleLayoutParams, because scaling multiplies the margins
 * that initialisation computed. keyboardView is null after construction and must be assigned
 * before any create helper runs, since each one fetches its background through
 * keyboardView.getDrawable.
 */
package com.lorvatix.mobile.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.log.MLog;

/**
 * 依据键盘输入类型的不同进行布局。
 */
public abstract class KeyboardBase {

    RelativeLayout container;
    int layoutWidth, layoutHeight, horizontalMargin, verticalMargin, doneKeyHeight, deleteKeyHeight,
            doneKeyWidth, deleteKeyWidth, buttonTextSize;
    float scale;
    int keyHeight;
  //是否横屏状态
    boolean horizontal;
    Activity activity;
    SipKeyboardView keyboardView;
    boolean popupEnabled = true;

    /**
     * 键盘布局类，用于确定按钮的位置。
     *
     * @param activity 上下文
     */
    KeyboardBase(Activity activity) {
        horizontal = false;
        layoutWidth = 640;
        layoutHeight = 432;
        scale = 1.f;
        // 此处高度未考虑密度
        keyHeight = 68;
        doneKeyHeight = keyHeight;
        deleteKeyHeight = keyHeight;
        buttonTextSize = 1;
        keyboardView = null;
        this.activity = activity;
    }

    /**
     * Any style other than NUMBER_KEYBOARD, including null, produces the full keyboard.
     */
    static KeyboardBase create(Activity activity, KeyboardStyle style) {
        KeyboardBase layouter;
        if (style == KeyboardStyle.NUMBER_KEYBOARD) {
            layouter = new NumberKeyboard(activity);
        } else {
            layouter = new CompleteKeyboard(activity);
        }
        layouter.initLayoutParams();
        layouter.scaleLayoutParams();
        return layouter;
    }

    /**
     * Takes the smaller of the width and height factors, so the aspect ratio is kept, and then
     * halves it. For an 86 by 68 button and a 40 by 40 bitmap: min(2.15, 1.7) = 1.7, halved to
     * 0.85, giving 34 by 34.
     */
    static void setScaledImage(ImageButton button, Bitmap bitmap, float width, float height,
                               float ratio) {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float factor = width / bitmapWidth;
        float heightFactor = height / bitmapHeight;
        if (factor > heightFactor) {
            factor = heightFactor;
        }
        // 图片始终缩放到按钮可容纳大小的一半
        factor = factor * 0.5f;
        button.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                (int) (factor * bitmapWidth), (int) (factor * bitmapHeight), true));
    }

    /**
     * 根据宽高决定字体大小
     *
     * @param width    宽
     * @param height   高
     * @param text     字符串
     * @param ratio    height 与字符串高的比例，例如1/2就传2
     * @return 子字体大小
     */
    final int calcTextSize(int width, int height, String text, float ratio) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        float scaledDensity = dm.scaledDensity;
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        int textSize = 3;
        // Grows the size by one until the text's ascent (-bounds.top) or width passes height/ratio
        // or width/ratio, and then takes the last size that did not. text must be non-empty, or the
        // bounds stay empty and the loop never ends.
        for (; -bounds.top <= height / ratio && bounds.right <= width / ratio; ++textSize) {
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
        }
        // The loop exits one past the first size that overflowed, so subtracting two gives the
        // last size that fitted. If 20 is the first to overflow, textSize is 21 on exit and 19 is
        // kept.
        textSize -= 2;
        // Dividing by scaledDensity converts the pixel size into the scaled units that setTextSize
        // takes, for example 19 / 2.0 becomes 9.
        return (int) (textSize / scaledDensity);
    }

    final RepeatButton createRepeatButton(Context context, int id,
                                          String drawable) {

        RepeatButton repeatButton = new RepeatButton(context);
        repeatButton.setId(id);

        repeatButton.setBackgroundDrawable(keyboardView.getDrawable(drawable));
        repeatButton.setPadding(0, 0, 0, 0);

        return repeatButton;
    }


    final LabelKey createLabelKey(char text, int id,
                                  String drawable) {

        LabelKey labelKey = new LabelKey(activity);
        labelKey.setLabel(String.valueOf(text));
        labelKey.setId(id);

        labelKey.setBackgroundDrawable(keyboardView.getDrawable(drawable));

        return labelKey;
    }

    abstract void layoutKeys();

    final ImageButton createImageButton(Context context, int id,
                                        String drawable) {

        ImageButton imageButton = new ImageButton(context);
        imageButton.setId(id);

        imageButton.setBackgroundDrawable(keyboardView.getDrawable(drawable));
        imageButton.setPadding(0, 0, 0, 0);
        return imageButton;
    }

    void initLayoutParams() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        // True when the screen is wider than it is tall.
        horizontal = (height < width);
        // Height not used by keys is split evenly, half above and half below each row, and
        // likewise for each column. For the full keyboard: (432 - 5*68)/5/2 = 9 and (640 -
        // 10*54)/10/2 = 5.
        verticalMargin = (layoutHeight - getRows() * getKeyHeight()) / getRows() / 2;
        horizontalMargin = (layoutWidth - getColumns() * getKeyWidth()) / getColumns() / 2;
        MLog.traceInfo("[KeyboardLayouter.initKeyBoardLayoutParams]isHorizontal: " + horizontal +
                " margin_key_vertical: " + verticalMargin + " margin_key_horiaonal: " + horizontalMargin);
    }

    abstract void createSpecialKeys();

    abstract void bindTouchListeners();

    protected void scaleLayoutParams() {
        int width;
        // 按屏幕较短的一边缩放
        if (horizontal) {
            width = getScreenHeight();
        } else {
            width = getScreenWidth();
        }
        // Scaling by the shorter side makes the design layout fit in either orientation.
        // layoutWidth then becomes the full screen width, which in landscape leaves extra width
        // for subclasses to put into margins.
        scale = (((float) width) / layoutWidth);
        layoutWidth = getScreenWidth();
        // Compound assignment on an int truncates after multiplying, so 68 * 1.6875 = 114.75
        // becomes 114.
        keyHeight *= scale;
        layoutHeight *= scale;
        horizontalMargin *= scale;
        verticalMargin *= scale;
        doneKeyHeight = keyHeight;
        deleteKeyHeight = keyHeight;
    }

    abstract int getKeyWidth();

    abstract int getColumns();

    abstract int getKeyHeight();

    abstract int getRows();

    public final int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public final int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }
}
