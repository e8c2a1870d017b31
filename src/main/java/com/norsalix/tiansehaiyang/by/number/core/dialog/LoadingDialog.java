/*
 * Small square loading box two units on each side, with a rounded, semi-transparent dark
 * background and a spinner one unit square centered inside it. It shortens the animation duration
 * to 200 from the base 500 and keeps the base's centered gravity and no outside cancel.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.tiansehaiyang.by.number.core.R;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        // With unit 100 the window is 200 by 200, and the spinner set up in initView fills the
        // middle 100 by 100.
        return unit * 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_loading;
    }

    @Override
    protected int getWidth() {
        return unit * 2;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void initView() {
        // super.initView must come first, since setMaskColor and findView both need contentView.
        super.initView();
        setMaskColor(Color.parseColor("#70000000"));
        SpinKitView spinKitView = findView(R.id.d_loading_view);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(unit, unit);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinKitView.setLayoutParams(lp);
    }

    /**
     * Replaces the whole background of contentView with a new drawable, so calling it after
     * construction changes the color while keeping the 20 px corner radius.
     */
    public void setMaskColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20);
        shape.setColor(color);
        contentView.setBackground(shape);
    }

    @Override
    protected boolean isDimBehind() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
