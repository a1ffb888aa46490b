/*
 * Opens the box's custom keyboard when the box gains focus and hides it when focus leaves, logging
 * any CodeException raised while opening.
 */
package cfca.mobile.sip;

import android.view.View;

import com.lorvatix.mobile.log.CodeException;
import com.lorvatix.mobile.log.MLog;

class FocusChangeListener implements View.OnFocusChangeListener {

    private SipBox box;

    FocusChangeListener(SipBox box) {
        this.box = box;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            box.hideSecurityKeyBoard();
        } else {
            try {
                // This returns early with false if the popup is already showing, so repeated focus
                // events do nothing.
                box.showSecurityKeyBoard();
            } catch (CodeException e) {
                MLog.traceError("error in SipBox.FocusChangeListener.onFocusChange(): CodeException:" + e.getCode() + e.getMessage());
            }
        }
    }

}
