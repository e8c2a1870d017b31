/*
 * Loads native express ads for one Activity and renders them one at a time. The calls run in
 * order: getInstance, then loadAd with a NativeExpressLoadListener that receives the ads, then
 * renderAd for an ad. Render, click, dislike and first-download events go to the AdEventCallback
 * given to the latest renderAd. Show and click are reported to UmengEvents with first argument 1.
 */
package com.norsalix.tiansehaiyang.by.number.core.adv.csj;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

public class NativeExpressAdHelper implements TTNativeExpressAd.ExpressAdInteractionListener, TTAppDownloadListener, TTAdDislike.DislikeInteractionCallback {

    /**
     * Holds one helper per Activity; getInstance replaces it when a different Activity is passed.
     */
    private static NativeExpressAdHelper instance;

    private Activity activity;
    /**
     * Static, so it is shared by every helper instance, and each renderAd overwrites it.
     */
    private static AdEventCallback callback;
    /**
     * Cleared by renderAd and set by the first download progress callback.
     */
    private boolean downloadStarted = false;

    public NativeExpressAdHelper(Activity act) {
        activity = act;
    }

    /**
     * A call with another Activity than the helper holds creates a new helper for it.
     */
    public static NativeExpressAdHelper getInstance(Activity act) {
        if (instance == null || instance.activity != act) {
            instance = new NativeExpressAdHelper(act);
        }
        return instance;
    }

    /**
     * With adWidth 1000, type 0 gives height 561 (1000 / 1.78) and type 1 gives 641 (1000 / 1.56);
     * any other type uses type 0's code id with height 0.
     */
    public void loadAd(int type, int count, int adWidth, NativeExpressLoadListener listener) {
        String codeId = "";
        int height = 0;
        switch (type) {
            case 0:
                codeId = "945143807";
                height = (int) (adWidth / 1.78);
                break;
            case 1:
                codeId = "945143808";
                height = (int) (adWidth / 1.56);
                break;
            default:
                codeId = "945143807";
                height = 0;
                break;
        }
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        loadNativeAd(codeId, count, adWidth, height, listener);
    }

    private void loadNativeAd(String code, int count, int adWidth, int adHeight, NativeExpressLoadListener listener) {
        try {
            // Pixel sizes become dp for the slot; the express view gets height 0, and the computed
            // height is used only for the image size.
            int width = AppUtils.px2dp(activity, adWidth);
            int height = AppUtils.px2dp(activity, adHeight);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(code)
                    .setSupportDeepLink(true)
                    .setAdCount(count)
                    .setExpressViewAcceptedSize(width, 0)
                    .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                    .setImageAcceptedSize(width, height)
                    .build();
            // Results reach the listener; an exception here is only printed, so the listener then
            // gets no callback at all.
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void renderAd(TTNativeExpressAd expressAd, AdEventCallback callback) {
        // A null ad is ignored and leaves the stored callback unchanged.
        if (expressAd == null) {
            return;
        }
        try {
            this.callback = callback;
            downloadStarted = false;
            // This helper becomes the ad's interaction listener, while the dislike callback needs
            // a non-null activity.
            expressAd.setExpressInteractionListener(this);
            if (activity != null) {
                expressAd.setDislikeCallback(activity, this);
            }
            // The download listener is attached only to ads whose interaction type is download.
            if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                expressAd.setDownloadListener(this);
            }
            // Rendering finishes later in onRenderSuccess or onRenderFail.
            expressAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(View view, int i) {
        // The click is both forwarded and reported only when a callback is set.
        if (callback != null) {
            callback.onClicked();
            UmengEvents.reportAdShow(activity, 1, 1);
        }
    }

    @Override
    public void onAdShow(View view, int i) {

    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        if (callback != null) {
            callback.onRenderFailed();
        }
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        if (callback != null) {
            callback.onRendered(view);
            // A successful render counts as a show, with second argument 0; a click uses 1.
            UmengEvents.reportAdShow(activity, 1, 0);
        }
    }

    @Override
    public void onSelected(int i, String s) {
        // A dislike choice in the SDK's dialog is forwarded as onDislikeSelected.
        if (callback != null) {
            callback.onDislikeSelected();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
        // downloadStarted is cleared in renderAd, so onDownloadStarted fires at most once per
        // rendered ad.
        if (!downloadStarted) {
            downloadStarted = true;
            if (callback != null) {
                callback.onDownloadStarted();
            }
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
}
