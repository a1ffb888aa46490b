/*
 * Tests the home screen after a full sign-in from the splash, using AppTest's helpers and the
 * local server's fixed users and data. The tests cover the bill list and banner, removing a swiped
 * bill, the side-menu panels across a recreate, and reading a message. They also cover the polling
 * service, whose notification leads to messages, or to login once the idle time-out has signed the
 * user out.
 */
package com.draneza.fpsd;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.activity.NewPosterActivity;
import com.draneza.fpsd.activity.WebViewActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.fragment.HomeFragment;
import com.draneza.fpsd.utils.PollingService.PollingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ListView makes child views only for rows on screen and list() counts children, so a tall screen
 * lets every bill be counted.
 */
@Config(qualifiers = "h1000dp")
public class HomeTest extends AppTest {

    @Test
    public void homeShowsBannerAndBillsNewestFirst() {
        HomeActivity home = home("alice").get();
        ListView bills = list(home, R.id.service_listView, 4);
        // The regex strips the fixed label texts, the digits after the user-number label and the
        // trailing row text, leaving each row's item and amount.
        assertEquals("[住宿费 1200.00元, 学费 4500.00元, 水费 56.30元, 水费 48.70元]",
                rows(bills).replaceAll("缴费项目：|缴费金额：| 缴费用户号：\\d+| 不再提醒", ""));
        // The banner pages live in a ViewPager, the slider's first child.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.slider)).getChildAt(0);
        // Clicks on pages 0 and 1 need at least two loaded pages.
        waitFor(() -> pages.getChildCount() > 1);
        pages.getChildAt(0).performClick(); // location 1: a web page
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class, shadowOf(web).getIntentClass());
        // The ad address is the server base plus the page path and the banner's id.
        assertEquals(AppConfig.serverUrl + "wap/ad.php?id=A2", web.getStringExtra("url"));
        pages.getChildAt(1).performClick(); // location 2: a poster
        NewPosterActivity poster = next(home);
        assertEquals("泉城大学新学期学费可在线缴纳。", text(poster, R.id.tv_poster_text));
        ImageView image = poster.findViewById(R.id.iv_poster_imageView);
        waitFor(() -> { // the image loader batches its answers on the clock, after a real download
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });

        // A second user has no bills, so the empty view shows and the list is gone.
        HomeActivity bobs = home("bob").get();
        waitFor(() -> bobs.findViewById(R.id.home_empty_scroll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bobs.findViewById(R.id.service_listView).getVisibility());
    }

