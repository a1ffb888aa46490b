/*
 * Handler that holds its SipBox only through a WeakReference and, on message what = 1 sent 500 ms
 * after showSecurityKeyBoard, makes the cursor visible again; a collected box is ignored.
 */
package cfca.mobile.sip;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SipHandler extends Handler {

    private WeakReference<SipBox> boxRef;

    public SipHandler(SipBox box) {
        boxRef = new WeakReference<SipBox>(box);
    }

    @Override
    public void handleMessage(Message msg) {
        SipBox box = boxRef.get();
        if (box != null) {
            switch (msg.what) {
                case 1:
                    box.setCursorVisible(true);
                    break;
                default:
                    break;
            }
        }
    }

}
