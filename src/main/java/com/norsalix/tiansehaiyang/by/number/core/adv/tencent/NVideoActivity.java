/*
 * Shows a reward video and returns its outcome to the launching activity as a result. onCreate
 * builds and loads the ad with this activity as its listener, and onADLoad shows it. onReward
 * records the reward, and onADClose or onError end the activity through finishWithResult. The back
 * key is ignored, so the screen ends only on close or error.
 */
package com.norsalix.tiansehaiyang.by.number.core.adv.tencent;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NVideoActivity extends RxAppCompatActivity implements RewardVideoADListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardAd = new RewardVideoAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_VIDEO_POS_ID", this);
        rewardAd.loadAD();
        PrefUtils.put(this, "insp_video_flag", 0);
    }

    private RewardVideoAD rewardAd;
    /**
     * Keeps repeated clicks on one ad to a single click report.
     */
    private boolean clicked = false;
    /**
     * Set only by onReward and read at close: a reward followed by a close yields state 1, and a
     * close without a reward yields 0.
     */
    private boolean rewarded = false;

    /**
     * Reuses the launching intent, so its extras go back with "state" and "req" added. The result
     * code is always 4002, and state is 1 after a close with the reward given, 0 after
     * one without it, or -1 after error.
     */
    private void finishWithResult(int state) {
        Intent intent = getIntent();
        intent.putExtra("state", state);
        intent.putExtra("req", 4001);
        setResult(4002, intent);
        finish();
    }


    /**
     * Leaving this empty without calling super means the back key neither finishes nor returns a
     * result while the ad runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onADLoad() {
        // The hasShown check keeps a repeated load callback from showing the same ad again.
        if (this.rewardAd != null && !this.rewardAd.hasShown()) {
            this.rewardAd.showAD();
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {
        UmengEvents.reportAdShow(this, 12, 0);
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {
        rewarded = true;
    }

    @Override
    public void onADClick() {
        if (!clicked) {
            clicked = true;
            UmengEvents.reportAdShow(this, 12, 1);
        }
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
        finishWithResult(rewarded ? 1 : 0);
    }

    @Override
    public void onError(AdError adError) {
        finishWithResult(-1);
    }
}
