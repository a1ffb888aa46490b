/*
 * Drives two SipBox keyboards inside a Robolectric activity: a box is touched or focused, then key
 * views are clicked by id in the keyboard PopupWindow it shows. The typed value is read back only
 * through getValue. decrypt then does the server's part: it derives a key from the server random
 * and key id set on each box, opens the encrypted client random with it, then derives a second key
 * from that to open the value. The tests check which keyboard appears, masking, length limits,
 * delegator callbacks and comparison between the two boxes.
 */
package cfca.mobile.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvatix.mobile.log.CodeException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library needs none of the app's start-up
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the keyboard sizes its text by measuring it
public class SipBoxTest {

    /**
     * Each box gets these same values and decrypt uses them again; changing one side only makes
     * decrypt's GCM tag check throw.
     */
    static final String SERVER_RANDOM = "server-random-42";
    static final int KEY_ID = 7;
    /**
     * type maps a character to 991 plus its index here, so '1' is 991, 'q' is 1001 and 'a' is
     * 1011.
     */
    static final String KEYS = "1234567890qwertyuiopasdfghjklzxcvbnm"; // full keyboard, ids from 991

    /** A caller's screen: a password and a confirmation box; the delegator records what it hears. */
    public static class PasswordActivity extends Activity implements CFCASipDelegator {
        SipBox password, confirm;
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            LinearLayout layout = new LinearLayout(this);
            for (int i = 0; i < 2; i++) {
                // Each box gets the delegator whose callbacks fill events, plus the server random
                // and key id that decrypt expects.
                SipBox box = new SipBox(this);
                box.setSipDelegator(this);
                box.setRandomKey_S(SERVER_RANDOM);
                box.setKeyToEncrypt(KEY_ID);
                layout.addView(box);
                if (i == 0) password = box; else confirm = box;
            }
            setContentView(layout);
        }

