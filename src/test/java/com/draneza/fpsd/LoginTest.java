/*
 * Covers the path from the splash through the sign-in dialog to home, to bank-card binding or to
 * fee-user signing, using the local server and its fixed users. Error paths are covered too: a
 * wrong user, a stopped server, back presses, the idle time-out and a time-out answer from the
 * server each end in a known dialog, toast or screen. The helpers at the end find dialog texts and
 * buttons by a depth-first walk of the view tree. assertTimeOutLogsOut checks that a time-out
 * clears the cookie and access token and returns to login.
 */
package com.draneza.fpsd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.activity.LogoActivity;
import com.draneza.fpsd.activity.RegistWebViewActivity;
import com.draneza.fpsd.activity.VerifyLoginActivity;
import com.draneza.fpsd.activity.WebViewActivityBankcard;
import com.draneza.fpsd.activity.sign.FirstSignFeeUsersActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;
import com.draneza.fpsd.lib.widget.dialog.CustomProgressDialog;
import com.draneza.fpsd.utils.PrefsUtils;

import fpsd.server.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void splashThenSignInDialogAndKnownUserWithCardsReachesHome() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Nothing starts until the splash's one second has run on the looper clock.
        assertNull(shadowOf(logo).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logo.isFinishing());
        LoginActivity login = next(logo);
        // The login screen's dialog has a register link; the verify screen's dialog lacks it.
        assertNotNull(signInDialog().findViewWithTag("register"));
        signIn("alice");
        // The answer comes over the network, so the test waits rather than idling once.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, next(login).getClass());
    }

    @Test
    public void userWithoutCardGetsBankCardPageWhoseSkipGoesHome() {
        WebViewActivityBankcard page = signInAs("carol");
        String url = url(page);
        // Splitting on "clientid=" gives two parts only when the parameter appears exactly once.
        assertEquals(2, url.split("clientid=").length);
        assertEquals("carol", Uri.parse(url).getQueryParameter("userid"));
        // The right title button skips card binding.
        page.findViewById(R.id.title_right_bar).performClick();
        assertEquals(HomeActivity.class, next(page).getClass());
    }

    @Test
    public void bankCardSkipGoesToFirstSignUnlessSigningWasSkippedBefore() throws Exception {
        // two users with no card and no fee user, registered on the server's page
        get(AppConfig.registerPageUrl + "&act=doRegister&userid=dave");
        get(AppConfig.registerPageUrl + "&act=doRegister&userid=erin");
        WebViewActivityBankcard page = signInAs("dave");
        page.findViewById(R.id.title_right_bar).performClick();
        // With no card, no fee user and no earlier skip, skipping the card leads to fee-user
        // signing.
        assertEquals(FirstSignFeeUsersActivity.class, next(page).getClass());

        // A stored 1 under this user's preference key marks signing as skipped before, so the same
        // skip now leads home.
        PrefsUtils.putInt(RuntimeEnvironment.getApplication(), "erinsiginiguserid", 1);
        page = signInAs("erin");
        page.findViewById(R.id.title_right_bar).performClick();
        assertEquals(HomeActivity.class, next(page).getClass());
    }

    @Test
    public void unknownUserGetsLoginErrorThenSignInDialogAgain() {
        LoginActivity login = loginScreen();
        signIn("mallory");
        // The error comes as a CustomDialog once the server answers.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertEquals(string(R.string.login_err), message(ShadowDialog.getLatestDialog()));
        // Its one button dismisses it; after that the spinner is gone and no token was stored.
        click(ShadowDialog.getLatestDialog());
        assertFalse(spinnerShowing());
        assertNull(BaseApplication.getInstance().getLogin_access_token());
        // The screen the button started shows the sign-in dialog again.
        next(login);
        assertNotNull(signInDialog());
    }

    @Test
    public void networkFailureDuringLoginGivesSignInDialogAgain() throws Exception {
        loginScreen();
        View first = signInDialog();
        // With the server stopped the login request fails.
        server.stop();
        signIn("alice");
        waitFor(() -> signInDialog() != null);
        // A new sign-in dialog replaces the first one.
        assertNotSame(first, signInDialog());
        assertFalse(spinnerShowing());
        // The server restarts on the configured port so stopServer in @After has one to stop.
        server = Server.start(URI.create(AppConfig.serverUrl).getPort());
    }

    @Test
    public void registerAndForgotPasswordOpenServerPages() {
        LoginActivity login = loginScreen();
        signInDialog().findViewWithTag("register").performClick();
        RegistWebViewActivity register = next(login);
        assertEquals("个人注册", text(register, R.id.title_text_bar));
        assertEquals(AppConfig.registerPageUrl, url(register));

        signInDialog().findViewWithTag("forget").performClick();
        RegistWebViewActivity forgot = next(login);
        assertEquals("忘记密码", text(forgot, R.id.title_text_bar));
        String url = url(forgot);
        assertEquals(AppConfig.serverUrl + "mobile#/getPwd/noheaderbar", url);
        WebView web = forgot.findViewById(R.id.webView);

        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP, and the screen swaps to its error view.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "failed", url);
        View errorPage = forgot.findViewById(R.id.ll_err_page);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        // Refresh loads the same address and shows the web view again.
        forgot.findViewById(R.id.bt_refresh).performClick();
        assertEquals(url, url(forgot));
        assertEquals(View.GONE, errorPage.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void tenMinutesWithoutTouchTimesOutToLogin() {
        HomeActivity home = signInAs("alice");
        // The sequence is 9 idle minutes, then a touch that restarts the count, then 9 more
        // minutes with no dialog; the tenth minute after the touch brings the time-out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(9));
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTimeOutLogsOut(home);
    }

    @Test
    public void expiredSessionAnswerTimesOutToLogin() throws Exception {
        signInAs("alice");
        // The restarted server answers the home screen's request with the time-out that the final
        // assertion checks.
        server.stop();
        server = Server.start(URI.create(AppConfig.serverUrl).getPort());
        // Home is built directly, so its first request reaches that server.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTimeOutLogsOut(home);
    }

    @Test
    public void backClosesSignInThenAsksToExitAndCancelShowsSignInAgain() {
        LoginActivity login = loginScreen();
        View first = signInDialog();
        // Back goes to the dialog whose decor view is the sign-in one, which closes it while login
        // keeps running.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.getWindow().getDecorView() == first).findFirst().get().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(signInDialog());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定退出吗？", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels exiting, and a new sign-in dialog appears.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(signInDialog() != null && signInDialog() != first);
    }

    @Test
    public void verifyLoginSignsInAgainAndFinishes() throws Exception {
        VerifyLoginActivity verify = Robolectric.buildActivity(VerifyLoginActivity.class).setup().get();
        assertNull(signInDialog().findViewWithTag("register"));
        View first = signInDialog();
        server.stop();
        signIn("alice");
        // Each failure replaces the dialog, so waiting for a different one marks the server's
        // answer.
        waitFor(() -> signInDialog() != null && signInDialog() != first);
        assertEquals("网络异常，请检查你的网络或稍后再试", toast());
        server = Server.start(URI.create(AppConfig.serverUrl).getPort());
        View second = signInDialog();
        signIn("mallory");
        waitFor(() -> signInDialog() != null && signInDialog() != second);
        assertEquals(string(R.string.login_err), toast());
        assertFalse(verify.isFinishing());
        signIn("alice");
        // Only a correct user finishes the verify screen and leaves a cookie.
        waitFor(verify::isFinishing);
        assertEquals("验证密码通过", toast());
        assertNotNull(BaseApplication.getInstance().getCookie());
    }

    static void assertTimeOutLogsOut(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.time_out), message(dialog));
        // The button must finish the screen, start login and clear the cookie and token.
        click(dialog);
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertNull(BaseApplication.getInstance().getCookie());
        assertNull(BaseApplication.getInstance().getLogin_access_token());
    }

    static boolean spinnerShowing() {
        // True while any CustomProgressDialog among the shown dialogs is still showing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CustomProgressDialog && d.isShowing());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String url(Activity screen) {
        // The address last loaded into the screen's WebView, as Robolectric's shadow recorded it.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    static String started(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each call reads a different
        // started screen.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    static String message(Dialog dialog) {
        // The first TextView met depth first is taken as the dialog's message.
        return find(dialog.getWindow().getDecorView(), TextView.class).getText().toString();
    }

    /** Presses the one button of a CustomDialog. */
    static void click(Dialog dialog) {
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
    }

    /**
     * Pre-order depth-first search: the view itself is checked before its children, and null means
     * no match in the tree.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a browser gets from the server for this address. */
    static String get(String url) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token; an empty body makes next() throw NoSuchElementException.
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
