package com.draneza.fpsd.utils.switchbutton;

/**
 * Called when a SwitchButton changes; status is 1 when switched on and 0 when switched off.
 */
public interface OnSwitchChangedListener {
    void onSwitchChanged(SwitchButton switchButton, int status);
}
