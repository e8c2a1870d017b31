// State of the stand-in backend, kept in memory: users, SMS codes, orders and exchanges per user and the reports received.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

class Store {

    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, List<JSONObject>> orders = new HashMap<>();
    final Map<String, List<JSONObject>> exchanges = new HashMap<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    private final Random random = new SecureRandom();

    synchronized JSONObject record(String path, Map<String, String> params) {
        Map<String, String> report = new HashMap<>(params);
        report.put("path", path);
        reports.add(report);
        return ok("");
    }

    synchronized JSONObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail(-1, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return ok(code);
    }

    synchronized JSONObject register(String phone, String psw, String sms) {
        if (users.containsKey(phone)) return fail(-4, "用户已存在");
        if (!useCode(phone, sms)) return fail(-1, "验证码错误");
        if (psw == null || psw.isEmpty()) return fail(-1, "密码不能为空");
        JSONObject user = new JSONObject();
        user.put("pid", String.valueOf(100001 + users.size()));
        user.put("utoken", UUID.randomUUID().toString().replace("-", ""));
        user.put("phone", phone);
        user.put("wechat", "");
        user.put("zwechat", "");
        user.put("points", 1000L);
        users.put(phone, user);
        passwords.put(phone, psw);
        return ok(user);
    }

    synchronized JSONObject login(String account, int sys, String credential) {
        JSONObject user = users.get(account);
        if (user == null) return fail(-1, "用户不存在,请先注册");
        if (sys == 0) return useCode(account, credential) ? ok(user) : fail(-1, "验证码错误");
        return credential != null && credential.equals(passwords.get(account)) ? ok(user) : fail(-1, "密码错误");
    }

    synchronized JSONObject profile(String pid, String utoken) {
        JSONObject user = user(pid, utoken);
        return user == null ? fail(-1, "登录已失效,请重新登录") : ok(user);
    }

    synchronized JSONObject orders(String pid, String utoken, int state, int page, int size) {
        if (user(pid, utoken) == null) return fail(-1, "登录已失效,请重新登录");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : orders.getOrDefault(pid, Collections.<JSONObject>emptyList())) {
            if (state == 10 || o.getIntValue("dstatus") == state) found.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("list", StandInServer.page(found, page, size));
        return ok(data);
    }

    /** A Taobao order number claimed for rebate; its last digits pick the catalogue item bought. */
    synchronized JSONObject submitOrder(String pid, String utoken, String oid, List<JSONObject> goods) {
        if (user(pid, utoken) == null) return fail(-1, "登录已失效,请重新登录");
        if (oid == null || !oid.matches("\\d{12,20}")) return fail(-2, "订单编号格式不正确");
        for (List<JSONObject> list : orders.values()) {
            for (JSONObject o : list) {
                if (o.getString("oid").equals(oid)) return fail(-3, "该订单已提交过");
            }
        }
        JSONObject g = goods.get((int) (Long.parseLong(oid.substring(oid.length() - 9)) % goods.size()));
        JSONObject order = new JSONObject();
        order.put("oid", oid);
        order.put("sname", g.get("title"));
        order.put("sicon", g.get("imgUrl"));
        order.put("fmoney", g.getBigDecimal("after").toPlainString());
        order.put("dstatus", 0);
        order.put("scode", g.getString("fcode"));
        order.put("ctime", time(0));
        order.put("jtime", time(15));
        orders.computeIfAbsent(pid, k -> new ArrayList<>()).add(0, order);
        return ok(order);
    }

    /** Points to a red packet of the offered ones (100 points a yuan); answers like exchanges(). */
    synchronized JSONObject exchange(String pid, String utoken, String points, JSONArray gifts) {
        JSONObject user = user(pid, utoken);
        if (user == null) return fail(-1, "登录已失效,请重新登录");
        boolean offered = false;
        for (Object gift : gifts) offered |= ((JSONObject) gift).getString("rcode").equals(points);
        if (!offered) return fail(-2, "没有这个红包");
        long cost = Long.parseLong(points);
        if (user.getLongValue("points") < cost) return fail(-3, "积分不足");
        user.put("points", user.getLongValue("points") - cost);
        JSONObject ex = new JSONObject();
        ex.put("ctime", time(0));
        ex.put("dmoney", cost / 100 + "元红包");
        ex.put("dstatus", 1);
        ex.put("qcode", Long.toString(Math.abs(random.nextLong()), 36).toUpperCase());
        exchanges.computeIfAbsent(pid, k -> new ArrayList<>()).add(0, ex);
        return exchanges(pid, utoken);
    }

    /** The user's points and exchanges, newest first. */
    synchronized JSONObject exchanges(String pid, String utoken) {
        JSONObject user = user(pid, utoken);
        if (user == null) return fail(-1, "登录已失效,请重新登录");
        JSONObject data = new JSONObject();
        data.put("points", user.getLongValue("points"));
        data.put("list", exchanges.getOrDefault(pid, Collections.<JSONObject>emptyList()));
        return ok(data);
    }

    private static String time(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private JSONObject user(String pid, String utoken) {
        for (JSONObject u : users.values()) {
            if (u.getString("pid").equals(pid) && u.getString("utoken").equals(utoken)) return u;
        }
        return null;
    }

    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }
}
