/*
 * Fetches a splash ad into a caller's container and relays the SDK's results to a SplashCallback.
 * getInstance keeps one instance per activity. fetchAd stores the callback in a static field and
 * starts fetchAndShowIn. After that, onNoAD, onADPresent, onADClicked and onADDismissed forward to
 * it. Because the callback is static, each fetchAd replaces it for every instance.
 */
package com.norsalix.tiansehaiyang.by.number.core.adv.tencent;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 开屏广告
 */

public class SplashAdManager implements SplashADListener {

    public interface SplashCallback {

        void onShow();

        void onFail();

        void onClick();

        void onClose();
    }

    private Activity activity;
    /**
     * The instance keeps the activity of its getInstance call. A later call with a different
     * activity gets a new instance.
     */
    private static SplashAdManager instance;
    /**
     * Static, so it is shared across instances. It is null until the first fetchAd, which is why
     * every relay checks it.
     */
    private static SplashCallback callback;

    public SplashAdManager(Activity activity) {
        this.activity = activity;
    }

    public static SplashAdManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new SplashAdManager(activity);
        }
        return instance;
    }

    public void fetchAd(ViewGroup container, SplashCallback callback) {
        if (TextUtils.isEmpty("YOUR_GDT_APP_ID") || TextUtils.isEmpty("YOUR_GDT_SPLASH_POS_ID")) {
            return;
        }
        SplashAdManager.callback = callback;
        // The last argument, 5000, is passed to the SDK as its fetch delay.
        SplashAD splashAD = new SplashAD(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", this, 5000);
        splashAD.fetchAndShowIn(container);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onADPresent() {
        if (callback != null) {
            callback.onShow();
            // The show report is sent only when a callback is set, so passing null to fetchAd also
            // suppresses reporting.
            UmengEvents.reportAdShow(activity, 10, 0);
        }
    }

    @Override
    public void onADLoaded(long l) {

    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {
        if (SplashAdManager.callback != null) {
            SplashAdManager.callback.onClick();
            // Like the show report, the click report is skipped when no callback is set.
            UmengEvents.reportAdShow(activity, 10, 1);
        }
    }

    @Override
    public void onADDismissed() {
        if (SplashAdManager.callback != null) {
            SplashAdManager.callback.onClose();
        }
    }
}
