/*
 * Stand-in for the CSJ (Pangle) ad SDK's splash ad, which no registry serves. Its view is a plain
 * full-size "广告" with a "跳过" control counting down 3 seconds once on screen: showing, a tap on
 * the ad, a tap on the skip control and the end of the countdown are reported as show, click,
 * skip and time-over.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Builds its whole view in the constructor. The countdown starts whenever the view is attached and
 * not yet ended, and it pauses on detach. end() lets only the first of skip or time-over reach the
 * listener.
 */
public class TTSplashAd {

    private final FrameLayout splashView;
    private final TextView skipView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private int secondsLeft = 3;
    private boolean ended = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                skipView.setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000);
            } else if (end() && listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(0xFFFFD54F);
        splashView.addView(label, new FrameLayout.LayoutParams(-1, -1));
        skipView = new TextView(context);
        skipView.setText("跳过 " + secondsLeft);
        skipView.setTextColor(Color.BLACK);
        splashView.addView(skipView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(splashView, getInteractionType());
            }
        });
        skipView.setOnClickListener(v -> {
            if (end() && listener != null) {
                listener.onAdSkip();
            }
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(splashView, getInteractionType());
                }
                if (!ended) {
                    handler.postDelayed(tick, 1000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(tick);
            }
        });
    }

    private boolean end() {
        if (ended) {
            return false;
        }
        ended = true;
        handler.removeCallbacks(tick);
        return true;
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed to the landing-page type in this stub, whereas the real ad reports its own type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * The listener is kept but never called in this stub.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
