/*
 * On each touch, sets the box to TYPE_NULL, opens the custom keyboard, passes the touch to the box
 * itself, then restores the password input type and moves the caret to the end. Returning true
 * consumes the event, so the explicit onTouchEvent call is the box's only touch handling.
 */
package cfca.mobile.sip;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.lorvatix.mobile.log.CodeException;
import com.lorvatix.mobile.log.MLog;

class TouchListener implements View.OnTouchListener {

    private SipBox box;

    TouchListener(SipBox box) {
        this.box = box;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        box.setInputType(InputType.TYPE_NULL);
        try {
            box.showSecurityKeyBoard();
        } catch (CodeException e) {
            MLog.traceError("error in SipBox.TouchListener.onTouch(): CodeException:" + e.getCode() + e.getMessage());
        }

        box.onTouchEvent(motionEvent);
        box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        box.setSelection(box.getText().length());
        return true;
    }

}
