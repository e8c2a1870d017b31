package com.norsalix.tiansehaiyang.by.number.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.http.CallbackAdapter;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * App-wide helpers. Methods without a Context use the application context.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    public static void showToast(String message) {
        Context context = BaseApplication.getAppContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Counts down from seconds on the main thread: onSuccess gets the seconds left once a second,
     * onStart runs when the time is up, then onFinish.
     */
    public static Observable<Long> countdown(int seconds, CallbackAdapter<Long> callback) {
        return Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                .map(tick -> seconds - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(callback::onSuccess)
                .doOnComplete(() -> {
                    callback.onStart();
                    callback.onFinish();
                });
    }

    /**
     * The ad switch from the server: 0 off, 1 on.
     */
    public static int getAdSwitch(Context context) {
        return PrefUtils.getInt(context, "ad_switch");
    }

    public static void setAdSwitch(Context context, int adSwitch) {
        PrefUtils.put(context, "ad_switch", adSwitch);
    }

    /**
     * 1 opens the Taobao jump dialog in place of the detail screen.
     */
    public static int getJumpType(Context context) {
        return PrefUtils.getInt(context, "jump_type");
    }

    public static boolean isRebateEnabled() {
        return true;
    }

    /**
     * An amount in 1/100 yuan as a plain yuan string, e.g. 8 gives "0.08".
     */
    public static String formatAmount(long amount) {
        return BigDecimal.valueOf(amount, 2).toPlainString();
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * The time in millis, or 0 when the text does not match the pattern.
     */
    public static long parseTime(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException | NullPointerException ex) {
            return 0;
        }
    }

    /**
     * Lower-case hex MD5 of the text.
     */
    public static String digest(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * One layout unit: a ninth of the screen width, 120 px on a 1080 px screen.
     */
    public static int getUnitSize(Context context) {
        return getScreenWidth(context) / 9;
    }

    /**
     * Height of the status bar, which its placeholder takes.
     */
    public static int getLayoutHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Width and height of the screen in px.
     */
    public static float[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new float[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 0..255 to 0..1.
     */
    public static float toAlpha(int alpha) {
        return alpha / 255f;
    }

    /**
     * The device id: ANDROID_ID, since the phone's IMEI is closed to apps.
     */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The channel name from the manifest's UMENG_CHANNEL meta-data, or "" when it is absent.
     */
    public static String getChannel() {
        Context context = BaseApplication.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            return 0;
        }
    }

    public static String getVersionName() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    /**
     * Opens a goods or coupon link, in the Taobao app when it is installed.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().getLaunchIntentForPackage("com.taobao.taobao") != null) {
            intent.setPackage("com.taobao.taobao");
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isUrl(String text) {
        return text != null && Pattern.matches("^https?://\\S+$", text.trim());
    }

    public static boolean matches(String regex, String text) {
        return text != null && Pattern.matches(regex, text);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
