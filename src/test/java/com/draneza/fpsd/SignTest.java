/*
 * Drives the fee-account signing screens end to end: each test signs in through the inherited
 * helpers, clicks views and list rows, waits until server-filled lists, toasts or dialogs reach an
 * expected state, and follows the activity the current one started. The private helpers at the
 * bottom act on a view by id and return the activity they touched, so next(click(a, id)) reads as
 * clicking and then moving to the screen that click opened. List counts and row texts come from
 * each ListView's adapter, not from laid-out children, so rows off screen are still seen.
 */
package com.draneza.fpsd;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.mypayment.MyAccountManagementActivity;
import com.draneza.fpsd.activity.mypayment.UnSignPaymentActivity;
import com.draneza.fpsd.activity.sign.FirsrtSignPaymentApplyActivity;
import com.draneza.fpsd.activity.sign.FirsrtSignPaymentConfirmActivity;
import com.draneza.fpsd.activity.sign.FirsrtSignPaymentInputInfoActivity;
import com.draneza.fpsd.activity.sign.FirsrtSignPaymentSuccessActivity;
import com.draneza.fpsd.activity.sign.FirstSignFeeUsersActivity;
import com.draneza.fpsd.activity.sign.FirstSignPaymentActivity;
import com.draneza.fpsd.activity.sign.SignPaymentSelectCity;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;

import fpsd.server.Server;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;

