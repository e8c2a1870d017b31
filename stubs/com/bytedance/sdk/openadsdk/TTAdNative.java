/*
 * Stand-in for the CSJ (Pangle) ad SDK's ad loader, which no registry serves. No network is
 * reached: a load answers at once (so within any splash timeout) on the main thread with plain
 * local ads, or with an error when the SDK was not started with an app id or the slot has no code
 * id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        handler.post(() -> {
            String error = checkRequest(adSlot);
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            String error = checkRequest(adSlot);
            if (error != null) {
                listener.onError(40000, error);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        handler.post(() -> {
            String error = checkRequest(adSlot);
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    private static String checkRequest(AdSlot adSlot) {
        TTAdConfig config = TTAdSdk.getConfig();
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            return "sdk not initialized";
        }
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            return "code id is empty";
        }
        return null;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
