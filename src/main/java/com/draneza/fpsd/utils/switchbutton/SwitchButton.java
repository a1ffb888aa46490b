package com.draneza.fpsd.utils.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

/**
 * On/off toggle drawn as text "开"/"关" on a green or grey background. A click flips it; every
 * change of state reaches the OnSwitchChangedListener and the CompoundButton listener.
 */
public class SwitchButton extends CompoundButton {

    private OnSwitchChangedListener mListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        refresh();
    }

    public void setStatus(boolean on) {
        setChecked(on);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Also called from CompoundButton's constructor, before this class is set up.
        if (changed) {
            refresh();
            if (mListener != null) {
                mListener.onSwitchChanged(this, checked ? 1 : 0);
            }
        }
    }

    private void refresh() {
        setText(isChecked() ? "开" : "关");
        setBackgroundColor(isChecked() ? 0xFF2E7D32 : 0xFF616161);
    }
}
