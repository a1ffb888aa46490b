/*
 * Builds the full keyboard in the RelativeLayout container as two pages added to the same
 * container. The letter page has a row of ten digits, three letter rows, and a bottom row with
 * symbol-switch, space and done buttons. The symbol page has four symbol rows with its own
 * letter-switch, backspace and finish buttons. Sizes start as values for the 640 by 432 design
 * layout of KeyboardBase, are adjusted in initLayoutParams and then multiplied by scale in
 * scaleLayoutParams. Each key is placed by view id: it sits RIGHT_OF the previous id, and each row
 * hangs BELOW the first key of the row above, so the id ranges here must not overlap.
 */
package com.lorvatix.mobile.keyboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.log.MLog;

/**
 * 依据键盘类型进行布局，此处为全键盘模式。
 */
public final class CompleteKeyboard extends KeyboardBase {

    /**
     * Design-layout sizes in pixels until scaleLayoutParams multiplies them; keyWidth, columns and
     * rowCount also reach the base margin calculation through the getters at the end.
     */
    private int keyWidth, columns, rowCount,
            popupWidth, popupHeight, leftMargin, topMargin,
            rowMargin, keyMargin, backspaceKeyWidth, backspaceKeyHeight,
            finishKeyWidth, finishKeyHeight, letterKeyWidth;
    private int shiftKeyWidth, shiftKeyHeight, symbolKeyWidth, symbolKeyHeight, spaceKeyWidth, spaceKeyHeight;
    /**
     * upperRowCount, which is four, multiplies rowKeyHeight in the height sums for rowMargin and
     * firstRowTop; firstRowTop is set only in scaleLayoutParams.
     */
    private int upperRowCount, rowKeyWidth, rowKeyHeight, firstRowTop, letterKeyHeight;

    /**
     * 全键盘模式布局。
     *
     * @param activity 上下文
     */
    CompleteKeyboard(Activity activity) {
        // keyHeight is 68 from the base constructor, so before scaling rowKeyHeight is 78 and the
        // popup is 108 by 162. Widths such as shiftKeyWidth and finishKeyWidth stay zero until
        // initLayoutParams fills them.
        super(activity);
        keyWidth = 54;
        columns = 10;
        popupWidth = 2 * keyWidth;
        popupHeight = popupWidth * 3 / 2;
        shiftKeyHeight = keyHeight;
        symbolKeyHeight = keyHeight;
        spaceKeyWidth = 374;
        spaceKeyHeight = keyHeight;
        leftMargin = 0;
        topMargin = 0;
        rowCount = 5;
        upperRowCount = 4;
        rowKeyWidth = keyWidth;
        rowKeyHeight = keyHeight + 10;
        finishKeyHeight = rowKeyHeight;
        backspaceKeyHeight = rowKeyHeight;
        letterKeyHeight = rowKeyHeight;
    }

    /**
     * Ids from 1027 through LAST_SYMBOL_ID get the symbol background. All other ids use the letter
     * background.
     */
    private LabelKey createKey(char keyChar, int id) {
        LabelKey key;
        // 符号键的 id 从 1027 开始
        if (id >= 1027 && id <= KeyCharacters.LAST_SYMBOL_ID) {
            key = super.createLabelKey(keyChar, id, "background_symbol_input");
        } else {
            key = super.createLabelKey(keyChar, id, "backgroud_key_letter");
        }
        // A touch listener is attached only if no popup is showing when the key is created; keys
        // created while a popup is up get none.
        if (!keyboardView.popupShown) {
            key.setOnTouchListener(keyboardView.touchListener);
        }
        return key;
    }