    @Test
    public void noMoreReminderRemovesTheSwipedBill() {
        ListView bills = list(home("alice").get(), R.id.service_listView, 4);
        View row = bills.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // The swipe runs along the middle of the first row, starting 10 pixels inside the list's
        // right edge.
        float y = row.getTop() + row.getHeight() / 2f, x = bills.getWidth() - 10;
        int[] swipe = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < swipe.length; i++) {
            // Events come 10 ms apart, and x goes from x to 2x/3 to x/3; Math.min caps the step at
            // 2, so the up event stays at x/3, a leftward swipe of two thirds.
            bills.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, swipe[i], x - Math.min(i, 2) * x / 3, y, 0));
        }
        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0).performClick();
        // The list drops to three rows after the swiped row's revealed button is clicked.
        waitFor(() -> bills.getChildCount() == 3);
        assertFalse(rows(bills), rows(bills).contains("住宿费"));
        // A fresh sign-in still gets three rows, so the server kept the removal.
        ListView again = list(home("alice").get(), R.id.service_listView, 3);
        assertFalse(rows(again), rows(again).contains("住宿费"));
    }

    @Test
    public void menuControlsOpenAndClosePanelsAndTheWalletOpensCardManagement() {
        ActivityController<HomeActivity> controller = home("alice");
        HomeActivity home = controller.get();
        // Each pair is a menu button and a view that exists only while its panel is open.
        int[][] panels = {{R.id.menu_my_payment, R.id.left_menu_payment_list}, {R.id.menu_my_message, R.id.left_menu_message_list},
                {R.id.menu_my_card, R.id.left_menu_wallet_list}, {R.id.menu_my_setting, R.id.rl_user_info}};
        for (int[] panel : panels) {
            home.findViewById(panel[0]).performClick();
            waitFor(() -> home.findViewById(panel[1]) != null);
        }
        int[] at = new int[2];
        home.findViewById(R.id.title_back_bar).getLocationInWindow(at); // the setting panel's title, over the banner
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up go through the decor view, so the window routes them to whatever view
            // lies 5 pixels inside the title.
            home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No activity starts, so the touch did not reach the banner under the panel.
        assertNull(shadowOf(home).peekNextStartedActivity());
        // recreate runs a configuration change; the count that follows shows the home fragment is
        // not added twice.
        HomeActivity turned = controller.recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        turned.findViewById(R.id.menu_my_card).performClick();
        waitFor(() -> turned.findViewById(R.id.left_menu_wallet_list) != null);
        // A second click on the same menu button closes the open panel, and a third opens it
        // again.
        turned.findViewById(R.id.menu_my_card).performClick();
        waitFor(() -> turned.findViewById(R.id.left_menu_wallet_list) == null);
        turned.findViewById(R.id.menu_my_card).performClick();
        waitFor(() -> turned.findViewById(R.id.left_menu_wallet_list) != null);
        tap(turned.findViewById(R.id.left_menu_wallet_list), 0);
        Intent page = shadowOf(turned).getNextStartedActivity();
        assertEquals(WebViewActivity.class, shadowOf(page).getIntentClass());
        Uri url = Uri.parse(page.getStringExtra("url"));
        // The wallet page address carries the user id and the access token the application holds.
        assertEquals("alice " + BaseApplication.getInstance().getLogin_access_token(),
                url.getQueryParameter("userid") + " " + url.getQueryParameter("accesstoken"));
    }

    @Test
    public void tappingAMessageShowsItsTextAndMarksItRead() {
        HomeActivity home = home("alice").get();
        home.findViewById(R.id.menu_my_message).performClick();
        ListView messages = list(home, R.id.left_menu_message_list, 2);
        assertTrue(rows(messages), rows(messages).startsWith("[泉城供水 2024-03-01 您3月的水费账单已生成，金额56.30元。, 泉城大学"));
        tap(messages, 0);
        // The dialog shows the message text and its one button.
        assertEquals("[您3月的水费账单已生成，金额56.30元。, 确定]", shown(dialog()).toString());
        click(dialog(), "确定");
        // After confirming, the read message leaves the list and one row remains.
        waitFor(() -> messages.getChildCount() == 1);
        assertTrue(shown(messages).contains("新学期学费缴纳通知，请于3月31日前完成缴费。"));
    }

    @Test
    public void pollingNotifiesWhenMessagesGrowAndTheTapOpensMessagesOrLogin() throws Exception {
        ActivityController<HomeActivity> controller = home("alice");
        HomeActivity home = controller.get();
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        poll(home);
        // The first poll finds the messages new and posts one notification.
        waitFor(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("生活缴费: 您有新的消息，请注意查收!", notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        notifications.cancelAll();
        poll(home); // the same two messages: no notification
        // A real second passes, so any late answer from the second poll would have posted by now.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, shadowOf(notifications).size());
        // Tapping the notification starts the home screen through the application.
        notification.contentIntent.send();
        // A condition that already holds makes waitFor just idle the main looper once.
        waitFor(() -> true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class, shadowOf(opened).getIntentClass());
        controller.pause().newIntent(opened).resume(); // the one home screen gets it, as singleTask
        // The message panel opens in answer to the new intent.
        waitFor(() -> home.findViewById(R.id.left_menu_message_list) != null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10)); // idle: signed out
        click(dialog(), "确定");
        assertEquals(LoginActivity.class, shadowOf(shadowOf(home).getNextStartedActivity()).getIntentClass());
        notification.contentIntent.send(); // one posted while signed in
        waitFor(() -> true);
        // The same notification, tapped after sign-out, now opens login.
        assertEquals(LoginActivity.class, shadowOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getIntentClass());
    }

    /**
     * Created on the first poll and kept for the test, so later polls start the same service
     * instance, as Android does for a running service.
     */
    private ServiceController<PollingService> polling;

    /** Fires HomeActivity's repeating alarm and runs the service start it asks for, as Android would. */
    private void poll(HomeActivity home) {
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        // HomeActivity must already have scheduled this alarm; firing it makes the application
        // start the polling service.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(alarm);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (polling == null) {
            polling = Robolectric.buildService(PollingService.class, start).create();
        }
        // Each poll delivers the intent the alarm produced.
        polling.withIntent(start).startCommand(0, 1);
    }
}
