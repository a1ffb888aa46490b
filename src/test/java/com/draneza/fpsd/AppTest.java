package com.draneza.fpsd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.http.DialogManager;
import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;

import de.greenrobot.event.EventBus;

import fpsd.server.Server;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement server on the address setting for each test and drives the app the way a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(URI.create(AppConfig.serverUrl).getPort());
    }

    /**
     * Robolectric keeps the app's statics from test to test; a new process would start without them: no screen of
     * an earlier test listening on the EventBus, no spinner of an earlier test taken for one showing.
     */
    @Before
    public void freshStatics() throws Exception {
        for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), DialogManager.class.getDeclaredField("mDialog")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the sign-in dialog and presses login. */
    protected static void signIn(String user) {
        View root = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DRANEZALoginDialog && dialog.isShowing()) {
                root = dialog.getWindow().getDecorView();
            }
        }
        ((EditText) root.findViewWithTag("user")).setText(user);
        ((EditText) root.findViewWithTag("password")).setText("secret");
        root.findViewWithTag("login").performClick();
    }
}
