/*
 * Stand-in for the GDT (Tencent) ad SDK's splash ad, which no registry serves. No network is
 * reached: fetchAndShowIn puts a plain full-size "广告" with a "跳过" control into the container
 * (or reports onNoAD when an id is empty) and counts down 3 seconds once it is on screen. Showing,
 * each second, a tap on the ad, and a tap on the skip control or the end of the countdown are
 * reported as present and exposure, tick, click and dismissed.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView skipView;
    private long millisLeft = 3000;
    private boolean ended = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft -= 1000;
            if (millisLeft > 0) {
                skipView.setText("跳过 " + millisLeft / 1000);
                listener.onADTick(millisLeft);
                handler.postDelayed(this, 1000);
            } else {
                dismiss();
            }
        }
    };

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "app id or position id is empty"));
                return;
            }
            FrameLayout adView = new FrameLayout(activity);
            TextView label = new TextView(activity);
            label.setText("广告");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(0xFF81D4FA);
            adView.addView(label, new FrameLayout.LayoutParams(-1, -1));
            skipView = new TextView(activity);
            skipView.setText("跳过 " + millisLeft / 1000);
            skipView.setTextColor(Color.BLACK);
            adView.addView(skipView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            label.setOnClickListener(v -> listener.onADClicked());
            skipView.setOnClickListener(v -> dismiss());
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onADPresent();
                    listener.onADExposure();
                    if (!ended) {
                        handler.postDelayed(tick, 1000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(tick);
                }
            });
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        });
    }

    private void dismiss() {
        if (!ended) {
            ended = true;
            handler.removeCallbacks(tick);
            listener.onADDismissed();
        }
    }
}
