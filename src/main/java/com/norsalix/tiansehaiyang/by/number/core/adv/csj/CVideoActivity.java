/*
 * The activity's only exits are finishWithResult calls, since back presses are ignored. onCreate
 * requests a load, onRewardVideoAdLoad attaches this activity as listener and shows the ad, and
 * onRewardVerify and onSkippedVideo record flags that onAdClose reads. Each creation also adds one
 * to the stored "insp_video_flag" count.
 */
package com.norsalix.tiansehaiyang.by.number.core.adv.csj;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Loads and shows one rewarded video, then returns to the caller with result code 4002. The extras
 * carry req 4001 and state: 1 when the ad closes after a verified reward and no skip, 0 when it
 * closes without one, -1 on any load or playback error.
 */
public class CVideoActivity extends RxAppCompatActivity implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener,
        TTAppDownloadListener {

    private boolean downloading = false;
    private boolean rewarded = false;
    /**
     * rewarded and skipped start false and only change through the SDK callbacks below, so closing
     * before any reward callback yields state 0.
     */
    private boolean skipped = false;

    @Override
    public void onError(int i, String s) {
        // A load error ends the activity with state -1 before any ad is shown.
        finishWithResult(-1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The SDK gets its chance to ask for permissions before the ad native is created and the
        // load starts.
        ttAdManager.requestPermissionIfNecessary(this);
        TTAdNative mTTAdNative = ttAdManager.createAdNative(this);
        // One vertical ad, rewarding 10 of the named reward, with the user id taken from
        // AppUtils.getImei.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945143809")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("积分") // 奖励的名称
                .setRewardAmount(10)  // 奖励的数量
                .setUserID(AppUtils.getImei(this))//用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, this);
        // The count grows on every creation, so it counts load attempts, not completed videos.
        PrefUtils.put(this, "insp_video_flag", 1 + PrefUtils.getInt(this, "insp_video_flag"));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Both listeners are attached before showRewardVideoAd, so the close, reward, skip and
        // error callbacks reach this activity.
        ad.setRewardAdInteractionListener(this);
        ad.setDownloadListener(this);
        ad.showRewardVideoAd(this);
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onAdShow() {
        // Second argument 0 here and 1 in onAdVideoBarClick; the first argument 2 is the same for
        // both.
        UmengEvents.reportAdShow(this, 2, 0);
    }

    @Override
    public void onAdVideoBarClick() {
        UmengEvents.reportAdShow(this, 2, 1);
    }

    @Override
    public void onAdClose() {
        // State 1 only when the reward was verified and the video was not skipped, else 0.
        finishWithResult(rewarded && !skipped ? 1 : 0);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        finishWithResult(-1);
    }

    @Override
    public void onRewardVerify(boolean b, int i, String s) {
        // The last verification result wins; a false value sent after a true one yields state 0 on
        // close.
        rewarded = b;
    }

    @Override
    public void onSkippedVideo() {
        skipped = true;
    }


    /**
     * Leaving the body empty keeps the activity open until the ad closes or fails.
     */
    @Override
    public void onBackPressed() {
        // 不响应返回键
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!downloading) {
            downloading = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }

    private void finishWithResult(int state) {
        // The launching intent is reused, so its original extras go back with state and req; the
        // result code is 4002 whatever the state.
        Intent intent = getIntent();
        intent.putExtra("state", state);
        intent.putExtra("req", 4001);
        setResult(4002, intent);
        finish();
    }
}
