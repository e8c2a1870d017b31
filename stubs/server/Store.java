// State of the stand-in backend, kept in memory: users, SMS codes, orders per user and the reports received.
package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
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
