package com.draneza.fpsd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.activity.LogoActivity;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.http.DialogManager;
import com.draneza.fpsd.lib.http.methods.OkVolleyManager;
import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;

import de.greenrobot.event.EventBus;

import fpsd.server.Server;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
     * an earlier test listening on the EventBus, no spinner of an earlier test taken for one showing, no request
     * queue of an earlier test's app.
     */
    @Before
    public void freshStatics() throws Exception {
        for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), DialogManager.class.getDeclaredField("mDialog"),
                OkVolleyManager.class.getDeclaredField("queue")}) {
            field.setAccessible(true);
            if (field.get(null) instanceof RequestQueue) {
                ((RequestQueue) field.get(null)).stop();
            }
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

    /** Starts the app from its splash, as the launcher does, and returns the login screen. */
    protected static LoginActivity loginScreen() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(logo);
    }

    /** Signs in from the start and returns the screen the login leads to. */
    protected static <T extends Activity> T signInAs(String user) {
        LoginActivity login = loginScreen();
        signIn(user);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Starts the app from its splash and signs in as the user, skipping card binding and fee-user signing. */
    protected static ActivityController<HomeActivity> home(String user) {
        Activity screen = loginScreen();
        signIn(user);
        while (true) {
            Activity from = screen;
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            if (HomeActivity.class.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName())) {
                return Robolectric.buildActivity(HomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
            }
            screen = next(from);
            screen.findViewById(R.id.title_right_bar).performClick();
        }
    }

    /** The sign-in dialog showing, or null. */
    protected static View signInDialog() {
        View found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog instanceof DRANEZALoginDialog && dialog.isShowing() ? dialog.getWindow().getDecorView() : found;
        }
        return found;
    }

    /** Types into the sign-in dialog and presses login. */
    protected static void signIn(String user) {
        View root = signInDialog();
        ((EditText) root.findViewWithTag("user")).setText(user);
        ((EditText) root.findViewWithTag("password")).setText("secret");
        root.findViewWithTag("login").performClick();
    }

    /** The texts of the shown TextViews (and buttons) under the view, in screen order. */
    protected static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Clicks the views under the root whose text is the given one. */
    protected static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Waits until the screen's list shows the number of rows, and returns it. */
    protected static ListView list(Activity screen, int id, int rows) {
        waitFor(() -> screen.findViewById(id) != null && ((ListView) screen.findViewById(id)).getChildCount() == rows);
        return screen.findViewById(id);
    }

    protected static void tap(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /** The texts of each shown row of the list. */
    protected static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", shown(list.getChildAt(i))));
        }
        return rows.toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view of the last dialog, once it shows some text (a request's progress dialog shows none). */
    protected static View dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.join(" ", shown(toast.getView()));
    }
}