    /**
     * Ids 1027 to 1036; the first key, 1027, is the anchor the second symbol row hangs below.
     */
    private void layoutSymbolRowOne() {

        for (int i = 0; i < 10; ++i) {
            int id = 1027 + i;
            char text = KeyCharacters._SYMBOL_1[i];
            LabelKey keyLabel = createKey(text, id);

            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(rowKeyWidth, rowKeyHeight);

            layout.setMargins(keyMargin, firstRowTop, keyMargin, rowMargin);

            // The first symbol row hangs from the top, offset by firstRowTop.
            layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // The first key is pinned to the parent's left edge at leftMargin, replacing the
            // margins set above; the rest chain RIGHT_OF the previous id.
            if (i == 0) {
                layout.setMargins(leftMargin, firstRowTop, keyMargin, rowMargin);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                layout.addRule(RelativeLayout.RIGHT_OF, id - 1);
            }

            keyboardView.symbolKeys.add(keyLabel);
            container.addView(keyLabel, layout);
        }
    }

    /**
     * Nine keys, ids 1037 to 1045, indented by half a key so they sit between the keys of the row
     * above.
     */
    private void layoutSymbolRowTwo() {
        for (int i = 0; i < 9; ++i) {
            int id = 1037 + i;
            char text = KeyCharacters._SYMBOL_2[i];
            LabelKey keyLabel = createKey(text, id);

            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(rowKeyWidth, rowKeyHeight);

            if (i == 0) {
                layout.setMargins(leftMargin + rowKeyWidth / 2, rowMargin, keyMargin, rowMargin);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // BELOW 1027 puts this row under the first symbol row. The other keys ALIGN_BOTTOM
                // with 1037, so the whole row shares one baseline.
                layout.addRule(RelativeLayout.BELOW, 1027);
            } else {
                layout.setMargins(keyMargin, rowMargin, keyMargin, 0);
                layout.addRule(RelativeLayout.RIGHT_OF, id - 1);
                layout.addRule(RelativeLayout.ALIGN_BOTTOM, 1037);
            }

            keyboardView.symbolKeys.add(keyLabel);
            container.addView(keyLabel, layout);
        }
    }

    /**
     * Seven keys, ids 1046 to 1052, also indented by half a key, followed by the backspace key.
     */
    private void layoutSymbolRowThree() {
        for (int i = 0; i < 7; ++i) {
            int id = 1046 + i;
            char text = KeyCharacters._SYMBOL_3[i];
            LabelKey keyLabel = createKey(text, id);

            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(rowKeyWidth, rowKeyHeight);

            if (i == 0) {
                layout.setMargins(leftMargin + rowKeyWidth / 2, rowMargin, keyMargin, rowMargin);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layout.addRule(RelativeLayout.BELOW, 1037);
            } else {
                layout.setMargins(keyMargin, rowMargin, keyMargin, 0);
                layout.addRule(RelativeLayout.RIGHT_OF, id - 1);
                layout.addRule(RelativeLayout.ALIGN_BOTTOM, 1046);
            }

            keyboardView.symbolKeys.add(keyLabel);
            container.addView(keyLabel, layout);
        }

        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(backspaceKeyWidth, backspaceKeyHeight);

        layout.setMargins(keyMargin, rowMargin, keyMargin, 0);

        // 1052 is the last key of this row, so backspace ends it, level with the row through
        // ALIGN_BOTTOM 1046.
        layout.addRule(RelativeLayout.RIGHT_OF, 1052);
        layout.addRule(RelativeLayout.ALIGN_BOTTOM, 1046);
        container.addView(keyboardView.backspaceKey, layout);
    }

    /**
     * Bottom symbol row: the letter button at the bottom-left, symbol ids 1053 to 1058 after it,
     * then the finish button; all use ALIGN_PARENT_BOTTOM.
     */
    private void layoutSymbolRowFour() {
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(letterKeyWidth, letterKeyHeight);

        layout.setMargins(leftMargin, rowMargin, keyMargin, verticalMargin);

        // The letter button, id 120, anchors the bottom-left corner, and the six symbol keys chain
        // to its right.
        layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(keyboardView.letterButton, layout);
        for (int i = 0; i < 6; ++i) {
            int id = 1053 + i;
            char text = KeyCharacters._SYMBOL_4[i];
            LabelKey keyLabel = createKey(text, id);

            layout = new RelativeLayout.LayoutParams(rowKeyWidth, rowKeyHeight);
            layout.setMargins(keyMargin, rowMargin, keyMargin, verticalMargin);
            if (i == 0) {
                // 120 is the id that createSpecialKeys gives letterButton.
                layout.addRule(RelativeLayout.RIGHT_OF, 120);
            } else {
                layout.addRule(RelativeLayout.RIGHT_OF, id - 1);
            }
            layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            keyboardView.symbolKeys.add(keyLabel);
            container.addView(keyLabel, layout);
        }

        layout = new RelativeLayout.LayoutParams(finishKeyWidth, finishKeyHeight);

        layout.setMargins(keyMargin, rowMargin, keyMargin, verticalMargin);

        // The finish button follows the key whose id is LAST_SYMBOL_ID, the same bound that
        // createKey uses to choose symbol backgrounds.
        layout.addRule(RelativeLayout.RIGHT_OF, KeyCharacters.LAST_SYMBOL_ID);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(keyboardView.finishButton, layout);
    }

