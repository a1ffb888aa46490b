package com.draneza.fpsd.utils.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The settings layout's switch (tag of mCheckSwithcButton). MySettingActivity uses it through the
 * CompoundButton API, MySettingFragment as a SwitchButton.
 */
public class CheckSwitchButton extends SwitchButton {

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
