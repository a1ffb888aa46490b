package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import cfca.mobile.sip.CFCASipDelegator;
import cfca.mobile.sip.SipBox;
import cfca.mobile.sip.SipResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A caller of the secure-input box: an Activity puts a SipBox with the number pad on screen; the
 * run touches it, types a PIN on the pad's own keys and reads the encrypted value.
 * Run: mvn -q test -Dtest=SipBoxExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SipBoxExample {

    public static class PinActivity extends Activity implements CFCASipDelegator {
        SipBox pin;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            pin = new SipBox(this);
            pin.setKeyBoardType(SipBox.NUMBER_KEYBOARD);
            pin.setRandomKey_S("random-from-the-server");   // the server also knows it, and decrypts
            pin.setSipDelegator(this);
            setContentView(pin);
        }

        public void beforeKeyboardShow(SipBox box, int height) { System.out.println("delegator: keyboard shows"); }
        public void afterClickDown(SipBox box) { System.out.println("delegator: 完成 pressed"); }
        public void afterKeyboardHidden(SipBox box, int height) { System.out.println("delegator: keyboard hidden"); }
    }

    @Test
    public void typeAPinAndReadTheEncryptedValue() throws Exception {
        PinActivity activity = Robolectric.buildActivity(PinActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        activity.pin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        PopupWindow pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("touched the box; its number pad is showing: " + pad.isShowing());

        // Pad key ids: 992..1000 are the digits 1..9, 991 is 0, 100 deletes, 101 is 完成.
        for (int id : new int[] {992, 993, 994, 1000, 991, 998}) {
            pad.getContentView().findViewById(id).performClick();
            System.out.println("pressed key " + id + ", the box shows \"" + activity.pin.getText() + "\"");
        }
        SipResult result = activity.pin.getValue();
        System.out.println("getValue().encryptedValue        = " + result.encryptedValue);
        System.out.println("getValue().encryptedClientRandom = " + result.encryptedClientRandom);
        pad.getContentView().findViewById(101).performClick();
        activity.pin.hideSecurityKeyBoard();
    }
}
