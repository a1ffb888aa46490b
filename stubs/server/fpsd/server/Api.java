// Stand-in for the app's server, its methods: the platform calls (<Method>.do, with sessions) and the open-platform
// calls (acton/userid headers), each one computed from the Store.
package fpsd.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static fpsd.server.Store.find;
import static fpsd.server.Store.list;
import static fpsd.server.Store.map;
import static fpsd.server.Store.obj;

class Api {
    interface Fn {
        JSONObject call(Call c);
    }

    static class Call {
        String user, sid, host, cookie;
        JSONObject p = new JSONObject();

        String s(String key) {
            String v = p.getString(key);
            return v == null ? "" : v;
        }
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final long IDLE = 10 * 60 * 1000;
    final Store st;
    final Map<String, Fn> platform = new HashMap<>(), open = new HashMap<>();
    final Map<String, Object[]> sessions = new HashMap<>();   // id -> {userId, last seen}
    final Map<String, JSONObject> tokens = new HashMap<>();   // __Token -> {sid, used, answer}
    private final SecureRandom rnd = new SecureRandom();

    JSONObject platform(String method, Call c) {
        Fn f = platform.get(method);
        if (f == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (!"LoginResult".equals(method)) {
            Object[] s = c.sid == null ? null : sessions.get(c.sid);
            if (s == null || now - (Long) s[1] > IDLE) {
                sessions.remove(c.sid);
                return obj("status", obj("code", "020002", "msg", "会话超时，请重新登录"), "result", new JSONObject());
            }
            s[1] = now;
            c.user = (String) s[0];
        }
        try {
            return obj("status", obj("code", "0000", "msg", "成功"), "result", f.call(c));
        } catch (Fail e) {
            return obj("status", obj("code", e.code, "msg", e.getMessage()), "result", new JSONObject());
        }
    }

    JSONObject open(String path, Call c, String acton, String userid) {
        Fn f = open.get(path);
        if (f == null) {
            return null;
        }
        JSONObject u = userid == null ? null : st.users.get(userid);
        c.user = u != null && acton != null && acton.equals(u.getString("token")) ? userid : null;
        try {
            return f.call(c);
        } catch (Fail e) {
            return obj("msgcde", e.code, "rtnmsg", e.getMessage());
        }
    }

    private JSONObject me(Call c) {
        if (c.user == null) {
            throw new Fail("3800001", "用户未登录");
        }
        return st.users.get(c.user);
    }

    private JSONObject feeUserOf(JSONObject bill) {
        return find(st.feeUsers, "id", bill.getString("feeUserId"));
    }

    // BindConfirm and BindResult: the fee user with this code in the unit, and its name must match
    private JSONObject known(Call c) {
        JSONObject f = st.feeUser(c.s("feeUnitId"), c.s("customerCode"));
        if (f == null) {
            throw new Fail("010030", "该单位无此用户编号");
        }
        if (!f.getString("name").equals(c.s("name"))) {
            throw new Fail("010000", "用户编号与名称不匹配");
        }
        return f;
    }

    private JSONObject units(Call c, boolean recommended) {
        String city = c.s("city");
        return list("feeUnits", map(st.units, u -> (city.isEmpty() || city.equals(u.getString("city")))
                && (!recommended || u.getBooleanValue("recommended")), st::unitView));
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    Api(Store st) {
        this.st = st;
        JSONObject release = st.release;
        platform.put("LoginResult", c -> {
            JSONObject u = st.users.get(c.s("openAccount"));
            if (u == null) {
                throw new Fail("020000", "用户不存在");
            }
            u.put("token", c.s("openTicket"));
            String id = c.sid != null ? c.sid : UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sessions.put(id, new Object[]{u.getString("id"), System.currentTimeMillis()});
            c.cookie = "JSESSIONID=" + id + "; Path=/cpfp-fps";
            return list("feeUsers", map(st.feeUsers, f -> st.bound(f, c.s("openAccount")), st::feeUserView));
        });
        platform.put("QueryCity", c -> list("cities", st.cities.stream().map(n -> obj("cityName", n)).collect(Collectors.toList())));
        platform.put("QueryFeeUnitByCity", c -> units(c, false));
        platform.put("QueryRecommendFeeUnit", c -> units(c, true));
        platform.put("QueryBindFeeUnit", c -> list("feeUnits", map(st.units,
                u -> st.mine(c.user).stream().anyMatch(f -> f.getString("unitId").equals(u.getString("id"))), st::unitView)));
        platform.put("QueryFeeProjectByFeeUnit", c -> list("feeProjects", map(st.projects,
                p -> p.getString("unitId").equals(c.s("feeUnitId")), p -> obj("id", p.getString("id"), "name", p.getString("name")))));
        platform.put("QueryFeeUnitCustomFieldChildsByPid", c -> list("fields", map(st.fields,
                n -> n.getString("unitId").equals(c.s("feeUnitId")) && n.getString("pid").equals(c.s("id")),
                n -> obj("id", n.getString("id"), "fieldValue", n.getString("fieldValue")))));
        platform.put("BindConfirm", c -> {
            JSONObject f = known(c);
            JSONObject v = st.feeUserView(f);
            v.put("flag", st.bound(f, c.user) ? 1 : 0);
            return obj("feeUser", v);
        });
        platform.put("BindResult", c -> {
            JSONObject f = known(c);
            if (!st.bound(f, c.user)) {
                f.getJSONArray("users").add(c.user);
            }
            return obj("feeUser", st.feeUserView(f));
        });
        platform.put("FeeUserApply", c -> {
            JSONObject unit = find(st.units, "id", c.s("feeUnitId"));
            if (unit == null) {
                throw new Fail("030000", "缴费单位不存在");
            }
            // a repeated application (e.g. the client's automatic retry) finds the fee user made the first time
            JSONObject f = st.feeUser(c.s("feeUnitId"), c.s("customerCode"));
            if (f == null) {
                JSONArray keep = new JSONArray(), levels = unit.getJSONArray("levels");
                for (int i = 1; c.p.containsKey("" + i); i++) {
                    JSONObject n = find(st.fields, "id", c.s("" + i));
                    if (n == null) {
                        throw new Fail("030000", "所选字段不存在");
                    }
                    keep.add(obj("name", levels != null && levels.size() >= i ? levels.getString(i - 1) : "字段" + i,
                            "value", n.getString("fieldValue")));
                }
                f = obj("id", st.next("FU"), "unitId", c.s("feeUnitId"), "customerCode", c.s("customerCode"), "name", c.s("name"),
                        "contract", c.s("contract"), "status", "01", "keepFieldList", keep, "users", new JSONArray());
                st.feeUsers.add(f);
            } else if (!f.getString("name").equals(c.s("name"))) {
                throw new Fail("010000", "用户编号与名称不匹配");
            }
            if (!st.bound(f, c.user)) {
                f.getJSONArray("users").add(c.user);
            }
            return obj("feeUser", st.feeUserView(f));
        });
        platform.put("QueryFeeUnitBindFeeUser", c -> list("feeUsers", map(st.mine(c.user),
                f -> f.getString("unitId").equals(c.s("feeUnitId")), st::feeUserView)));
        platform.put("RescindFeeUser", c -> {
            JSONObject f = find(st.feeUsers, "id", c.s("feeUserId"));
            if (f == null || !st.bound(f, c.user) || !f.getString("unitId").equals(c.s("feeUnitId"))) {
                throw new Fail("030000", "未签约该缴费用户");
            }
            f.getJSONArray("users").remove(c.user);
            return obj("feeUserId", f.getString("id"));
        });
        platform.put("QueryPayable", c -> list("payments", map(st.bills, b -> !b.getBooleanValue("paid")
                && st.bound(feeUserOf(b), c.user)
                && ("02".equals(c.s("type")) || !b.getJSONArray("remindOff").contains(c.user)), st::billView)));
        platform.put("CancleRemindPable", c -> {
            JSONObject b = find(st.bills, "id", c.s("feeUserProjectId"));
            if (b == null || !st.bound(feeUserOf(b), c.user)) {
                throw new Fail("030000", "无此应缴项目");
            }
            if (!b.getJSONArray("remindOff").contains(c.user)) {
                b.getJSONArray("remindOff").add(c.user);
            }
            return obj("feeUserProjectId", b.getString("id"));
        });
        platform.put("PayVerify", c -> {
            JSONObject f = st.feeUser(c.s("feeUnitId"), c.s("customerCode"));
            if (f == null) {
                throw new Fail("010030", "该单位无此用户编号");
            }
            List<JSONObject> l = map(st.bills, b -> !b.getBooleanValue("paid") && b.getString("feeUserId").equals(f.getString("id"))
                    && b.getString("projectId").equals(c.s("feeProjectId")), st::billView);
            if (l.isEmpty()) {
                throw new Fail("030000", "该用户暂无待缴费用");
            }
            return obj("payments", l);
        });
        platform.put("GetToken", c -> {
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, obj("sid", c.sid));
            return obj("__Token", t);
        });
        platform.put("Payment", c -> {
            JSONObject t = tokens.get(c.s("__Token"));
            if (t == null || !c.sid.equals(t.getString("sid"))) {
                throw new Fail("020000", "交易令牌无效");
            }
            if (t.get("answer") != null) {
                return t.getJSONObject("answer");
            }
            if (t.getBooleanValue("used")) {
                throw new Fail("020000", "交易令牌已使用");
            }
            t.put("used", true);
            boolean card = me(c).getJSONArray("cards").stream().anyMatch(k -> c.s("acctNO").equals(((JSONObject) k).getString("cardno")));
            JSONObject b = find(st.bills, "id", c.s("feeUserProjectId"));
            JSONObject f = b == null ? null : feeUserOf(b);
            if (!card || f == null || b.getBooleanValue("paid") || !f.getString("id").equals(c.s("feeUserId"))
                    || !f.getString("unitId").equals(c.s("feeUnitId"))) {
                throw new Fail("020000", "支付失败");
            }
            JSONObject payment = st.pay(b, c.user, Store.time(System.currentTimeMillis()), " ");
            st.notifies.add(obj("id", st.next("N"), "feeUserId", f.getString("id"), "content", "已缴费：" + f.getString("name")
                    + " " + ((JSONObject) payment.get("feeProject")).getString("name") + " " + b.getString("amountNeed") + "元",
                    "createDate", payment.getString("payTime"), "creatorType", "01", "readBy", new JSONArray()));
            JSONObject answer = obj("payment", payment);
            t.put("answer", answer);
            return answer;
        });
        platform.put("QueryPaymentHistory", c -> {
            String kw = c.s("keyword"), from = c.s("startDate"), to = c.s("endDate");
            List<JSONObject> rows = map(st.payments, r -> c.user.equals(r.getString("payer")), r -> r.getJSONObject("view"));
            rows.removeIf(v -> {
                String day = v.getString("payTime").substring(0, 8);
                JSONObject u = v.getJSONObject("feeUser");
                return !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0
                        || !(v.getJSONObject("feeProject").getString("name").contains(kw) || u.getString("name").contains(kw)
                        || u.getString("customerCode").contains(kw));
            });
            if (rows.isEmpty()) {
                return new JSONObject();
            }
            rows.sort((a, b) -> b.getString("payTime").compareTo(a.getString("payTime")));
            int start = Math.min(Math.max(number(c.s("start"), 0), 0), rows.size());
            return list("payments", rows.subList(start, Math.min(start + Math.max(number(c.s("offset"), 10), 0), rows.size())));
        });
        platform.put("QueryNotify", c -> obj("notifies", map(st.notifies, n -> st.bound(find(st.feeUsers, "id", n.getString("feeUserId")), c.user)
                && !n.getJSONArray("readBy").contains(c.user), n -> {
            JSONObject f = find(st.feeUsers, "id", n.getString("feeUserId"));
            return obj("feeUser", obj("id", f.getString("id"), "feeUnit", st.unitView(find(st.units, "id", f.getString("unitId")))),
                    "notifyUser", obj("notifyVo", obj("id", n.getString("id"), "content", n.getString("content"),
                            "createDate", n.getString("createDate"), "creatorType", n.getString("creatorType"))));
        })));
        platform.put("ReadNotify", c -> {
            JSONObject n = find(st.notifies, "id", c.s("notifyId"));
            if (n == null || !n.getString("feeUserId").equals(c.s("feeUserId"))) {
                throw new Fail("030000", "无此消息");
            }
            if (!n.getJSONArray("readBy").contains(c.user)) {
                n.getJSONArray("readBy").add(c.user);
            }
            return obj("notifyId", n.getString("id"));
        });
        platform.put("AddOrUpdateHeadImage", c -> {
            try {
                st.avatars.put(c.user, Base64.getMimeDecoder().decode(c.s("content")));
            } catch (IllegalArgumentException e) {
                throw new Fail("030000", "头像数据有误");
            }
            return obj("userId", c.user);
        });
        platform.put("QueryADByPC", c -> list("resources", map(st.ads, a -> a.getString("positionCode").equals(c.s("positionCode")),
                a -> obj("id", a.getString("id"), "location", a.getString("location"), "type", a.getString("type"),
                        "descSource", a.getString("descSource"), "link", "01".equals(a.getString("type"))
                                ? a.getString("link") : "http://" + c.host + "/" + a.getString("link")))));

        open.put("/interFace/getAppUpdate.php", c -> obj("need_update", release.getBooleanValue("forced") ? "1" : "0",
                "version", release.getString("version"), "appurl", "http://" + c.host + "/" + release.getString("appurl")));
        open.put("/" + release.getString("appurl"), c -> obj("url", "http://" + c.host + "/download/fpsd-" + release.getString("version") + ".apk"));
        open.put("/app/useridquery", c -> {
            JSONObject u = me(c), r = new JSONObject(true);
            for (String k : new String[]{"cusname", "sex", "greeting", "country", "mobileno", "email"}) {
                r.put(k, u.getString(k) == null ? "" : u.getString(k));
            }
            return r;
        });
        open.put("/platform/appfindusrinfo", c -> {
            List<JSONObject> cards = Store.rows(me(c), "cards");
            return cards.isEmpty() ? obj("msgcde", "3800015", "rtnmsg", "未绑定银行卡")
                    : obj("saplist", map(cards, k -> true, k -> obj("accno", k.getString("accno"), "lmtamt", k.getString("lmtamt"))));
        });
        open.put("/app/getcardno", c -> {
            JSONObject k = find(Store.rows(me(c), "cards"), "lmtamt", c.s("accrem"));
            if (k == null) {
                throw new Fail("3800003", "无此银行卡");
            }
            return obj("cardno", k.getString("cardno"));
        });
        open.put("/banking/paysendchit", c -> {
            String code = String.format("%06d", rnd.nextInt(1000000));
            st.codes.put(me(c).getString("id"), code);
            System.out.println("SMS to " + c.user + ": " + code);
            return obj("userid", c.user);
        });
        open.put("/app/checkinfocode", c -> {
            String code = st.codes.get(me(c).getString("id"));
            if (code == null || !code.equals(c.s("chkcode"))) {
                throw new Fail("3800002", "验证码错误");
            }
            return obj("userid", c.user);
        });
    }
}
