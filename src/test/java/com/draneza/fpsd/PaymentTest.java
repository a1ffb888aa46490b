/*
 * Drives the payment screens under Robolectric against the test server: waiting bills, paying
 * one's own bill with a text-message code, paying for another user through a city's units and
 * projects, and searching and paging the payment history. Each test walks screen to screen with
 * next(...), which takes the activity the current one started. paymentMenu, account and pay chain
 * into a path from the home screen's payment panel or bill list to the success screen. pay reads
 * back the code the server recorded as sent to that user and types it, so these helpers need the
 * user signed in by home(...) first.
 */
package com.draneza.fpsd;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.mypayment.MyHadPaymentActivity;
import com.draneza.fpsd.activity.mypayment.MyHadPaymentDetailsActivity;
import com.draneza.fpsd.activity.mypayment.MyWaitForPaymentActivity;
import com.draneza.fpsd.activity.mypayment.PaymentConfirmLabelActivity;
import com.draneza.fpsd.activity.mypayment.PaymentConfirmProjectLabelActivity;
import com.draneza.fpsd.activity.mypayment.PaymentLabelActivity;
import com.draneza.fpsd.activity.mypayment.PaymentSelectAccountActivity;
import com.draneza.fpsd.activity.mypayment.PaymentSelectPayProjectActivity;
import com.draneza.fpsd.activity.mypayment.PaymentSuccessActivity;
import com.draneza.fpsd.activity.sign.FirstSignPaymentActivity;
import com.draneza.fpsd.activity.sign.SignPaymentSelectCity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.utils.RefreshListView.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifier runs every screen in this class 1000dp tall.
 */
@Config(qualifiers = "h1000dp")
public class PaymentTest extends AppTest {

    /**
     * Alice's four bills come back in the order asserted below, while Bob has none, so his screen
     * closes itself and leaves only a toast.
     */
    @Test
    public void billsWaitingNewestFirstOrAToastWhenNone() {
        // Row 0 of the payment panel opens the waiting-bills screen.
        MyWaitForPaymentActivity waiting = paymentMenu(home("alice").get(), 0);
        ListView bills = list(waiting, R.id.my_payment_waiting_for_payment_list, 4);
        assertEquals("[住宿费 1200.00 缴费用户号：20240001, 学费 4500.00 缴费用户号：20240001, 水费 56.30 缴费用户号：100001, "
                + "水费 48.70 缴费用户号：100001]", rows(bills));
        MyWaitForPaymentActivity none = paymentMenu(home("bob").get(), 0);
        // The screen finishes on its own when nothing is waiting, so the toast is only checked
        // once it is finishing.
        waitFor(none::isFinishing);
        assertEquals("暂无待缴费信息", toast());
    }

    @Test
    public void payingOwnBillTakesItOffTheHomeList() {
        // Pays Alice's newest bill, the first of four on the home list, then checks that the home
        // list drops to three rows without it.
        HomeActivity home = home("alice").get();
        PaymentSuccessActivity success = pay(account(home, 4), "alice");
        List<String> shown = shown(success.getWindow().getDecorView());
        // The success screen shows the bill's name, its trade number, the result and the masked
        // payer with the payer's user number.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("住宿费", "T2024031500004", "支付成功", "*小明 20240001")));
        success.findViewById(R.id.btn_complete).performClick();
        assertEquals(HomeActivity.class, shadowOf(shadowOf(success).getNextStartedActivity()).getIntentClass());
        ListView bills = list(home, R.id.service_listView, 3);
        assertFalse(rows(bills), rows(bills).contains("住宿费"));
    }

    /**
     * Refusals happen before any payment: an empty code, a wrong code and a user with no bound
     * card.
     */
    @Test
    public void wrongOrMissingCodeAndMissingCardAreRefused() {
        PaymentSelectAccountActivity account = account(home("alice").get(), 4);
        // Both of Alice's cards must be loaded before confirming, else the refusal could come from
        // a missing card instead.
        waitFor(() -> ((Spinner) account.findViewById(R.id.spinner_payment_account)).getCount() == 2);
        account.findViewById(R.id.btn_confirm).performClick();
        assertEquals("[请输入验证码, 确定]", shown(dialog()).toString());
        click(dialog(), "确定");
        TextView getCode = account.findViewById(R.id.tv_get_trade_code);
        getCode.performClick();
        waitFor(() -> server.sentCode("alice") != null);
        assertEquals("重新发送(60)", getCode.getText().toString());
        // Advancing the main looper 61 seconds runs the whole 60-second resend countdown, after
        // which the link reads its initial text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        ((EditText) account.findViewById(R.id.payment_phone_trade_code_et)).setText("x" + server.sentCode("alice"));
        account.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(account).getNextStartedActivity());

