/*
 * Requests a native express ad from one of two ad SDKs, called TT and GDT here, and passes its
 * load, render, click and close outcomes to an AdCallback. loadAd tries TT first, choosing a slot
 * and a height from the position, and asks GDT only when a TT id is empty. loadAdWithFallback
 * tries GDT first. A TT load error always falls through to a GDT request, so one call can end on
 * either SDK. Render successes and clicks are also reported to UmengEvents. Each instance is bound
 * to one Activity, which both SDKs take as their context.
 */
package com.norsalix.tiansehaiyang.by.number.core.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class AdLoader {
    private static AdLoader instance;
    private Activity activity;
    /**
     * Instance state, so two GDT loads running at once on the same loader share this one flag.
     */
    private boolean clicked = false;

    /**
     * A call with another activity than the instance holds creates a new instance for it.
     */
    public static AdLoader getInstance(Activity activity) {
        // The activities are compared by reference, so only the very same Activity object reuses
        // the instance.
        if (instance == null || instance.activity != activity) {
            instance = new AdLoader(activity);
        }
        return instance;
    }

    /**
     * Public, so callers can also make a loader that is not the shared one.
     */
    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Position 0 picks the first TT slot and divides the width by 1.78; any other position picks
     * the second slot and divides by 1.56. For example, a 1080 px width gives a height of 606 for
     * position 0 and 692 for position 1. Widths are in pixels.
     */
    public void loadAd(int position, int adCount, int expressViewWidth, AdCallback callback) {
        String appId = "YOUR_TT_APP_ID";
        String posId = "";
        // This starting value is never passed on: the TT branch replaces it, and the GDT path
        // takes no height.
        int expressViewHeight = expressViewWidth;
        if (!TextUtils.isEmpty(appId)) {
            // The int cast truncates rather than rounds, e.g. 1080 / 1.78 = 606.7 becomes 606.
            expressViewHeight = (int) (expressViewWidth / 1.78);
            if (position == 0) {
                posId = "YOUR_TT_POS_ID_1";
            } else {
                posId = "YOUR_TT_POS_ID_2";
                expressViewHeight = (int) (expressViewWidth / 1.56);
            }
            if (!TextUtils.isEmpty(posId)) {
                loadTtAd(posId, adCount, expressViewWidth, expressViewHeight, callback);
                // Returning here keeps GDT from being requested as well, even though the TT
                // request has not finished yet.
                return;
            }
        }

        // Reached only when the TT app id or slot id is empty; the GDT request takes just the
        // count and the width.
        appId = "YOUR_GDT_APP_ID";
        posId = "YOUR_GDT_POS_ID";
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId)) {
            loadExpressAd(adCount, expressViewWidth, callback);
        }
    }

    /**
     * The reverse order of loadAd, with no position: GDT is asked when both of its ids are set,
     * and otherwise the second TT slot is asked with the 1.56 ratio.
     */
    public void loadAdWithFallback(int adCount, int expressViewWidth, AdCallback callback) {
        String appId = "YOUR_GDT_APP_ID";
        String posId = "YOUR_GDT_POS_ID";
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId)) {
            loadExpressAd(adCount, expressViewWidth, callback);
            return;
        }
        appId = "YOUR_TT_APP_ID";
        posId = "YOUR_TT_POS_ID_2";
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId)) {
            int expressViewHeight = (int) (expressViewWidth / 1.56);
            loadTtAd(posId, adCount, expressViewWidth, expressViewHeight, callback);
        }
    }

    /**
     * Requests adCount GDT ads at the given pixel width and renders only the first one returned;
     * the callback gets onRendered only after that render succeeds.
     */
    private void loadExpressAd(final int adCount, final int expressViewWidth, final AdCallback callback) {
        // Reset before each load, so the first click on this ad is reported.
        clicked = false;
        try {
            NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError error) {
                    if (callback != null) {
                        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> ads) {
                    // Exceptions thrown while handling the loaded list are only printed, so the
                    // callback hears nothing. An empty list also ends here, because get(0) throws.
                    try {
                        if (ads != null) {
                            for (NativeExpressADView ad : ads) {
                                if (ad == null) continue;
                                // Ads whose pattern type is 2 get preloadVideo before the first ad
                                // is rendered.
                                if (ad.getBoundData().getAdPatternType() == 2) {
                                    ad.preloadVideo();
                                }
                            }
                            if (ads.get(0) != null) {
                                ads.get(0).render();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView ad) {
                    if (callback != null) {
                        // A render failure carries no SDK code, only -1 and a fixed message.
                        callback.onFailed(-1, "render fail.");
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView ad) {
                    // onRendered and the show report both need a non-null callback and a non-null
                    // view.
                    if (callback != null && ad != null) {
                        callback.onRendered(ad);
                        // Sent after the callback on each render success, with 0 in the last
                        // argument; the click report uses 1 there.
                        UmengEvents.reportAdShow(activity, 11, 0);
                    }
                }

                @Override
                public void onADExposure(NativeExpressADView ad) {

                }

                @Override
                public void onADClicked(NativeExpressADView ad) {
                    if (callback != null) {
                        callback.onClicked();
                    }

                    // clicked is cleared on each GDT load. The click event is reported at most
                    // once per loaded ad, while onClicked fires on every click.
                    if (!clicked) {
                        clicked = true;
                        UmengEvents.reportAdShow(activity, 11, 1);
                    }
                }

                @Override
                public void onADClosed(NativeExpressADView ad) {
                    if (callback != null) {
                        callback.onClosed();
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView ad) {

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView ad) {
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView ad) {
                }
            };
            // These ids go into the constructor below, together with the width converted from px
            // to dp.
            String appId = "YOUR_GDT_APP_ID";
            String posId = "YOUR_GDT_POS_ID";

            //自动播放策略：
            // WIFI：只在 WIFI下自动播放
            // ALWAYS：总是自动播放，不管网络环境(包括移动网络)
            // NEVER：从不自动播放，不管网络环境(包括 WIFI)
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(AppUtils.px2dp(activity, expressViewWidth), -2), appId, posId, listener);

            // The policy values are fixed SDK constants. Both muted flags are false, so the video
            // has sound in the feed and on its detail page.
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(false)
                    .setDetailPageMuted(false).build());
            nativeExpressAD.setVideoPlayPolicy(1);
            nativeExpressAD.setBrowserType(BrowserType.Default);
            nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
            nativeExpressAD.setMaxVideoDuration(60);
            // The load runs asynchronously, and every result arrives through the listener above.
            nativeExpressAD.loadAD(adCount);
        } catch (Exception e) {
            // As in the other load and bind methods, an exception is only printed and the callback
            // is never told.
            e.printStackTrace();
        }
    }

    /**
     * Sizes arrive in pixels and are converted to dp here. Any TT load error falls back to GDT
     * with the same count and width.
     */
    private void loadTtAd(String posId, final int adCount, final int expressViewWidth, int expressViewHeight,
                          final AdCallback callback) {
        try {
            // Both sizes are converted from px to dp here, so callers always pass pixels.
            int width = AppUtils.px2dp(activity, expressViewWidth);
            // The computed height reaches only setImageAcceptedSize; the express view size is
            // given a height of 0.
            int height = AppUtils.px2dp(activity, expressViewHeight);
            // A new TTAdNative is created on every call.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            //创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(adCount) //请求广告数量
                    .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size
                    .setOrientation(TTAdConstant.VERTICAL) //横屏or竖屏广告
                    .setImageAcceptedSize(width, height)
                    .build();
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The original pixel width is passed on, because loadExpressAd does its own
                    // px-to-dp conversion.
                    loadExpressAd(adCount, expressViewWidth, callback);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only the first ad is bound and any others are ignored. A null or empty list
                    // produces no callback at all.
                    if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                        bindTtAd(ads.get(0), callback);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the interaction and dislike listeners on one TT ad and then renders it; onRendered
     * arrives through onRenderSuccess.
     */
    private void bindTtAd(TTNativeExpressAd ttBannerViewAd, final AdCallback callback) {
        try {
            ttBannerViewAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // Every TT click is reported. Unlike the GDT path, there is no flag here to
                    // limit it to one report.
                    if (callback != null) {
                        callback.onClicked();
                        UmengEvents.reportAdShow(activity, 1, 1);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Unlike the GDT path, the SDK's own code and message are passed through.
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (callback != null && view != null) {
                        callback.onRendered(view);
                        UmengEvents.reportAdShow(activity, 1, 0);
                    }
                }
            });
            //在render前设置dislike弹窗交互
            if (activity != null) {
                // Picking any dislike option closes the ad through onClosed, while cancelling does
                // nothing. This is set only when the activity is non-null.
                ttBannerViewAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        if (callback != null) {
                            callback.onClosed();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            //render, 调用该方法后等待回调完成
            ttBannerViewAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