import static com.draneza.fpsd.LoginTest.assertTimeOutLogsOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignTest extends AppTest {

    /**
     * Picking the second city finishes the selector and narrows the first-signing fee units from
     * four to one, and the city label loses its placeholder text.
     */
    @Test
    public void pickedCityReloadsFeeUnits() {
        FirstSignFeeUsersActivity first = (FirstSignFeeUsersActivity) signInAs("bob");
        waitFor(() -> count(first, R.id.payment_listview) == 4);
        assertEquals("请选择", text(first, R.id.tv_right_city));
        SignPaymentSelectCity select = next(click(first, R.id.ll_fees_number));
        waitFor(() -> count(select, R.id.city_list_lv) == 3);
        tap(select, R.id.city_list_lv, 1);
        assertTrue(select.isFinishing());
        waitFor(() -> count(first, R.id.payment_listview) == 1);
        assertEquals("青岛", text(first, R.id.tv_right_city));
        assertEquals("海滨热力", name(first, R.id.payment_listview, 0));
    }

    /**
     * A name that does not match the account number stops the flow with a toast; after correcting
     * the name, the flow runs through confirm and success to home, where the new account's amount
     * shows in the service list.
     */
    @Test
    public void bindExistingFeeAccount() {
        FirsrtSignPaymentInputInfoActivity input = enter(0, "100002", "王丽");
        assertEquals("泉城供水", text(input, R.id.title_text_bar));
        // The toast marks the server's reply as handled, so the null check after it means the
        // mismatch blocked navigation, not that the reply was still pending.
        waitFor(() -> "缴费用户号与名称不匹配".equals(toast()));
        assertNull(shadowOf(input).peekNextStartedActivity());
        type(input, R.id.et_user_name, "赵刚");
        click(input, R.id.input_info_btn_next);
        // The confirm screen is started only after the server answers, so the test polls instead
        // of reading the started activity at once.
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        FirsrtSignPaymentConfirmActivity confirm = next(input);
        assertEquals("13800000003", text(confirm, R.id.et_fees_user_phone));
        click(confirm, R.id.btn_confirm);
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        FirsrtSignPaymentSuccessActivity success = next(confirm);
        String shown = String.join(" ", shown(success.getWindow().getDecorView()));
        // The joined screen text is the assertion message, so a failure shows everything the
        // success screen displayed.
        assertTrue(shown, shown.contains("100002") && shown.contains("赵刚") && shown.contains("用水地址:") && shown.contains("市中区经七路8号"));
        HomeActivity home = next(click(success, R.id.btn_complete));
        waitFor(() -> rows(home, R.id.service_listView).contains("61.20"));
    }

    /**
     * An account number that is already signed gets a toast and opens no further screen.
     */
    @Test
    public void alreadySignedAccountIsNotSignedAgain() {
        FirsrtSignPaymentInputInfoActivity input = enter(0, "100001", "王丽");
        waitFor(() -> "用户已签约".equals(toast()));
        assertNull(shadowOf(input).peekNextStartedActivity());
    }

    /**
     * Unit 2 with an unknown account number leads to the apply form, whose levels cascade:
     * selecting at one level adds two children to the form, so its child count goes 2, 4, 6.
     */
    @Test
    public void applyForNewFeeAccount() {
        FirsrtSignPaymentInputInfoActivity input = enter(2, "20249999", "李雷");
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        FirsrtSignPaymentApplyActivity apply = next(input);
        ViewGroup fields = apply.findViewById(R.id.ll_title_content);
        waitFor(() -> fields.getChildCount() == 2);
        select(apply, 0, 1);
        waitFor(() -> fields.getChildCount() == 4);
        select(apply, 1, 1);
        waitFor(() -> fields.getChildCount() == 6);
        // Changing the level-0 choice drops the third level again: the count falls from 6 back to
        // 4, and the rebuilt level-1 spinner offers two options.
        select(apply, 0, 2);
        waitFor(() -> fields.getChildCount() == 4 && ((Spinner) ((ViewGroup) fields.getChildAt(2)).getChildAt(1)).getCount() == 2);
        select(apply, 1, 1);
        select(apply, 1, 0);
        type(apply, R.id.et_fees_user_phone, "12345678901");
        click(apply, R.id.btn_confirm);
        // The phone check runs without a server call, so the toast is asserted at once without
        // waiting.
        assertEquals("请输入正确的手机号码", toast());
        type(apply, R.id.et_fees_user_phone, "13912345678");
        click(apply, R.id.btn_confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        // dialogConfirm clicks the dialog's button and hands back the apply screen, so next
        // follows the home screen it started.
        HomeActivity home = next(dialogConfirm(apply));
        MyAccountManagementActivity manage = next(click(home, R.id.account_management_layout));
        waitFor(() -> count(manage, R.id.payment_account_had_sign_list) == 4);
        UnSignPaymentActivity unsign = next(tap(manage, R.id.payment_account_had_sign_list, 2));
        waitFor(() -> "王小明".equals(text(unsign, R.id.tv_fees_name)));
        assertTrue(unsign.findViewById(R.id.btn_confirm).isEnabled());
        ((Spinner) unsign.findViewById(R.id.spinner_pay_number)).setSelection(1);
        waitFor(() -> "李雷".equals(text(unsign, R.id.tv_fees_name)));
        String shown = String.join(" ", shown(unsign.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("20249999 ") && shown.contains("13912345678") && shown.contains("学院: 商学院 申请中"));
        assertFalse(unsign.findViewById(R.id.btn_confirm).isEnabled());
    }

    /**
     * The title's right button skips first signing; signing in again as the same user then lands
     * straight on HomeActivity, which shows the skip was kept.
     */
    @Test
    public void skippingFirstSigningIsRemembered() {
        FirstSignFeeUsersActivity first = (FirstSignFeeUsersActivity) signInAs("bob");
        assertEquals("请选择", text(first, R.id.tv_right_city));
        waitFor(() -> count(first, R.id.payment_listview) == 4);
        Activity home = next(click(first, R.id.title_right_bar));
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(first.isFinishing());
        assertEquals(HomeActivity.class, signInAs("bob").getClass());
    }

    /**
     * Row 3 of the left menu opens account management; backing out of a new signing after picking
     * a city leaves two recommended entries.
     */
    @Test
    public void manageAccounts() {
        HomeActivity home = (HomeActivity) signInAs("alice");
        click(home, R.id.menu_my_payment);
        waitFor(() -> home.findViewById(R.id.left_menu_payment_list) != null);
        MyAccountManagementActivity manage = next(tap(home, R.id.left_menu_payment_list, 3));
        waitFor(() -> count(manage, R.id.payment_account_had_sign_list) == 4);
        assertEquals("泉城供水", name(manage, R.id.payment_account_had_sign_list, 0));
        ListView had = manage.findViewById(R.id.payment_account_had_sign_list);
        // Clicking the row view the adapter builds runs a click listener set on that view, which
        // the list's item click would not reach.
        had.getAdapter().getView(3, null, had).performClick();
        FirstSignPaymentActivity sign = next(manage);
        assertEquals("签约缴费", text(sign, R.id.title_text_bar));
        SignPaymentSelectCity select = next(click(sign, R.id.ll_fees_number));
        waitFor(() -> count(select, R.id.city_list_lv) == 3);
        tap(select, R.id.city_list_lv, 0);
        click(sign, R.id.title_back_bar);
        waitFor(() -> count(manage, R.id.payment_account_recommend_list) == 2);
        assertEquals("泉城大学", name(manage, R.id.payment_account_recommend_list, 1));
    }

    @Test
    public void unbindFeeAccount() throws Exception {
        MyAccountManagementActivity manage = next(click(signInAs("alice"), R.id.account_management_layout));
        waitFor(() -> count(manage, R.id.payment_account_had_sign_list) == 4);
        UnSignPaymentActivity unsign = next(tap(manage, R.id.payment_account_had_sign_list, 0));
        waitFor(() -> "王丽".equals(text(unsign, R.id.tv_fees_name)));
        String shown = String.join(" ", shown(unsign.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("100001 ") && shown.contains("用水地址: 历下区泉城路1号 解除签约"));
        click(unsign, R.id.btn_confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        HomeActivity home = next(dialogConfirm(unsign));
        waitFor(() -> rows(home, R.id.service_listView).contains("4500.00"));
        assertFalse(rows(home, R.id.service_listView).contains("56.30"));

        server.stop();
        server = Server.start(URI.create(AppConfig.serverUrl).getPort());
        // The unbind dialog is kept so the wait below can tell a newly shown dialog from it.
        Dialog done = ShadowDialog.getLatestDialog();
        UnSignPaymentActivity expired = next(tap(manage, R.id.payment_account_had_sign_list, 1));
        waitFor(() -> ShadowDialog.getLatestDialog() != done);
        assertTimeOutLogsOut(expired);
    }

    /** Signs in as alice, starts a new signing, taps the fee unit and enters the account; returns the input screen. */
    private static FirsrtSignPaymentInputInfoActivity enter(int unit, String code, String name) {
        FirstSignPaymentActivity sign = next(click(signInAs("alice"), R.id.add_service_button));
        // Waiting for all four units first makes the tapped position index loaded data.
        waitFor(() -> count(sign, R.id.payment_listview) == 4);
        FirsrtSignPaymentInputInfoActivity input = next(tap(sign, R.id.payment_listview, unit));
        type(input, R.id.et_user_numbers, code);
        type(input, R.id.et_user_name, name);
        click(input, R.id.input_info_btn_next);
        return input;
    }

    /**
     * Clicks the second child of the latest dialog's content root, which the tests use as its
     * confirm button, and returns the given activity for next.
     */
    private static Activity dialogConfirm(Activity a) {
        ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
        return a;
    }

    private static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        return a;
    }

    private static Activity tap(Activity a, int id, int position) {
        ListView list = a.findViewById(id);
        // performItemClick with a null view and id equal to position calls the list's item
        // listener directly, with no row needing layout.
        list.performItemClick(null, position, position);
        return a;
    }

    private static void select(Activity a, int level, int position) {
        // Level n's row sits at child index n*2 of the form, with its spinner as the row's second
        // child.
        ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ll_title_content)).getChildAt(level * 2);
        ((Spinner) row.getChildAt(1)).setSelection(position);
        // Advancing the main looper 100 ms lets queued main-thread work, such as a selection
        // callback, run before the test checks the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static int count(Activity a, int id) {
        ListView list = a.findViewById(id);
        // Before an adapter is set this returns -1, not 0, so a wait for any count, even zero,
        // does not pass before the list has loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static String name(Activity a, int id, int position) {
        ListView list = a.findViewById(id);
        // Builds a fresh view for the row at position and joins all its texts with spaces.
        return String.join(" ", shown(list.getAdapter().getView(position, null, list)));
    }

    private static String rows(Activity a, int id) {
        StringBuilder s = new StringBuilder();
        // Math.max turns the -1 for a missing adapter into no rows, giving an empty string; each
        // row ends with a space, so "61.20" is matched within one row's text.
        for (int i = 0; i < Math.max(count(a, id), 0); i++) {
            s.append(name(a, id, i)).append(' ');
        }
        return s.toString();
    }
}