    /**
     * Shift key, letter ids 1020 to 1026, then the delete key. At design size, 86 + 7*54 + 86 =
     * 550, plus 5 on each side of nine keys, gives 640, the full design width.
     */
    private void layoutLetterRowThree() {
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(shiftKeyWidth, shiftKeyHeight);

        layout.setMargins(leftMargin, verticalMargin, horizontalMargin, verticalMargin);

        // 1011 is the first key of letter row two. 106 is the shift key's id, and the letters
        // below align their bottoms with it.
        layout.addRule(RelativeLayout.BELOW, 1011);
        layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        container.addView(keyboardView.shiftKey, layout);

        for (int i = 0; i < 7; ++i) {
            int id = 1020 + i;
            char text = KeyCharacters._LETTER_3[i];
            LabelKey keyLabel = createKey(text, id);

            layout = new RelativeLayout.LayoutParams(keyWidth, keyHeight);

            layout.setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0);

            layout.addRule(RelativeLayout.ALIGN_BOTTOM, 106);
            if (i == 0) {
                layout.addRule(RelativeLayout.RIGHT_OF, 106);
            } else {
                layout.addRule(RelativeLayout.RIGHT_OF, id - 1);
            }
            container.addView(keyLabel, layout);
            keyboardView.letterKeys.add(keyLabel);
        }

        layout = new RelativeLayout.LayoutParams(deleteKeyWidth, deleteKeyHeight);

