/*
 * Stand-in for the GDT (Tencent) ad SDK's native express ad view, which no registry serves.
 * render() fills it with a plain "广告" on a solid background and a close control "×", sized from
 * the ADSize, and reports it rendered; its showing on screen, a tap on it and a tap on the close
 * control are reported as exposure, click and close.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final ADSize adSize;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData boundData = new AdData();

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return boundData;
    }

    /** Picture ads have no video to fetch. */
    public void preloadVideo() {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            float density = getResources().getDisplayMetrics().density;
            int width = adSize.getWidth() > 0 ? (int) (adSize.getWidth() * density) : LayoutParams.MATCH_PARENT;
            int height = adSize.getHeight() > 0 ? (int) (adSize.getHeight() * density)
                    : width > 0 ? (int) (width / 1.78) : LayoutParams.WRAP_CONTENT;
            setLayoutParams(new LayoutParams(width, height));
            TextView label = new TextView(getContext());
            label.setText("广告");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(0xFF81D4FA);
            addView(label, new LayoutParams(-1, -1));
            TextView close = new TextView(getContext());
            close.setText("×");
            close.setTextColor(Color.BLACK);
            addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            label.setOnClickListener(v -> listener.onADClicked(this));
            close.setOnClickListener(v -> listener.onADClosed(this));
            listener.onRenderSuccess(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }
}
