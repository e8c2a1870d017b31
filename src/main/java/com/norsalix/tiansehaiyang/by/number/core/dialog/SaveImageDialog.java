/*
 * Bottom sheet with a save-image button and a cancel button. It is 90% of the screen width and
 * three units tall, and it is pinned to the bottom. It slides in over a dimmed background in 100
 * ms. Cancel is passed to setAnimation and save to bindClick.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.anim.AnimType;

/**
 * 保存图片Dialog
 */

public class SaveImageDialog extends BaseDialog {
    private Button saveButton;
    private Button cancelButton;

    public SaveImageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return unit*3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_bmenu;
    }

    @Override
    protected int getWidth() {
        // Multiplying first keeps the integer math exact: 1080*9/10 is 972, while 9/10 evaluated
        // first would be 0.
        return screenWidth*9/10;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setAnimation(R.id.d_bmenu_btn_cancel);
        bindClick(R.id.d_bmenu_btn_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        // This one LayoutParams, with unit height and 10 px margins, is given to both buttons, so
        // changing it changes both.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unit);
        layoutParams.setMargins(10,10,10,10);

        // The same drawable instance is also set on both buttons: white fill, radius 15, and a 2
        // px stroke in R.color.bgcolor.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(15);
        gradientDrawable.setStroke(2, getContext().getResources().getColor(R.color.bgcolor));

        saveButton = findView(R.id.d_bmenu_btn_sure);
        saveButton.setText("保存图片");
        saveButton.setLayoutParams(layoutParams);
        saveButton.setBackground(gradientDrawable);

        cancelButton = findView(R.id.d_bmenu_btn_cancel);
        cancelButton.setText("取消");
        cancelButton.setLayoutParams(layoutParams);
        cancelButton.setBackground(gradientDrawable);
    }

    @Override
    protected AnimType getShowAnim() {
        return AnimType.SlideBottom;
    }

    @Override
    protected boolean isDimBehind() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getAnimDuration() {
        return 100;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
