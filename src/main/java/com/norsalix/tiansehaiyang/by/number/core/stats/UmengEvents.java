/*
 * Sends analytics events through MobclickAgent.onEvent, each with a map of string extras. Most
 * methods start from buildCommonParams, which fills imei, date, channel and version, and then add
 * one event-specific key, either chosen from an int type or taken from an argument. reportConvert,
 * reportNineFun and reportAdShow build their maps directly. When a switch matches nothing, the
 * event is still sent without that key, except that an unknown slot in reportAdShow sends an empty
 * event id.
 */
package com.norsalix.tiansehaiyang.by.number.core.stats;

import android.content.Context;

import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟事件
 */

public class UmengEvents {

    public static void reportAppLifecycle(Context context, int type) {
        Map<String, String> extras = buildCommonParams(context);
        switch (type) {
            case 0:
                // Types 0, 1 and 2 set three different labels under the app key; any other type
                // sends the event with only the common params.
                extras.put("app", "App启动");
                break;
            case 1:
                extras.put("app", "App退出");
                break;
            case 2:
                extras.put("app", "日活");
                break;
        }
        MobclickAgent.onEvent(context, "appstart", extras);
    }

    public static void reportRetention(Context context) {
        long firsttime = PrefUtils.getLong(context, "firstapp");
        long currentTimeMillis = System.currentTimeMillis();
        long betweenTime = currentTimeMillis - firsttime;
        // Counts whole days since the first launch, truncating any partial day: 36 hours gives 1
        // and 23 hours gives 0. The product 86,400,000 fits in an int.
        long days = betweenTime / (1000 * 60 * 60 * 24);
        // Only days 1 to 30 are reported, so the launch day and anything past 30 days send
        // nothing.
        if (days > 0 && days <= 30) {
            Map<String, String> extra = buildCommonParams(context);
            extra.put("preserve", days + "日" + "留存");
            MobclickAgent.onEvent(context, "preserve", extra);
        }
    }

    public static void reportSmartSearch(Context context, int type) {
        Map<String, String> extra = buildCommonParams(context);
        // Types 0 and 1 set show, types 2 and 3 set click, and types 4 and 5 set close, so each
        // event carries one of the three keys; any other type carries none of them.
        switch (type) {
            case 0:
                extra.put("show", "0:精确查询有券");
                break;
            case 1:
                extra.put("show", "1:模糊查询无券");
                break;
            case 2:
                extra.put("click", "有券时点击");
                break;
            case 3:
                extra.put("click", "无券时点击");
                break;
            case 4:
                extra.put("close", "有券时关闭");
                break;
            case 5:
                extra.put("close", "无券时关闭");
                break;
        }
        MobclickAgent.onEvent(context, "smartsearch", extra);
    }

    public static void reportCouponFetch(Context context, String sid) {
        Map<String, String> extra = buildCommonParams(context);
        extra.put("sid", sid);
        // time uses a dashed date format, while the common date param uses yyyyMMdd.
        extra.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));
        MobclickAgent.onEvent(context, "getcoupon", extra);
    }

    public static void reportSearch(Context context, String title) {
        // Only this method and reportDetail catch exceptions; in the other methods a failure while
        // building the params or sending propagates to the caller.
        try {
            Map<String, String> extra = buildCommonParams(context);
            extra.put("keyword", title);
            MobclickAgent.onEvent(context, "search", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportConvert(Context context, String sid, String crslink) {
        // Fills the same four keys that buildCommonParams sets, by hand, and then adds sid and
        // link.
        Map<String, String> extra = new HashMap<>();
        extra.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
        extra.put("imei", AppUtils.getImei(context));
        extra.put("channel", AppUtils.getChannel());
        extra.put("version", AppUtils.getVersionName());
        extra.put("sid", sid);
        extra.put("link", crslink);
        MobclickAgent.onEvent(context, "convert", extra);
    }

    public static void reportCategory(Context context, String pid) {
        Map<String, String> extra = buildCommonParams(context);
        extra.put("pid", pid);
        MobclickAgent.onEvent(context, "category", extra);
    }

    public static void reportDetail(Context context, String sid) {
        try {
            Map<String, String> extra = buildCommonParams(context);
            extra.put("sid", sid);
            MobclickAgent.onEvent(context, "detail", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param context 上下文
     * @param index   0 是首页展示、1是首页点击、2是我的页点击
     */
    public static void reportNineFun(Context context, int index) {
        // Uses appid and a dashed time key instead of the common date and version keys; an index
        // other than 0, 1 or 2 sends no oper key.
        Map<String, String> extras = new HashMap<>();
        extras.put("imei", AppUtils.getImei(context));
        extras.put("appid", "YOUR_APP_ID");
        extras.put("channel", AppUtils.getChannel());
        extras.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));
        switch (index) {
            case 0:
                extras.put("oper", "首页展示");
                break;
            case 1:
                extras.put("oper", "首页点击");
                break;
            case 2:
                extras.put("oper", "我的点击");
                break;
        }
        MobclickAgent.onEvent(context, "ninefun", extras);
    }

    public static void reportCategoryItem(Context context, String title) {
        Map<String, String> extras = buildCommonParams(context);
        extras.put("categoryName", title);
        MobclickAgent.onEvent(context, "category_item", extras);
    }

    private static Map<String, String> buildCommonParams(Context context) {
        // Each call returns a new map, so callers can add keys without affecting other events.
        Map<String, String> extra = new HashMap<>();
        extra.put("imei", AppUtils.getImei(context));
        extra.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
        extra.put("channel", AppUtils.getChannel());
        extra.put("version", AppUtils.getVersionName());
        return extra;
    }

    /**
     * 广告事件汇报
     *
     * @param context 上下文
     * @param slot    广告位：0/1/2 为 csj_splash/csj_express/csj_video，10/11/12 为 tx_splash/tx_express/tx_video
     * @param type    0 展示，1 点击
     */
    public static void reportAdShow(Context context, int slot, int type) {
        // Uses the same base keys as reportNineFun, not buildCommonParams.
        Map<String, String> extras = new HashMap<>();
        extras.put("imei", AppUtils.getImei(context));
        extras.put("appid", "YOUR_APP_ID");
        extras.put("channel", AppUtils.getChannel());
        extras.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));
        // A type other than 0 or 1 sends the event without a type key.
        switch (type) {
            case 0:
                extras.put("type", "show");
                break;
            case 1:
                extras.put("type", "click");
                break;
        }
        String eventId;
        switch (slot) {
            case 0:
                eventId = "csj_splash";
                break;
            case 1:
                eventId = "csj_express";
                break;
            case 2:
                eventId = "csj_video";
                break;
            case 10:
                eventId = "tx_splash";
                break;
            case 11:
                eventId = "tx_express";
                break;
            case 12:
                eventId = "tx_video";
                break;
            default:
                eventId = "";
                break;
        }

        // The slot decides the event id, while the type only sets an extra: slot 11 with type 1
        // sends type=click under tx_express.
        MobclickAgent.onEvent(context, eventId, extras);
    }
}
