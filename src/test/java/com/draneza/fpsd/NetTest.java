package com.draneza.fpsd;

import com.android.volley.NetworkDispatcher;
import com.android.volley.VolleyError;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseNetworkActivity;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.http.entity.SAPResponseError;
import com.draneza.fpsd.lib.http.parser.SAPResultParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's network layer: requests sent through Just as the screens send them, and what the screen's handlers are handed. */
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

    @Test
    public void session() {
        assertTrue(answer("LoginResult", "020000", h -> Just.sendLoginResultRequest(h, "mallory", "t", h, h)).isEmpty());
        long dispatchers = dispatchers();
        assertNull(BaseApplication.getInstance().getCookie());
        assertEquals("[FU1, FU2, FU5]", rows(login("alice"), "feeUsers", "id"));
        assertTrue(BaseApplication.getInstance().getCookie().startsWith("JSESSIONID="));
        assertEquals("[6217******0011, 6217******0029]",
                rows(sap("appfindusrinfo", h -> Just.sendSAPAppfindusrinfoRequest(h, "1", h, h, h)), "saplist", "accno"));
        // the stored cookie carries the session: the user's own bindings come back
        assertEquals("[U1, U2, U3]", rows(ok("QueryBindFeeUnit", h -> Just.sendQueryBindFeeUnitRequest(h, h, h)), "feeUnits", "id"));
        // the requests share one queue: no dispatcher threads are started for each
        assertTrue(dispatchers() <= dispatchers);
    }

    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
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
    }
}
