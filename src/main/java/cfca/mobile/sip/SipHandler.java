package cfca.mobile.sip;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * The weak reference lets the box be collected while a delayed message is pending. Message 1 makes
 * the cursor visible again.
 */
class SipHandler extends Handler {

    private WeakReference boxRef;

    public SipHandler(SipBox box) {
        boxRef = new WeakReference(box);
    }

    @Override
    public void handleMessage(Message msg) {
        SipBox box = (SipBox) boxRef.get();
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