        layout.addRule(RelativeLayout.RIGHT_OF, 1026);
        // The delete key's right margin is leftMargin, matching the offset the shift key has on
        // the left.
        layout.setMargins(horizontalMargin, verticalMargin, leftMargin, 0);
        layout.addRule(RelativeLayout.ALIGN_BOTTOM, 106);
        container.addView(keyboardView.deleteKey, layout);
    }

    /**
     * Nine keys, ids 1011 to 1019, indented by half a key; the first sits BELOW 1001, the first
     * letter of row one.
     */
    private void layoutLetterRowTwo() {
        for (int i = 0; i < 9; ++i) {
            int id = 1011 + i;
            char text = KeyCharacters._LETTER_2[i];
            LabelKey keyLabel = createKey(text, id);

            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(keyWidth, keyHeight);

            if (i == 0) {
                layout.setMargins(leftMargin + keyWidth / 2, verticalMargin, horizontalMargin, verticalMargin);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layout.addRule(RelativeLayout.BELOW, 1001);
            } else {
                layout.setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0);
                layout.addRule(RelativeLayout.RIGHT_OF, id - 1);
                layout.addRule(RelativeLayout.ALIGN_BOTTOM, 1011);
            }
            container.addView(keyLabel, layout);
            keyboardView.letterKeys.add(keyLabel);
        }
    }

    /**
     * Ten keys, ids 1001 to 1010; the first sits BELOW 991, the first digit key.
     */
    private void layoutLetterRowOne() {
        for (int i = 0; i < 10; ++i) {
            int id = 1001 + i;
            char text = KeyCharacters._LETTER_1[i];
            LabelKey keyLabel = createKey(text, id);

            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(keyWidth, keyHeight);

            if (i == 0) {
                layout.setMargins(leftMargin, verticalMargin, horizontalMargin, verticalMargin);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layout.addRule(RelativeLayout.BELOW, 991);
            } else {
                layout.setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0);
                layout.addRule(RelativeLayout.RIGHT_OF, id - 1);
                layout.addRule(RelativeLayout.ALIGN_BOTTOM, 1001);
            }
            container.addView(keyLabel, layout);
            keyboardView.letterKeys.add(keyLabel);
        }
    }

    /**
     * RelativeLayout resolves RIGHT_OF, BELOW and ALIGN_BOTTOM by id, not by the order views are
     * added. Every referenced id, including the buttons from createSpecialKeys, must already be in
     * the container before it is laid out.
     */
    @Override
    final void layoutKeys() {

        MLog.traceInfo(" CompleteKeyBoardFactory.layoutKeys()  called!");
        RelativeLayout.LayoutParams layout;
        LabelKey keyLabel;
        // Digit keys 991 to 1000 run along the top edge at topMargin, the first at leftMargin.
        for (int i = 0; i < 10; ++i) {
            int id = 991 + i;
            char text = KeyCharacters._NUMBER[i];
            keyLabel = createKey(text, id);

            layout = new RelativeLayout.LayoutParams(keyWidth, keyHeight);
            layout.setMargins(horizontalMargin, topMargin, horizontalMargin, verticalMargin);
            layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (i == 0) {
                layout.setMargins(leftMargin, topMargin, horizontalMargin, verticalMargin);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                layout.addRule(RelativeLayout.RIGHT_OF, id - 1);
            }

            keyboardView.digitKeys.add(keyLabel);
            container.addView(keyLabel, layout);
        }

        layoutLetterRowOne();

        layoutLetterRowTwo();

        layoutLetterRowThree();

        // At design size, the bottom row is symbol 118 + space 374 + done 118 = 610, plus 5 on
        // each side of three keys, giving 640.
        layout = new RelativeLayout.LayoutParams(symbolKeyWidth, symbolKeyHeight);
        layout.setMargins(leftMargin, verticalMargin, horizontalMargin, verticalMargin);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        container.addView(keyboardView.symbolButton, layout);
        layout = new RelativeLayout.LayoutParams(spaceKeyWidth, spaceKeyHeight);
        layout.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // 107 is the symbol button and 108 the space button, both ids set in createSpecialKeys.
        layout.addRule(RelativeLayout.RIGHT_OF, 107);
        container.addView(keyboardView.spaceButton, layout);
        layout = new RelativeLayout.LayoutParams(doneKeyWidth, doneKeyHeight);
        layout.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addRule(RelativeLayout.RIGHT_OF, 108);
        container.addView(keyboardView.doneButton, layout);

        layoutSymbolRowOne();

        layoutSymbolRowTwo();

        layoutSymbolRowThree();

        layoutSymbolRowFour();


        // The popup image is created only once and kept on keyboardView, so later calls reuse it
        // at its first size.
        if (keyboardView.popupImage == null) {
            keyboardView.popupImage = new ResizableKey(keyboardView.activity);
            keyboardView.popupImage.setKeyWidth(popupWidth);
            keyboardView.popupImage.setKeyHeight(popupHeight);
        }


        keyboardView.updateVisibility();


    }

    /**
     * Runs after the constructor and before scaleLayoutParams. super derives horizontalMargin 5
     * and verticalMargin 9 from 10 columns of 54 and 5 rows of 68 in the 640 by 432 layout, and
     * keyMargin copies the 5.
     */
    @Override
    final void initLayoutParams() {
        super.initLayoutParams();
        doneKeyWidth = 118;
        deleteKeyWidth = 86;
        shiftKeyWidth = deleteKeyWidth;
        symbolKeyWidth = doneKeyWidth;
        keyMargin = horizontalMargin;
        letterKeyWidth = symbolKeyWidth;
        finishKeyWidth = letterKeyWidth;
        backspaceKeyWidth = letterKeyWidth;
        // Splits the height left after verticalMargin and four symbol rows into seven parts: (432
        // - 9 - 4*78)/7 = 111/7 = 15 with integer division.
        rowMargin
                = (layoutHeight - verticalMargin - rowKeyHeight * upperRowCount) / 7;
    }

    /**
     * super sets scale from the shorter screen side, widens layoutWidth to the screen width, and
     * scales keyHeight, layoutHeight and both margins; everything below builds on those results.
     * Each int cast truncates, so scaled sizes can lose a pixel.
     */
    @Override
    protected final void scaleLayoutParams() {
        super.scaleLayoutParams();

        popupWidth = (int) (scale * popupWidth);
        popupHeight = (int) (scale * popupHeight);
        keyWidth = (int) (scale * keyWidth);
        doneKeyWidth = (int) (scale * doneKeyWidth);
        deleteKeyWidth
                = (int) (scale * deleteKeyWidth);
        shiftKeyWidth = deleteKeyWidth;
        symbolKeyWidth = doneKeyWidth;
        shiftKeyHeight = keyHeight;
        symbolKeyHeight = keyHeight;
        spaceKeyWidth = (int) (scale * spaceKeyWidth);
        spaceKeyHeight = keyHeight;
        rowKeyWidth = (int) (scale * rowKeyWidth);
        letterKeyWidth = (int) (scale * letterKeyWidth);
        finishKeyWidth = letterKeyWidth;
        backspaceKeyWidth = letterKeyWidth;
        rowKeyHeight = (int) (scale * rowKeyHeight);
        letterKeyHeight = rowKeyHeight;
        finishKeyHeight = rowKeyHeight;
        backspaceKeyHeight = rowKeyHeight;

        keyMargin = (int) (scale * keyMargin);
        rowMargin = (int) (scale * rowMargin);
        // Centres ten keys and their side margins in the real width. On a 1080-pixel-wide portrait
        // screen, scale 1.6875 gives keyWidth 91 and horizontalMargin 8, so leftMargin = (1080 -
        // 910 - 160)/2 + 8 = 13.
        leftMargin = (layoutWidth - keyWidth * columns - columns * horizontalMargin * 2) / 2 + horizontalMargin;
        // The same centring applied vertically to the five rows of the letter page.
        topMargin = (layoutHeight - rowCount * (keyHeight + verticalMargin * 2)) / 2 + verticalMargin;
        // Equals layoutHeight minus verticalMargin, four symbol rows and six row gaps. With the
        // 1080 example: 729 - 15 - 4*131 - 7*25 + 25 = 40.
        firstRowTop = layoutHeight - verticalMargin - rowKeyHeight * upperRowCount - rowMargin * 7 + rowMargin;

        calcTextSize(keyWidth, keyHeight, "W", 1.8F);

        // Derived from the done key's scaled size; the text buttons in createSpecialKeys read
        // buttonTextSize, so they must be created after this runs.
        buttonTextSize = calcTextSize(doneKeyWidth, doneKeyHeight, "完成", 1.5F);
        MLog.traceInfo("[CompleteKeyboardLayouter.scaleLayoutParams]margin_key_left: " + leftMargin +
                " margin_key_top: " + topMargin);
    }

    /**
     * Creates the non-character buttons with the fixed ids the layout methods refer to: 100
     * delete, 101 done, 106 shift, 107 symbol switch, 108 space, 120 letter switch, 121 backspace
     * and 122 finish. Images are fitted with setScaledImage to the key sizes from
     * scaleLayoutParams.
     */
    @Override
    final void createSpecialKeys() {

        RepeatButton deleteButton = createRepeatButton(activity, 100, "backgroud_key_del");

        Bitmap deleteBitmap = SipKeyboardView.loadImage("image_key_del");

        setScaledImage(deleteButton, deleteBitmap, deleteKeyWidth, deleteKeyHeight, 0.5f);
        // The delete key goes to keyboardView through bindDeleteKey, while the other buttons are
        // stored directly in its fields.
        keyboardView.bindDeleteKey(deleteButton);

        Button doneButton = new Button(activity);
        doneButton.setTextSize(buttonTextSize);
        doneButton.setText("完成");
        doneButton.setId(101);
        doneButton.setTextColor(Color.WHITE);

        doneButton.setBackgroundDrawable(keyboardView.getDrawable("backgroud_key_done"));
        doneButton.setPadding(0, 0, 0, 0);
        keyboardView.doneButton = doneButton;

        ImageButton shiftButton = createImageButton(activity, 106, "backgroud_key_del");
        Bitmap shiftBitmap = SipKeyboardView.loadImage("image_shift_fa");
        setScaledImage(shiftButton, shiftBitmap, shiftKeyWidth, shiftKeyHeight, 0.5f);

        keyboardView.shiftKey = shiftButton;
        ImageButton spaceButton = createImageButton(activity, 108, "background_key_space");
        Bitmap spaceBitmap = SipKeyboardView.loadImage("image_space");
        setScaledImage(spaceButton, spaceBitmap, spaceKeyWidth, spaceKeyHeight, 0.5f);
        keyboardView.spaceButton = spaceButton;

        Button symbolButton = new Button(activity);
        symbolButton.setTextSize(buttonTextSize);
        symbolButton.setText("#+=");
        symbolButton.setId(107);
        symbolButton.setTextColor(Color.WHITE);

        symbolButton.setBackgroundDrawable(keyboardView.getDrawable("backgroud_key_done"));
        symbolButton.setPadding(0, 0, 0, 0);
        keyboardView.symbolButton = symbolButton;

        Button letterButton = new Button(activity);
        letterButton.setTextSize(buttonTextSize);
        letterButton.setText("abc");
        letterButton.setId(120);
        letterButton.setTextColor(Color.WHITE);

        letterButton.setBackgroundDrawable(keyboardView.getDrawable("background_symbol_abc"));
        letterButton.setPadding(0, 0, 0, 0);
        keyboardView.letterButton = letterButton;

        RepeatButton backspaceButton = createRepeatButton(activity, 121, "background_symbol_abc");
        Bitmap backSpaceBitmap = SipKeyboardView.loadImage("image_symbol_del");

        setScaledImage(backspaceButton, backSpaceBitmap, backspaceKeyWidth, backspaceKeyHeight, 0.5f);
        keyboardView.backspaceKey = backspaceButton;
        // The symbol-page backspace reports to the same deleteListener that keyboardView holds.
        keyboardView.backspaceKey.callback = keyboardView.deleteListener;
        Button finishButton = new Button(activity);
        finishButton.setTextSize(buttonTextSize);
        finishButton.setText("完成");
        finishButton.setId(122);
        finishButton.setTextColor(Color.WHITE);

        finishButton.setBackgroundDrawable(keyboardView.getDrawable("background_symbol_abc"));
        finishButton.setPadding(0, 0, 0, 0);
        keyboardView.finishButton = finishButton;
    }

    /**
     * Pairs each control button with its normal and pressed backgrounds; the normal names match
     * the drawables set in createSpecialKeys.
     */
    @Override
    final void bindTouchListeners() {
        keyboardView.bindKeyTouch(keyboardView.deleteKey, "backgroud_key_del", "backgroud_key_del_pressed");
        keyboardView.bindKeyTouch(keyboardView.shiftKey, "backgroud_key_del", "backgroud_key_del_pressed");
        keyboardView.bindKeyTouch(keyboardView.doneButton, "backgroud_key_done", "backgroud_key_done_pressed");
        keyboardView.bindKeyTouch(keyboardView.symbolButton, "backgroud_key_done", "backgroud_key_done_pressed");
        keyboardView.bindKeyTouch(keyboardView.letterButton, "background_symbol_abc", "background_symbol_abc_pressed");
        keyboardView.bindKeyTouch(keyboardView.finishButton, "background_symbol_abc", "background_symbol_abc_pressed");
        keyboardView.bindKeyTouch(keyboardView.backspaceKey, "background_symbol_abc", "background_symbol_abc_pressed");
    }

    /**
     * KeyboardBase.initLayoutParams calls these getters before scaling, so its margins come from
     * the design values; afterwards they return the scaled ones.
     */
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
    public final int getRows() {
        return rowCount;
    }
}
