/*
 * Sends backend requests through two helpers. get adds name, value pairs as query parameters, and
 * post writes them as a JSON body; both build the URL from the base address in the server_url
 * string. Each public method names one endpoint and its parameter pairs, then passes the caller's
 * callback to OkHttpUtils, which runs the request and delivers the answer. The two statistics
 * calls pass a null callback, so nothing in this class reads their answers. Device fields such as
 * imei, channel and version are read from AppUtils at call time.
 */
package com.norsalix.tiansehaiyang.by.number.core.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.MediaType;

/**
 * The app's own backend. Every answer is a ResultBean envelope; code 1 is success.
 */
public class ApiClient {

    /**
     * Content type of every POST body.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * The server's base address, from the server_url setting.
     */
    public static String getBaseUrl() {
        // Read from the application context on each call, so BaseApplication must be set up before
        // any request.
        return BaseApplication.getAppContext().getString(R.string.server_url);
    }

    /**
     * GET with the params as name, value pairs.
     */
    public static void get(String path, Callback callback, Object... params) {
        GetBuilder builder = OkHttpUtils.get().url(getBaseUrl() + path);
        // params alternate name and value: each name must be a String, and the pairs must be
        // complete. Values go through String.valueOf, so ints are written in decimal and null
        // becomes the text "null". For example, get("/x", cb, "page", 2, "size", 20) sends page=2
        // and size=20.
        for (int i = 0; i < params.length; i += 2) {
            builder.addParams((String) params[i], String.valueOf(params[i + 1]));
        }
        builder.build().execute(callback);
    }

    /**
     * POST of a JSON object made of the name, value pairs.
     */
    static void post(String path, Callback callback, Object... params) {
        // The true argument makes the fastjson object keep insertion order, so the body's keys
        // appear in the order the pairs were given.
        JSONObject body = new JSONObject(true);
        for (int i = 0; i < params.length; i += 2) {
            // Values keep their Java type, so an int such as sys or versionCode goes out as a JSON
            // number, not a string.
            body.put((String) params[i], params[i + 1]);
        }
        OkHttpUtils.postString().url(getBaseUrl() + path).mediaType(JSON_TYPE).content(body.toJSONString()).build().execute(callback);
    }

    public static void fetchPopup(ResponseCallback callback) {
        get("/api/config/popup", callback);
    }

    /**
     * "0" ads off, "1" ads on.
     */
    public static void getAdSwitch(ResponseCallback callback) {
        get("/api/config/ad-switch", callback);
    }

    public static void getBottomButtonConfig(ResponseCallback callback) {
        get("/api/config/bottom-button", callback);
    }

    public static void reportActive(ResponseCallback callback) {
        Context context = BaseApplication.getAppContext();
        // The date uses the yyyy-MM-dd pattern, the same form as ActiveBean's date.
        post("/api/device/active", callback, "imei", AppUtils.getImei(context), "channel", AppUtils.getChannel(),
                "version", AppUtils.getVersionName(), "versionCode", AppUtils.getVersionCode(),
                "date", AppUtils.getCurrentDate("yyyy-MM-dd"));
    }

    /**
     * The answer's data is the code that was sent.
     */
    public static void sendSmsCode(String phone, String appName, ResponseCallback callback) {
        post("/api/sms/send", callback, "phone", phone, "app", appName);
    }

    public static void register(String phone, String psw, String sms, String cname, ResponseCallback callback) {
        // All four values are sent as given; this method does no checks on them.
        post("/api/user/register", callback, "phone", phone, "psw", psw, "sms", sms, "cname", cname);
    }

    /**
     * sys 1 signs in with the password digest, 0 with an SMS code; cip is the city name.
     */
    public static void login(String account, int sys, String credential, String cip, ResponseCallback callback) {
        post("/api/user/login", callback, "account", account, "sys", sys, "credential", credential, "cip", cip);
    }

