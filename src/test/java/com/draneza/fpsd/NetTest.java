package com.draneza.fpsd;

import android.app.Dialog;
import android.view.View;

import com.android.volley.VolleyError;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseNetworkActivity;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.http.entity.SAPResponseError;
import com.draneza.fpsd.lib.http.parser.SAPResultParser;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each group of requests sent through Just as the screens send them, and what the screen's onResponse is handed. */
public class NetTest extends AppTest {

    /** A screen that notes what the base class parsed: {method, status code ("SAP" for open-platform), result}. */
    public static class Host extends BaseNetworkActivity {
        final List<Object[]> got = new ArrayList<>();

        @Override
        public void onResponse(JSONObject response) {
            super.onResponse(response);
            got.add(new Object[]{method, isSAPRequest ? "SAP" : status.getCode(), result});
        }

        @Override
        public void onErrorFilter(JSONObject response) {
            super.onErrorFilter(response);
            SAPResponseError e = SAPResultParser.getInstance().getError();
            got.add(new Object[]{e.getMethod(), e.getMsgcde(), e.getRtnmsg()});
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            got.add(new Object[]{method, "network", error});
        }
    }

    private Host host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Sends one request and returns the result handed to onResponse, checking its method and code. */
    private Map answer(String method, String code, Consumer<Host> request) {
        int n = host.got.size();
        request.accept(host);
        waitFor(() -> host.got.size() > n);
        Object[] got = host.got.get(n);
        assertEquals(method + " " + code, got[0] + " " + got[1]);
        return got[2] instanceof Map ? (Map) got[2] : null;
    }

    private Map ok(String method, Consumer<Host> request) {
        return answer(method, "0000", request);
    }

    private Map sap(String method, Consumer<Host> request) {
        return answer(method, "SAP", request);
    }

    /** The value at a dotted key path of each row of the list under listKey, e.g. the ids of "feeUnits". */
    private static String rows(Map result, String listKey, String path) {
        List<Object> values = new ArrayList<>();
        if (result.get(listKey) != null) {
            for (Object value : (List) result.get(listKey)) {
                for (String key : path.split("\\.")) {
                    value = ((Map) value).get(key);
                }
                values.add(value);
            }
        }
        return values.toString();
    }

    /** Signs in as LoginActivity does: the sign-in SDK's user id and token, then LoginResult. */
    private Map login(String user) {
        BaseApplication.getInstance().setLogin_user_id(user);
        BaseApplication.getInstance().setLogin_access_token("token-" + user);
        return ok("LoginResult", h -> Just.sendLoginResultRequest(h, user, "token-" + user, h, h));
    }