        public void afterClickDown(SipBox box) { events.add("done"); }
        public void beforeKeyboardShow(SipBox box, int height) { events.add("show"); }
        public void afterKeyboardHidden(SipBox box, int height) { events.add("hidden"); }
    }

    private PasswordActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the boxes are attached and can take touches
        // and focus.
        activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
    }

    @Test
    public void touchOrFocusShowsTheChosenKeyboardAndNoSystemIme() throws Exception {
        touch(activity.password);
        assertTrue(keyboard().isShowing());
        // Key 1001 is 'q' in KEYS, so finding it shows the letter keyboard is up.
        assertNotNull(key(1001));                                   // full keyboard: letters
        assertTrue(activity.events.contains("show"));
        // The box's own keyboard shows while the platform soft input stays hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        activity.password.setKeyBoardType(SipBox.NUMBER_KEYBOARD);
        // Focus moves away first so that the next request is a real focus change on the password
        // box.
        activity.confirm.requestFocus();
        activity.password.requestFocus();                          // focus shows the number pad
        assertTrue(keyboard().isShowing());
        assertNull(key(1001));
        for (int id : new int[] {992, 993, 994, 995, 996, 991}) {  // top row 1 2 3, then 4 5, then 0
            press(id);
        }
        // As decrypted, the number pad's keys 992 to 996 type "12345" and 991 types "0".
        assertEquals("123450", decrypt(activity.password.getValue()));
    }

    @Test
    public void keysTypeMaskedUpToMaxDeleteShiftSymbolsDoneAndHide() throws Exception {
        SipBox box = activity.password;
        touch(box);
        // 'a' is key 1011.
        type("a");
        assertEquals("a", box.getText().toString());               // the newest character shows a moment
        type("bcdefghi");                                            // the 9th is past the maximum of 8
        // After a second of looper time every character is masked, and only eight bullets remain,
        // so the ninth key was ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("••••••••", box.getText().toString());
        // Each press of key 100 deletes one character: 8 - 2 = 6.
        press(100);
        press(100);
        assertEquals(6, box.getText().length());
        press(106);                                                  // shift
        type("q");
        press(107);                                                  // symbol page
        // On the symbol page key 1027 shows, and the letter key 1001 keeps its place in the layout
        // but is hidden.
        assertEquals(View.VISIBLE, key(1027).getVisibility());
        assertEquals(View.INVISIBLE, key(1001).getVisibility());
        press(1027);
        press(120);                                                  // back to letters
        assertEquals(View.VISIBLE, key(1001).getVisibility());
        // The value holds the six letters left after deleting, the shifted q and the symbol from
        // key 1027: eight characters.
        assertEquals("abcdefQ[", decrypt(box.getValue()));

        // Key 101 is the done key that calls afterClickDown.
        press(101);
        assertTrue(activity.events.contains("done"));
        // Clearing first lets the next assertion show that hiding reports exactly one event.
        activity.events.clear();
        box.hideSecurityKeyBoard();
        assertFalse(keyboard().isShowing());
        assertEquals("[hidden]", activity.events.toString());        // told once
    }

    @Test
    public void valueIsEncryptedOnceLongEnoughComparedAndCleared() throws Exception {
        touch(activity.password);
        type("pass1");
        // Five characters are below the minimum, so getValue throws; six pass on the next step.
        assertTooShort(activity.password);
        type("2");
        SipResult result = activity.password.getValue();
        // The encrypted value must not contain the plain text.
        assertFalse(result.encryptedValue.contains("pass12"));
        assertEquals("pass12", decrypt(result));

        // Touching the confirm box moves the keyboard to it, so the following keys type there.
        touch(activity.confirm);
        type("pass12");
        assertTrue(activity.password.inputEqualsWith(activity.confirm));
        // One delete and then "3" turn the confirm value into "pass13".
        press(100);
        type("3");
        assertFalse(activity.password.inputEqualsWith(activity.confirm));

        // clearText empties the shown text and the value, which is then too short again.
        activity.password.clearText();
        assertEquals("", activity.password.getText().toString());
        assertTooShort(activity.password);
    }

    /**
     * Passes only when getValue throws CodeException; a returned value fails the test.
     */
    private static void assertTooShort(SipBox box) {
        try {
            box.getValue();
            fail("getValue below the minimum length");
        } catch (CodeException expected) {
        }
    }

    private static void touch(View box) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (1,1), with equal down and event times; that is enough to
        // open the keyboard.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static PopupWindow keyboard() {
        // The keyboard is the newest PopupWindow the application has shown, so key ids resolve
        // against whichever keyboard showed last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View key(int id) {
        return keyboard().getContentView().findViewById(id);
    }

    private static void press(int id) {
        key(id).performClick();
    }

    private static void type(String text) {
        for (char c : text.toCharArray()) {
            // For example 'p' is at index 19, so it presses id 1010.
            press(991 + KEYS.indexOf(c));
        }
    }

    /** What a server that knows the server random and key id does (see SipCryptorJni). */
    static String decrypt(SipResult result) throws Exception {
        byte[] server = SERVER_RANDOM.getBytes(StandardCharsets.UTF_8);
        // ByteBuffer writes big-endian, so key id 7 becomes the bytes 00 00 00 07.
        byte[] keyId = ByteBuffer.allocate(4).putInt(KEY_ID).array();
        // The first key is SHA-256 over "W", the server random and the key id; it opens the client
        // random.
        byte[] client = open(sha256("W", server, keyId), Base64.getDecoder().decode(result.encryptedClientRandom));
        // The value key also mixes in the decrypted client random, so this step can only follow
        // the previous one.
        byte[] text = open(sha256("V", server, client, keyId), Base64.getDecoder().decode(result.encryptedValue));
        return new String(text, StandardCharsets.UTF_8);
    }

    /**
     * The label's UTF-8 bytes go in first, then each part in the order given; the 32-byte digest
     * serves as an AES-256 key.
     */
    private static byte[] sha256(String label, byte[]... parts) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(label.getBytes(StandardCharsets.UTF_8));
        for (byte[] part : parts) {
            digest.update(part);
        }
        return digest.digest();
    }

    private static byte[] open(byte[] key, byte[] sealed) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The sealed bytes begin with a 12-byte GCM nonce, and the tag is 128 bits.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        // The rest is ciphertext followed by the 16-byte tag; doFinal checks the tag and throws
        // AEADBadTagException on a wrong key or changed data.
        return cipher.doFinal(sealed, 12, sealed.length - 12);
    }
}