    public static void updateUser(String pid, String utoken, String cname, ResponseCallback callback) {
        // pid and utoken go together; the same pair is also sent by the order, exchange and
        // exchanges calls.
        post("/api/user/profile", callback, "pid", pid, "utoken", utoken, "cname", cname);
    }

    /**
     * state 10 all, 0 coming, 1 arrived, -1 invalid.
     */
    public static void getOrderList(int page, int pageSize, int state, String pid, String utoken, ResponseCallback callback) {
        get("/api/user/orders", callback, "page", page, "size", pageSize, "state", state, "pid", pid, "utoken", utoken);
    }

    /**
     * Claims a Taobao order for rebate points; data is the new order.
     */
    public static void submitOrder(String pid, String utoken, String oid, ResponseCallback callback) {
        post("/api/user/order/submit", callback, "pid", pid, "utoken", utoken, "oid", oid);
    }

    /**
     * The red packets on offer: [GiftBean].
     */
    public static void getGifts(ResponseCallback callback) {
        get("/api/user/gifts", callback);
    }

    /**
     * Exchanges points for the red packet costing them; data as getExchanges.
     */
    public static void exchange(String pid, String utoken, String points, ResponseCallback callback) {
        // points is passed as a String, so it is written as a JSON string, unlike the numeric
        // fields of login or reportActive.
        post("/api/user/exchange", callback, "pid", pid, "utoken", utoken, "points", points);
    }

    /**
     * data: {points, list: [ExchargeBean]}.
     */
    public static void getExchanges(String pid, String utoken, ResponseCallback callback) {
        get("/api/user/exchanges", callback, "pid", pid, "utoken", utoken);
    }

    public static void fetchCategories(ResponseCallback callback) {
        get("/api/goods/categories", callback);
    }

    /**
     * The two getRankList overloads hit different endpoints: this one pages a category list by cid
     * and subcid, and the one below fetches a ranking by type.
     */
    public static void getRankList(int page, int pageSize, String cid, String subcid, ResponseCallback callback) {
        get("/api/goods/list", callback, "cid", cid, "subcid", subcid, "page", page, "size", pageSize);
    }

    public static void getRankList(int rankType, ResponseCallback callback) {
        get("/api/goods/rank", callback, "type", rankType);
    }

    public static void getBanners(ResponseCallback callback) {
        get("/api/home/banners", callback);
    }

    public static void getWaresBySection(int section, ResponseCallback callback) {
        get("/api/goods/section", callback, "section", section);
    }

    public static void fetchList(int type, String id, int page, int pageSize, ResponseCallback callback) {
        get("/api/goods/guess", callback, "type", type, "id", id, "page", page, "size", pageSize);
    }

    public static void requestList(int page, int pageSize, String tab, ResponseCallback callback) {
        get("/api/goods/nine", callback, "tab", tab, "page", page, "size", pageSize);
    }

    public static void getMaterielList(String mid, int page, int pageSize, ResponseCallback callback) {
        get("/api/goods/material", callback, "mid", mid, "page", page, "size", pageSize);
    }

    public static void getGoodsMessages(int page, int pageSize, ResponseCallback callback) {
        get("/api/goods/push", callback, "page", page, "size", pageSize);
    }

    /**
     * type 0 detail shown, 1 link converted.
     */
    public static void report(int type, String sid) {
        // The callback is null, so the request is sent but nothing here handles the answer; the
        // same holds for reportEvent.
        post("/api/stats/ware", null, "type", type, "sid", sid,
                "imei", AppUtils.getImei(BaseApplication.getAppContext()), "channel", AppUtils.getChannel());
    }

    public static void reportEvent(String code, String extra) {
        // The extra argument goes out under the key ext.
        post("/api/stats/event", null, "code", code, "ext", extra, "imei", AppUtils.getImei(BaseApplication.getAppContext()),
                "channel", AppUtils.getChannel(), "version", AppUtils.getVersionName());
    }
}