        // Carol has one bill and no card: the account screen warns at once and disables the
        // get-code link.
        PaymentSelectAccountActivity noCard = account(home("carol").get(), 1);
        assertEquals("[您尚未绑定银行卡，请先绑定银行卡, 确定]", shown(dialog()).toString());
        assertFalse(noCard.findViewById(R.id.tv_get_trade_code).isEnabled());
    }

    @Test
    public void payingForSomeoneElseFromTheCitysUnits() {
        // Row 2 of the panel opens the list of fee units to pay for someone else.
        FirstSignPaymentActivity units = paymentMenu(home("bob").get(), 2);
        list(units, R.id.payment_listview, 4); // no city known: every unit
        assertEquals("请选择", text(units, R.id.tv_right_city));
        units.findViewById(R.id.ll_fees_number).performClick();
        SignPaymentSelectCity cities = next(units);
        // Picking the first of three cities narrows the units to that city's three and shows the
        // city name.
        tap(list(cities, R.id.city_list_lv, 3), 0);
        assertEquals("[泉城供水, 泉城燃气, 泉城大学]", rows(list(units, R.id.payment_listview, 3)));
        assertEquals("济南", text(units, R.id.tv_right_city));
        tap(list(units, R.id.payment_listview, 3), 0);
        PaymentSelectPayProjectActivity projects = next(units);
        tap(list(projects, R.id.select_pay_project_lv, 1), 0);
        PaymentLabelActivity label = next(projects);
        EditText code = label.findViewById(R.id.payment_customerCode_et);
        // With the user number empty, the screen refuses locally with a toast.
        label.findViewById(R.id.payment_next_step_btn).performClick();
        assertEquals("请输入缴费用户号", toast());
        code.setText("100009");
        label.findViewById(R.id.payment_next_step_btn).performClick();
        // An unknown user number is refused by the server and reported as a toast.
        waitFor(() -> "该单位无此用户编号".equals(toast()));
        code.setText("100001");
        label.findViewById(R.id.payment_next_step_btn).performClick();
        // The number check is answered asynchronously, so the test waits for the confirm screen to
        // be started.
        waitFor(() -> shadowOf(label).peekNextStartedActivity() != null);
        PaymentConfirmLabelActivity confirm = next(label);
        Spinner transSeqs = confirm.findViewById(R.id.spinner_pay_transSeq);
        // User 100001 has two bills; selecting the second switches the shown amount to its 48.70.
        assertEquals(2, transSeqs.getCount());
        transSeqs.setSelection(1);
        waitFor(() -> "48.70元".equals(text(confirm, R.id.tv_payment_amount)));
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Confirm leads to the account screen, where Bob pays with his own code.
        PaymentSuccessActivity success = pay(next(confirm), "bob");
        assertTrue(shown(success.getWindow().getDecorView()).contains("T2024020100003"));

        // With the application's stored payments list emptied, a freshly built confirm screen
        // finishes at once.
        BaseApplication.getInstance().setPaymentsList(new ArrayList());
        assertTrue(Robolectric.buildActivity(PaymentConfirmLabelActivity.class).setup().get().isFinishing());
    }

    @Test
    public void paymentHistoryByDateKeywordAndPages() {
        HomeActivity home = home("alice").get();
        home.findViewById(R.id.had_payment_layout).performClick();
        assertEquals(MyHadPaymentActivity.class, shadowOf(shadowOf(home).getNextStartedActivity()).getIntentClass());
        MyHadPaymentActivity history = paymentMenu(home, 1);
        RefreshListView list = history.findViewById(R.id.my_payment_search_list);
        // The adapter count includes the pull-to-refresh header, so one page of ten rows gives 11.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 10); // the header and a page
        // A second page adds two rows (13); a third request finds nothing and toasts.
        loadMore(list);
        waitFor(() -> list.getAdapter().getCount() == 1 + 12);
        loadMore(list);
        assertEquals("没有更多数据了", toast());
        // Scrolls back to the top and lets pending main-thread work run before reading the rows.
        list.setSelection(0);
        waitFor(() -> true);
        // Dates depend on the current day, so they are stripped before comparing.
        String rows = rows(list).replaceAll("\\d{4}-\\d\\d-\\d\\d ", "");
        assertTrue(rows, rows.startsWith("[下拉刷新, 水费 40.10元, 学费 4500.00元, 水费 42.20元"));
        // Position 2 is the second bill, 学费, because position 0 is the header.
        tap(list, 2);
        MyHadPaymentDetailsActivity details = next(history);
        List<String> shown = shown(details.getWindow().getDecorView());
        // Details show the amount with a thousands separator, the masked payer, the payment
        // channel and the trade number.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("学费", "4,500.00元", "*小明  20240001", "线下收费（现金）", "T2023010200102")));

        // a full last page: the empty page after it ends the paging, and the next search pages from its start
        search(history, "水费");
        // 水费 matches exactly one full page of ten.
        waitFor(() -> list.getAdapter().getCount() == 1 + 10);
        loadMore(list);
        waitFor(() -> history.findViewById(R.id.ll_title).getVisibility() == View.INVISIBLE);
        // Clears the earlier toast so the assertion below can only see the new one.
        ShadowToast.reset();
        loadMore(list);
        assertEquals("没有更多数据了", toast());
        // An empty keyword pages from the start again: ten rows, then twelve after one more page.
        search(history, "");
        waitFor(() -> list.getAdapter().getCount() == 1 + 10);
        loadMore(list);
        waitFor(() -> list.getAdapter().getCount() == 1 + 12);

        // Only one 学费 payment exists, so the list holds the header and one row.
        search(history, "学费");
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(rows(list), rows(list).endsWith("学费 4500.00元]"));
        // Limiting the dates to between 40 and 10 days ago leaves a single 水费 payment of 45.00.
        pick(history, R.id.my_payment_date_from_text, LocalDate.now().minusDays(40));
        pick(history, R.id.my_payment_date_to_text, LocalDate.now().minusDays(10));
        search(history, "");
        waitFor(() -> list.getAdapter().getCount() == 2 && rows(list).endsWith("水费 45.00元]"));
    }

    /** Opens the payment panel of the home screen and taps its row. */
    private static <T extends Activity> T paymentMenu(HomeActivity home, int row) {
        home.findViewById(R.id.menu_my_payment).performClick();
        // The panel's list is created after the click, so it is waited for before tapping.
        waitFor(() -> home.findViewById(R.id.left_menu_payment_list) != null);
        tap(home.findViewById(R.id.left_menu_payment_list), row);
        return next(home);
    }

    /** Taps the newest of the home screen's bills and confirms it; returns the account screen. */
    private static PaymentSelectAccountActivity account(HomeActivity home, int bills) {
        // bills is how many rows the home list must hold; row 0 is the newest bill.
        tap(list(home, R.id.service_listView, bills), 0);
        PaymentConfirmProjectLabelActivity confirm = next(home);
        confirm.findViewById(R.id.btn_confirm).performClick();
        return next(confirm);
    }

    /** With the user's cards shown, asks for the text-message code, types it and confirms; returns the success screen. */
    private PaymentSuccessActivity pay(PaymentSelectAccountActivity account, String user) {
        // Cards load asynchronously; asking for a code before any is shown would hit the no-card
        // path.
        waitFor(() -> ((Spinner) account.findViewById(R.id.spinner_payment_account)).getCount() > 0);
        account.findViewById(R.id.tv_get_trade_code).performClick();
        // The code is read back from the test server once it has been sent to this user.
        waitFor(() -> server.sentCode(user) != null);
        ((EditText) account.findViewById(R.id.payment_phone_trade_code_et)).setText(server.sentCode(user));
        account.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        return next(account);
    }

    /** Scrolls to the last row and lets the list come to rest there, which asks for the next page. */
    private static void loadMore(RefreshListView list) {
        // The list acts on the idle scroll state, so it is sent by hand after jumping to the last
        // row.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> true);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A second of looper time lets the page request and any toast run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void search(MyHadPaymentActivity history, String keyword) {
        ((EditText) history.findViewById(R.id.my_payment_search_edit_text)).setText(keyword);
        history.findViewById(R.id.my_payment_search_button).performClick();
    }

    private static void pick(Activity activity, int id, LocalDate date) {
        activity.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 15 March 2024 becomes updateDate(2024, 2, 15).
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close so the chosen date has been applied before searching.
        waitFor(() -> !picker.isShowing());
    }
}
