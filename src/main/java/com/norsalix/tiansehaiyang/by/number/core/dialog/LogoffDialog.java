/*
 * Confirmation dialog sized from the screen, with a white background rounded by 30 px. The view
 * d_logoff_sure is forwarded to the listener's onClick, and d_logoff_cancel is passed to
 * setAnimation.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.norsalix.tiansehaiyang.by.number.core.R;

/**
 * For example, screenHeight = 1920 and screenWidth = 1080 give a window 864 wide and 640 tall.
 */
public class LogoffDialog extends BaseDialog {
    public LogoffDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData(Object... data) {
        super.initData(data);
    }

    @Override
    protected int getHeight() {
        return screenHeight/3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_logoff;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected void initDialog() {
        // setAnimation and bindClick must follow super.initDialog, because both act only once the
        // CustomDialog exists.
        super.initDialog();
        setAnimation(R.id.d_logoff_cancel);
        bindClick(R.id.d_logoff_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(30);
        shape.setColor(Color.WHITE);
        setBackground(shape);
    }
}
