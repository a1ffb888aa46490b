/*
 * Exercises the gesture lock and the settings screens. Turning the switch on, from the home
 * screen's settings panel or from the settings screen, starts the edit screen, where the same
 * pattern is drawn twice to save it. Turning it off starts the verify screen, and the saved
 * pattern is gone only after it is drawn correctly and the host resumes. Other tests cover a wrong
 * pattern, a forgotten gesture solved by signing in again, a return from the background that asks
 * for the gesture and logs out after ten minutes, the skin list, the change-password page and the
 * avatar upload. draw and lit work on a 3×3 pad: draw dispatches touches at dot centres, lit
 * samples a dot's pixel from a rendered bitmap.
 */
package com.draneza.fpsd;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.MySettingActivity;
import com.draneza.fpsd.activity.WebViewActivity;
import com.draneza.fpsd.activity.myset.PersonalMessageActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.gesturelock.GestureEditActivity;
import com.draneza.fpsd.gesturelock.GestureVerifyActivity;
import com.draneza.fpsd.utils.switchbutton.GesturePasswordManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static com.draneza.fpsd.LoginTest.assertTimeOutLogsOut;
import static com.draneza.fpsd.LoginTest.spinnerShowing;
import static com.draneza.fpsd.LoginTest.started;
import static com.draneza.fpsd.LoginTest.string;
import static com.draneza.fpsd.LoginTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// the base screens read the clock through Robolectric's, so a stay in the background can be timed
@Config(instrumentedPackages = "com.draneza.fpsd.base")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTest {

    /**
     * The pattern's dot indices, row by row from the top left: the top row, then down the right
     * column; the saved gesture is these digits as a string, "01258".
     */
    private static final int[] CODE = {0, 1, 2, 5, 8};

    @Test
    public void settingsPanelSwitchSetsGestureAndAskedForItClearsIt() {
        ActivityController<HomeActivity> home = home("alice");
        HomeActivity activity = home.get();
        // With no gesture saved, the panel's switch opens the edit screen.
        openPanel(activity).findViewById(R.id.mCheckSwithcButton).performClick();
        GestureEditActivity edit = next(activity);
        // The first pass sets the pattern and the second confirms it; only then is it saved.
        draw(edit, CODE);
        draw(edit, CODE);
        assertEquals("01258", gesture());

        // Reopening the panel shows the switch on and the row for changing the gesture.
        activity.findViewById(R.id.menu_my_setting).performClick();
        View panel = openPanel(activity);
        assertTrue(((CompoundButton) panel.findViewById(R.id.mCheckSwithcButton)).isChecked());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_sign_password).getVisibility());

        // Switching off clears the switch status at once but keeps the saved pattern until it is
        // verified.
        panel.findViewById(R.id.mCheckSwithcButton).performClick();
        assertFalse(BaseApplication.getInstance().isSwitchbutton_status());
        // The home screen is stopped, as it would be behind the verify screen it started.
        home.pause().stop();
        GestureVerifyActivity verify = next(activity);
        assertEquals("01258", gesture());
        draw(verify, CODE);
        assertTrue(verify.isFinishing());
        // The pattern is cleared only once the host resumes after a correct draw.
        home.restart().start().resume();
        assertNull(gesture());
    }

    @Test
    public void wrongGestureShakesTipAndClearsForgotGestureSignsInAgain() {
        home("alice");
        GesturePasswordManager.getInstance(RuntimeEnvironment.getApplication()).saveGesturePassword("01258");
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        // Three dots do not match the saved five, so the tip turns red and gets an animation.
        draw(verify, 0, 1, 2);
        TextView tip = verify.findViewById(R.id.text_tip);
        assertEquals(string(R.string.password_error), tip.getText().toString());
        assertEquals(Color.RED, tip.getCurrentTextColor());
        assertNotNull(tip.getAnimation());
        // The drawn dots stay lit for a while and are cleared once 1.3 seconds of looper time
        // pass.
        assertTrue(lit(verify, 1));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertFalse(lit(verify, 1));

        verify.findViewById(R.id.text_forget_gesture).performClick();
        // The sign-in dialog opened from the verify screen has no view tagged "register".
        assertNull(signInDialog().findViewWithTag("register"));
        // An unknown user gets the login error toast and the verify screen stays open.
        signIn("mallory");
        waitFor(() -> string(R.string.login_err).equals(toast()));
        assertFalse(verify.isFinishing());
        verify.findViewById(R.id.text_forget_gesture).performClick();
        signIn("alice");
        // A real sign-in closes the verify screen, toasts and stores a session cookie.
        waitFor(verify::isFinishing);
        assertEquals("验证密码通过", toast());
        assertNotNull(BaseApplication.getInstance().getCookie());
    }

    @Test
    public void returnFromBackgroundAsksGestureAndTimesOutAfterTenMinutes() {
        ActivityController<HomeActivity> home = home("alice");
        GesturePasswordManager.getInstance(home.get()).saveGesturePassword("01258");
        // After a minute in the background the home screen asks for the gesture on return.
        background(true);
        home.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        background(false);
        home.restart().start().resume();
        assertEquals(GestureVerifyActivity.class.getName(), started(home.get()));

        background(true);
        home.pause().stop();
        // Ten minutes on the system clock is the length of absence after which the return logs
        // out.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        background(false);
        // onRestart alone, before the looper runs the idle timer that is due by now as well
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home.get());
        assertTimeOutLogsOut(home.get());
    }

    @Test
    public void settingsScreenSwitchRowAndSkin() {
        home("alice");
        // The settings screen is built on its own, after the sign-in done by home.
        ActivityController<MySettingActivity> screen = Robolectric.buildActivity(MySettingActivity.class).setup();
        MySettingActivity settings = screen.get();
        CompoundButton sw = settings.findViewById(R.id.mCheckSwithcButton);
        View row = settings.findViewById(R.id.rl_sign_password);
        sw.performClick();
        // The settings screen stops while the edit screen covers it, and comes back when the
        // pattern is saved.
        screen.pause().stop();
        GestureEditActivity edit = next(settings);
        draw(edit, CODE);
        draw(edit, CODE);
        screen.restart().start().resume();
        assertTrue(sw.isChecked());
        assertEquals(View.VISIBLE, row.getVisibility());
        // Changing the gesture starts the verify screen and then the edit screen, in that order.
        row.performClick();
        assertEquals(GestureVerifyActivity.class.getName(), started(settings));
        assertEquals(GestureEditActivity.class.getName(), started(settings));

        // Switching off here also needs the pattern drawn before the switch and row update on
        // resume.
        sw.performClick();
        screen.pause().stop();
        GestureVerifyActivity verify = next(settings);
        draw(verify, CODE);
        screen.restart().start().resume();
        assertNull(gesture());
        assertFalse(sw.isChecked());
        assertEquals(View.GONE, row.getVisibility());

        // The skin list starts with item 0 checked; after picking item 3, the reopened list shows
        // item 3 checked.
        settings.findViewById(R.id.rl_change_skin).performClick();
        AlertDialog skins = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, skins.getListView().getCheckedItemPosition());
        shadowOf(skins).clickOnItem(3);
        settings.findViewById(R.id.rl_change_skin).performClick();
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void changePasswordOpensServerPasswordPage() {
        HomeActivity home = home("alice").get();
        openPanel(home).findViewById(R.id.rl_update_password).performClick();
        WebViewActivity page = next(home);
        assertEquals("修改密码", text(page, R.id.title_text_bar));
        // The password page gets the user id and the stored access token as query parameters.
        Uri url = Uri.parse(url(page));
        assertEquals("alice", url.getQueryParameter("userid"));
        assertEquals(BaseApplication.getInstance().getLogin_access_token(), url.getQueryParameter("accesstoken"));
    }

    @Test
    public void personalInformationShowsUserAndUploadsPickedPicture() throws Exception {
        HomeActivity home = home("alice").get();
        openPanel(home).findViewById(R.id.rl_user_info).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        PersonalMessageActivity info = next(home);
        waitFor(() -> text(info, R.id.tv_name).length() > 0);
        String shown = "";
        // The six fields are joined with a space after each, trailing space included.
        for (int id : new int[]{R.id.tv_name, R.id.tv_sex, R.id.tv_greeting, R.id.tv_country, R.id.tv_phone, R.id.tv_email}) {
            shown += text(info, id) + " ";
        }
        assertEquals("王丽 女 女士 中国 13800000001 alice@example.com ", shown);
        ImageView avatar = info.findViewById(R.id.iv_user_image);
        // The current avatar must have loaded before a new one is picked, so the later width check
        // sees a change.
        waitFor(() -> loaded(avatar) > 0);

        avatar.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        // The pick result points at a 400×300 JPEG written to the cache directory.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File picture = new File(info.getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), jpeg.toByteArray());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the system cropper: it cuts the picture at the given uri to outputX x outputY and hands it back as "data"
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The test plays the cropper: it decodes the file at the uri the app passed and scales it
        // to the requested size.
        byte[] picked = Files.readAllBytes(new File(crop.getData().getPath()).toPath());
        Bitmap square = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(picked, 0, picked.length),
                crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0), true);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));
        waitFor(() -> "上传成功！".equals(toast()));
        // The uploaded picture is shown once Picasso delivers one 250 pixels wide.
        waitFor(() -> loaded(avatar) == 250);

        // a cancelled photo neither crops nor warns, and a cancelled crop uploads nothing
        ShadowToast.reset();
        // Drops the intents started so far so the next lookup sees only the camera request.
        shadowOf(info).clearNextStartedActivities();
        avatar.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_take_photo).performClick();
        // A cancelled camera result starts no cropper and shows no toast.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());
        assertNull(toast());
        // A cancelled crop leaves no progress spinner showing, so no upload began.
        shadowOf(info).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertFalse(spinnerShowing());
    }

    /** Width of the picture Picasso put into the view, else -1 (Picasso delivers after a delay by the test clock). */
    private static int loaded(ImageView view) {
        // Runs 250 ms of looper time first so a delivery due by then has happened.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        Drawable d = view.getDrawable();
        // Only a PicassoDrawable counts as loaded; a placeholder or an empty view gives -1.
        return d != null && d.getClass().getSimpleName().equals("PicassoDrawable") ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    private static View openPanel(HomeActivity home) {
        home.findViewById(R.id.menu_my_setting).performClick();
        // Idling lets the panel's fragment be added before it is looked up by tag.
        shadowOf(getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag("MySettingFragment").getView();
    }

    private static String gesture() {
        return GesturePasswordManager.getInstance(RuntimeEnvironment.getApplication()).getGesturePassword();
    }

    private static void background(boolean away) {
        // The ActivityManager shadow then reports only this app's process, at background or
        // foreground importance.
        RunningAppProcessInfo info = new RunningAppProcessInfo(RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), null);
        info.importance = away ? RunningAppProcessInfo.IMPORTANCE_BACKGROUND : RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
    }

    private static View pad(Activity screen) {
        // The pad is the first child of the gesture container.
        return ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0);
    }

    private static float[] dot(View pad, int i) {
        // Centre of dot i on a 3×3 grid: dot 5 is column 2 and row 1, so x is 5/6 of the width and
        // y is 3/6 of the height.
        return new float[]{((i % 3) * 2 + 1) * pad.getWidth() / 6f, ((i / 3) * 2 + 1) * pad.getHeight() / 6f};
    }

    private static void draw(Activity screen, int... dots) {
        View pad = pad(screen);
        // Sends one event more than there are dots, the index clamped to the last: for dots 0,1,2
        // that is DOWN at 0, MOVE at 1, MOVE at 2, UP at 2.
        for (int k = 0; k <= dots.length; k++) {
            float[] p = dot(pad, dots[Math.min(k, dots.length - 1)]);
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
        }
    }

    /** Whether the pad shows this dot as drawn. */
    private static boolean lit(Activity screen, int i) {
        View pad = pad(screen);
        // Renders the pad into a bitmap and compares the pixel at the dot's centre with the colour
        // the pad gives a drawn dot.
        Bitmap bitmap = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(bitmap));
        float[] p = dot(pad, i);
        return bitmap.getPixel((int) p[0], (int) p[1]) == Color.rgb(0x33, 0x99, 0xFF);
    }
}
