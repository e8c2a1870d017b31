/*
 * Stand-in for the CSJ (Pangle) ad SDK's native express ad, which no registry serves. render()
 * builds a plain view marked as an ad ("广告" on a solid background, with a close control "×"),
 * sized from the slot, and reports it rendered; its showing on screen, a tap on it and a tap on
 * the close control are reported as show, click and dislike.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the listeners the app sets, which render() reads later on the main thread. Each listener
 * is checked when its event fires, so it takes effect only if it was set before that event.
 */
public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Always returns the landing-page type in this stub, whereas the real ad reports its own type,
     * which can be a download.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * The listener is kept but never called here, unlike the real SDK, which reports download
     * progress for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            float widthDp = adSlot.getExpressViewAcceptedWidth();
            float heightDp = adSlot.getExpressViewAcceptedHeight();
            if (heightDp <= 0 && adSlot.getImgAcceptedWidth() > 0) {
                heightDp = widthDp * adSlot.getImgAcceptedHeight() / adSlot.getImgAcceptedWidth();
            }
            FrameLayout adView = new FrameLayout(context);
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                    heightDp > 0 ? (int) (heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView label = new TextView(context);
            label.setText("广告");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(0xFFFFD54F);
            adView.addView(label, new FrameLayout.LayoutParams(-1, -1));
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.BLACK);
            adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

            label.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(adView, getInteractionType());
                }
            });
            close.setOnClickListener(v -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "不感兴趣");
                }
            });
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(adView, getInteractionType());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(adView, widthDp, heightDp);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