    private static Map map(String... keysAndValues) {
        Map map = new HashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void session() {
        assertTrue(answer("LoginResult", "020000", h -> Just.sendLoginResultRequest(h, "mallory", "t", h, h)).isEmpty());
        assertNull(BaseApplication.getInstance().getCookie());
        assertEquals("[FU1, FU2, FU5]", rows(login("alice"), "feeUsers", "id"));
        assertTrue(BaseApplication.getInstance().getCookie().startsWith("JSESSIONID="));
        assertEquals("[6217******0011, 6217******0029]",
                rows(sap("appfindusrinfo", h -> Just.sendSAPAppfindusrinfoRequest(h, "1", h, h, h)), "saplist", "accno"));
        // the stored cookie carries the session: the user's own bindings come back
        assertEquals("[U1, U2, U3]", rows(ok("QueryBindFeeUnit", h -> Just.sendQueryBindFeeUnitRequest(h, h, h)), "feeUnits", "id"));
    }

    @Test
    public void catalogueAndBinding() {
        login("bob");
        assertEquals("[济南, 青岛, 烟台]", rows(ok("QueryCity", h -> Just.sendQueryCityRequest(h, h, h)), "cities", "cityName"));
        assertEquals("[U4]", rows(ok("QueryFeeUnitByCity", h -> Just.sendQueryFeeUnitByCityRequest(h, "青岛", h, h)), "feeUnits", "id"));
        assertEquals("[U1, U3]", rows(ok("QueryRecommendFeeUnit",
                h -> Just.sendQueryRecommendFeeUnitRequest(h, "济南", h, h)), "feeUnits", "id"));
        assertEquals("[学费, 住宿费]", rows(ok("QueryFeeProjectByFeeUnit",
                h -> Just.sendQueryFeeProjectByFeeUnitRequest(h, "U3", h, h)), "feeProjects", "name"));
        assertEquals("[计算机科学, 软件工程]", rows(ok("QueryFeeUnitCustomFieldChildsByPid",
                h -> Just.sendQueryFeeUnitCustomFieldChildsByPidRequest(h, "F1", "U3", h, h)), "fields", "fieldValue"));
        Map confirm = ok("BindConfirm", h -> Just.sendBindConfirmRequest(h, "100002", "U1", "赵刚", h, h));
        assertEquals(0, ((Map) confirm.get("feeUser")).get("flag"));
        assertEquals("FU3", ((Map) ok("BindResult", h -> Just.sendBindResultRequest(h,
                map("customerCode", "100002", "feeUnitId", "U1", "name", "赵刚"), h, h)).get("feeUser")).get("id"));
        Map applied = (Map) ok("FeeUserApply", h -> Just.sendFeeUserApplyRequest(h, map("customerCode", "20249999", "feeUnitId", "U3",
                "contract", "13800000002", "name", "李小强", "1", "F1", "2", "F11", "3", "F112"), h, h)).get("feeUser");
        assertEquals("[信息学院, 计算机科学, 计科2班]", rows(applied, "keepFieldList", "value"));
        ok("RescindFeeUser", h -> Just.sendRescindFeeUserRequest(h, "FU3", "U1", h, h));
        assertTrue(ok("QueryFeeUnitBindFeeUser", h -> Just.sendQueryFeeUnitBindFeeUserRequest(h, "U1", h, h)).isEmpty());
        assertEquals("[" + applied.get("id") + "]", rows(ok("QueryFeeUnitBindFeeUser",
                h -> Just.sendQueryFeeUnitBindFeeUserRequest(h, "U3", h, h)), "feeUsers", "id"));
    }

    @Test
    public void billsAndPayment() {
        login("alice");
        assertEquals("[B1, B2, B3, B4]", rows(ok("QueryPayable", h -> Just.sendQueryPayableRequest(h, "01", h, h)), "payments", "id"));
        ok("CancleRemindPable", h -> Just.sendCancleRemindPableRequest(h, "B3", h, h));
        assertEquals("[B1, B2, B4]", rows(ok("QueryPayable", h -> Just.sendQueryPayableRequest(h, "01", h, h)), "payments", "id"));
        assertEquals("[B1, B2, B3, B4]", rows(ok("QueryPayable", h -> Just.sendQueryPayableRequest(h, "02", h, h)), "payments", "id"));
        assertEquals("[B1, B3]", rows(ok("PayVerify", h -> Just.sendPayVerifyRequest(h, "100001", "U1", "P1", h, h)), "payments", "id"));
        // the screen's order: text-message code, token, card number, payment
        sap("paysendchit", h -> Just.sendSAPPaysendchitRequest(h, "alice", h, h, h));
        sap("checkinfocode", h -> Just.sendSAPCheckinfocodeRequest(h, server.sentCode("alice"), "alice", h, h, h));
        String token = (String) ok("GetToken", h -> Just.sendGetTokenRequest(h, h, h)).get("__Token");
        String card = (String) sap("getcardno", h -> Just.sendSAPGetcardnoRequest(h, "K1", h, h, h)).get("cardno");
        assertEquals("6217000000000011", card);
        Map paid = (Map) ok("Payment", h -> Just.sendPaymentRequest(h, card, "FU1", "B1", "U1", token, h, h)).get("payment");
        assertEquals("T2024030100001", paid.get("transSeq"));
        // a retry with the same token is given the first answer; a new token cannot pay the bill again
        assertEquals(paid.get("paySeq"), ((Map) ok("Payment",
                h -> Just.sendPaymentRequest(h, card, "FU1", "B1", "U1", token, h, h)).get("payment")).get("paySeq"));
        String again = (String) ok("GetToken", h -> Just.sendGetTokenRequest(h, h, h)).get("__Token");
        answer("Payment", "020000", h -> Just.sendPaymentRequest(h, card, "FU1", "B1", "U1", again, h, h));
        assertEquals("[B2, B3, B4]", rows(ok("QueryPayable", h -> Just.sendQueryPayableRequest(h, "02", h, h)), "payments", "id"));
        Map page = ok("QueryPaymentHistory", h -> Just.sendQueryPaymentHistoryRequest(h, "", "", "", "0", h, h));
        assertEquals(10, ((List) page.get("payments")).size());
        assertEquals(paid.get("paySeq"), ((Map) ((List) page.get("payments")).get(0)).get("paySeq"));
        assertEquals(4, ((List) ok("QueryPaymentHistory",
                h -> Just.sendQueryPaymentHistoryRequest(h, "", "", "", "10", h, h)).get("payments")).size());
        assertEquals("[T2023010200102]", rows(ok("QueryPaymentHistory",
                h -> Just.sendQueryPaymentHistoryRequest(h, "学费", "", "", "0", h, h)), "payments", "transSeq"));
    }

    @Test
    public void notifications() {
        login("alice");
        assertEquals("[N1, N2]", rows(ok("QueryNotify", h -> Just.sendQueryNotifyRequest(h, "01", h, h)),
                "notifies", "notifyUser.notifyVo.id"));
        ok("ReadNotify", h -> Just.sendReadNotifyRequest(h, "N1", "FU1", h, h));
        assertEquals("[N2]", rows(ok("QueryNotify", h -> Just.sendQueryNotifyRequest(h, "01", h, h)),
                "notifies", "notifyUser.notifyVo.id"));
    }

    @Test
    public void profileAndAds() throws Exception {
        login("alice");
        Map me = sap("useridquery", h -> Just.sendSAPUseridqueryRequest(h, h, h, h));
        assertEquals("王丽 13800000001", me.get("cusname") + " " + me.get("mobileno"));
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        String content = Base64.getEncoder().encodeToString(photo);
        ok("AddOrUpdateHeadImage", h -> Just.sendAddOrUpdateHeadImageRequest(h, "alice", content, h, h));
        assertArrayEquals(photo, get(AppConfig.platformUrl + "LoadHeadImage.do?id=alice"));
        Map ads = ok("QueryADByPC", h -> Just.sendQueryADByPCRequest(h, "01", h, h));
        assertEquals("[poster/A1.png, " + AppConfig.serverUrl + "wap/ad.php?id=A2, poster/A3.png]", rows(ads, "resources", "link"));
        assertEquals("PNG", new String(Arrays.copyOfRange(get(AppConfig.platformUrl + "LoadADImage.do?id=A1"), 1, 4)));
    }

    @Test
    public void update() {
        // asked before sign-in, without the user's headers
        Map release = sap("getAppUpdate", h -> Just.sendAPSGetAppUpdateRequest(h, h, h, h));
        assertEquals("0 1.1", release.get("need_update") + " " + release.get("version"));
        Map url = sap("AppUpdateUrl", h -> Just.sendAPSGetAppUpdateUrlRequest(h, (String) release.get("appurl"), h, h, h));
        assertEquals(AppConfig.serverUrl + "download/fpsd-1.1.apk", url.get("url"));
    }

    @Test
    public void parserBranches() {
        // no card: 3800015 is a success that carries its code to onResponse
        login("carol");
        Map none = sap("appfindusrinfo", h -> Just.sendSAPAppfindusrinfoRequest(h, "1", h, h, h));
        assertEquals("3800015", none.get("msgcde"));
        // any other msgcde goes to onErrorFilter, which shows rtnmsg
        answer("checkinfocode", "3800002", h -> Just.sendSAPCheckinfocodeRequest(h, "123456", "carol", h, h, h));
        assertEquals("验证码错误", toast());
        // platform codes: 010030 is silent, other failures show status.msg
        answer("BindConfirm", "010030", h -> Just.sendBindConfirmRequest(h, "999999", "U4", "张敏", h, h));
        assertEquals("验证码错误", toast());
        answer("BindConfirm", "010000", h -> Just.sendBindConfirmRequest(h, "300001", "U4", "别人", h, h));
        assertEquals("用户编号与名称不匹配", toast());
        // an unknown session: the time-out dialog, whose button clears the session and opens the login screen
        BaseApplication.getInstance().setCookie("JSESSIONID=gone");
        answer("QueryCity", "020002", h -> Just.sendQueryCityRequest(h, h, h));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "登录超时，请重新登录", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(1).performClick();
        assertNull(BaseApplication.getInstance().getCookie());
        assertNull(BaseApplication.getInstance().getLogin_access_token());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
