/*
 * Loads one splash ad and wires its callbacks. loadSplashAd reports through SplashAdCallback,
 * where errors, timeouts and ads without a view all end in onError. The ad passed to
 * onSplashLoaded is then given to bindSplashAd, which forwards interaction events to a
 * CsjSplashListener. Clicks and the start of a download are forwarded once per bound ad, time-over
 * is dropped after a skip, and show and click are reported to UmengEvents with first argument 0.
 */
package com.norsalix.tiansehaiyang.by.number.core.adv.csj;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton splash helper. The clicked, skipped and downloadStarted flags live on the instance and
 * are cleared each time a new splash ad is bound.
 */
public class SplashAdHelper {

    private boolean clicked = false;
    private static SplashAdHelper instance;
    private Context context;
    private boolean downloadStarted = false;
    private boolean skipped = false;

    public SplashAdHelper(Context context) {
        this.context = context;
    }

    /**
     * A call with another Context than the helper holds creates a new helper for it.
     */
    public static SplashAdHelper getInstance(Context context) {
        // Contexts are compared by reference.
        if (instance == null || instance.context != context) {
            instance = new SplashAdHelper(context);
        }
        return instance;
    }

    /**
     * adWidth and adHeight set the accepted image size, and timeoutMs goes to the SDK, whose
     * timeout arrives as onError(-1, "timeout").
     */
    public void loadSplashAd(int adWidth, int adHeight, int timeoutMs, final SplashAdCallback callback) {
        String codeId = "887317131";
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adWidth, adHeight)
                .build(), new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }

            @Override
            public void onTimeout() {
                callback.onError(-1, "timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad or an ad without a splash view is reported as an error, so
                // onSplashLoaded only receives ads that have a view.
                if (ttSplashAd == null || ttSplashAd.getSplashView() == null) {
                    callback.onError(-1, "adv is null.");
                } else {
                    callback.onSplashLoaded(ttSplashAd);
                }
            }
        }, timeoutMs);
    }

    public void bindSplashAd(TTSplashAd ttSplashAd, @NotNull CsjSplashListener listener) {
        // The flags are reset because a reused instance would otherwise carry state from the
        // previous ad.
        clicked = skipped = downloadStarted = false;
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                // Repeated clicks on the same ad are forwarded and reported only once.
                if (!clicked) {
                    clicked = true;
                    listener.onAdClicked();
                    UmengEvents.reportAdShow(context, 0, 1);
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                listener.onAdShow();
                UmengEvents.reportAdShow(context, 0, 0);
            }

            @Override
            public void onAdSkip() {
                skipped = true;
                listener.onAdSkip();
            }

            @Override
            public void onAdTimeOver() {
                // A skip followed by time-over reaches the listener only as onAdSkip.
                if (!skipped) {
                    listener.onAdTimeOver();
                }
            }
        });

        // The download listener is attached only to ads whose interaction type is download.
        if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
                    // onDownloadStarted fires on the first progress callback only, until
                    // bindSplashAd resets the flag.
                    if (!downloadStarted) {
                        listener.onDownloadStarted();
                        downloadStarted = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }

                @Override
                public void onIdle() {

                }
            });
        }
    }

    /**
     * Load outcome: onSplashLoaded gets an ad with a view; onError gets the SDK's code and
     * message, or -1 for a timeout or a missing ad.
     */
    public interface SplashAdCallback {
        void onSplashLoaded(TTSplashAd ad);

        void onError(int code, String message);
    }
}
