/*
 * Stand-in for the GDT (Tencent) ad SDK's reward video, which no registry serves. No network is
 * reached: loadAD answers on the main thread (onError when an id is empty). showAD puts a plain
 * full-screen "广告" over the activity that "plays" for 3 seconds, then reports the video complete
 * and the reward and offers a "关闭" control, whose tap closes it. A tap on the ad is a click.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final Context context;
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown = false;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(4001, "app id or position id is empty"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        Activity activity = (Activity) context;
        FrameLayout adView = new FrameLayout(activity);
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(0xFF81D4FA);
        adView.addView(label, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setVisibility(View.GONE);
        adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        label.setOnClickListener(v -> listener.onADClick());
        close.setOnClickListener(v -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            listener.onADClose();
        });
        activity.addContentView(adView, new ViewGroup.LayoutParams(-1, -1));
        listener.onADShow();
        listener.onADExpose();
        adView.postDelayed(() -> {
            if (adView.isAttachedToWindow()) {
                listener.onVideoComplete();
                listener.onReward();
                close.setVisibility(View.VISIBLE);
            }
        }, 3000);
    }
}
