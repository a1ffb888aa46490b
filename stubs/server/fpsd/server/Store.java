// Stand-in for the app's server, its state: users, catalogue, fee users, bills, payments, notifications and ads,
// kept in memory and seeded from data.json; plus the JSON views of these rows that the answers carry.
package fpsd.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final List<String> cities;
    final List<JSONObject> units, projects, fields, feeUsers, bills, notifies, ads;
    final List<JSONObject> payments = new ArrayList<>();
    final JSONObject release;
    final Map<String, byte[]> avatars = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private int seq = 1000;

    Store(String path) throws IOException {
        JSONObject d = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        for (JSONObject u : rows(d, "users")) {
            u.putIfAbsent("cards", new JSONArray());
            for (JSONObject card : rows(u, "cards")) {
                card.put("accno", mask(card.getString("cardno")));
            }
            users.put(u.getString("id"), u);
        }
        cities = d.getJSONArray("cities").toJavaList(String.class);
        units = rows(d, "units");
        projects = rows(d, "projects");
        fields = rows(d, "fields");
        feeUsers = rows(d, "feeUsers");
        bills = rows(d, "bills");
        notifies = rows(d, "notifies");
        ads = rows(d, "ads");
        release = d.getJSONObject("release");
        for (JSONObject f : feeUsers) {
            f.putIfAbsent("users", new JSONArray());
        }
        for (JSONObject n : notifies) {
            n.put("readBy", new JSONArray());
        }
        long now = System.currentTimeMillis();
        for (JSONObject b : bills) {
            b.put("remindOff", new JSONArray());
            JSONObject paid = b.getJSONObject("paid");
            if (paid != null) {
                // a seeded payment is dated a number of hours before the start, so it falls in the app's default range
                pay(b, paid.getString("payer"), time(now - paid.getLongValue("hoursAgo") * 3600000L), paid.getString("remind"));
            }
        }
    }

    static List<JSONObject> rows(JSONObject d, String key) {
        JSONArray a = d.getJSONArray(key);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.toJavaList(JSONObject.class));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    // the platform's way of saying "nothing": an empty list is sent as an empty result
    static JSONObject list(String key, List<?> l) {
        return l.isEmpty() ? new JSONObject() : obj(key, l);
    }

    static <T> List<T> map(List<JSONObject> l, Predicate<JSONObject> p, Function<JSONObject, T> f) {
        return l.stream().filter(p).map(f).collect(Collectors.toList());
    }

    static JSONObject find(List<JSONObject> l, String key, String value) {
        return l.stream().filter(o -> value != null && value.equals(o.getString(key))).findFirst().orElse(null);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(ms));
    }

    static String mask(String cardno) {
        return cardno.substring(0, 4) + "******" + cardno.substring(cardno.length() - 4);
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    boolean bound(JSONObject feeUser, String user) {
        return feeUser.getJSONArray("users").contains(user);
    }

    List<JSONObject> mine(String user) {
        return map(feeUsers, f -> bound(f, user), f -> f);
    }

    JSONObject feeUser(String unitId, String customerCode) {
        return feeUsers.stream().filter(f -> f.getString("unitId").equals(unitId) && f.getString("customerCode").equals(customerCode))
                .findFirst().orElse(null);
    }

    JSONObject unitView(JSONObject unit) {
        return obj("id", unit.getString("id"), "name", unit.getString("name"));
    }

    JSONObject feeUserView(JSONObject f) {
        return obj("id", f.getString("id"), "customerCode", f.getString("customerCode"), "name", f.getString("name"),
                "contract", f.getString("contract"), "status", f.getString("status"),
                "feeUnit", unitView(find(units, "id", f.getString("unitId"))), "keepFieldList", f.getJSONArray("keepFieldList"));
    }

    JSONObject billView(JSONObject b) {
        JSONObject p = find(projects, "id", b.getString("projectId"));
        return obj("id", b.getString("id"), "createDate", b.getString("createDate"), "amountNeed", b.getString("amountNeed"),
                "transSeq", b.getString("transSeq"), "feeProject", obj("id", p.getString("id"), "name", p.getString("name")),
                "feeUser", feeUserView(find(feeUsers, "id", b.getString("feeUserId"))));
    }

    // marks the bill paid and records the payment for its payer; returns what the app is shown
    JSONObject pay(JSONObject b, String payer, String payTime, String remind) {
        JSONObject f = find(feeUsers, "id", b.getString("feeUserId"));
        JSONObject view = obj("paySeq", next("PS"), "transSeq", b.getString("transSeq"), "payTime", payTime,
                "amountNeed", b.getString("amountNeed"), "remind", remind, "payStatus", "支付成功",
                "feeUser", obj("name", f.getString("name"), "customerCode", f.getString("customerCode")),
                "feeProject", obj("name", find(projects, "id", b.getString("projectId")).getString("name")));
        b.put("paid", true);
        payments.add(obj("payer", payer, "billId", b.getString("id"), "view", view));
        return view;
    }
}
