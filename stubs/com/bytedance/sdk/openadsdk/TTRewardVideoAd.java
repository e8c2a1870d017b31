/*
 * Stand-in for the CSJ (Pangle) ad SDK's reward video, which no registry serves. Shown over the
 * activity as a plain full-screen "广告" that "plays" for 3 seconds, then reports the video
 * complete and the slot's reward verified and offers a "关闭" control, whose tap closes it. A tap
 * on the ad is reported as a bar click.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTRewardVideoAd {

    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        FrameLayout adView = new FrameLayout(activity);
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(0xFFFFD54F);
        adView.addView(label, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setVisibility(View.GONE);
        adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        close.setOnClickListener(v -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            if (listener != null) {
                listener.onAdClose();
            }
        });
        activity.addContentView(adView, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) {
            listener.onAdShow();
        }
        adView.postDelayed(() -> {
            if (!adView.isAttachedToWindow()) {
                return;
            }
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName());
            }
            close.setVisibility(View.VISIBLE);
        }, 3000);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
