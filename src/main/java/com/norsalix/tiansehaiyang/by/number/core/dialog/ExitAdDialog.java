/*
 * Full-screen dialog that hosts an ad view. initView sizes the inner layout to 80% of the screen
 * width, centers it, and keeps the ad container. addAdView and showAdView put a view into that
 * container, and dismissAd empties it before dismissing. The close and sure buttons go through
 * bindClick and carry the tags 0 and 1.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norsalix.tiansehaiyang.by.number.core.R;

/**
 * 退出广告
 */

public class ExitAdDialog extends BaseDialog {
    private RelativeLayout adContainer;

    public ExitAdDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected void initData(Object... params) {
        super.initData(params);
    }

    public void addAdView(View adView) {
        try {
            // If initView has not set adContainer yet, the view is dropped silently instead of
            // throwing.
            if (adContainer != null) {
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdView(View adView) {
        // The ad is added before show(), so it is already in place when the dialog first appears.
        addAdView(adView);
        show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_exittb;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindClick(R.id.d_exit_tb_close);
        bindClick(R.id.d_exit_tb_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout adLayout = findView(R.id.d_exit_tb_layout);
        // 80% of the width: 1080 gives 864, with the height left to the content.
        final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adLayout.setLayoutParams(adParams);
        adContainer = findView(R.id.d_exit_tb_adv_content);

        View closeTb = findView(R.id.d_exit_tb_close);
        // Tags 0 and 1 let a click on either button be identified from the view alone.
        closeTb.setTag(0);
        View sureTb = findView(R.id.d_exit_tb_sure);
        sureTb.setTag(1);
    }

    @Override
    protected boolean isDimBehind() {
        // No dimming; the dialog's own size is already the full screen in both directions.
        return false;
    }

    public void dismissAd() {
        // Views are removed before dismissing so the ad view no longer has this container as its
        // parent and can be added to another parent later.
        clearAdViews();
        dismiss();
    }

    public void clearAdViews() {
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
