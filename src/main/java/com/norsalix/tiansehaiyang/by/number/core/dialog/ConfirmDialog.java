/*
 * Shows a confirm dialog built on BaseDialog. initData takes the message from the first extra
 * parameter. initView draws a white rounded background, puts the message in the title view and
 * lays out the cancel and sure buttons side by side. initDialog passes the cancel button to
 * setAnimation and the sure button to bindClick, both helpers from BaseDialog.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.R;

/**
 * 自定义confirm对话框
 */

public class ConfirmDialog extends BaseDialog {
    private String message;

    public ConfirmDialog(Context context, String title) {
        super(context, title);
    }

    @Override
    protected void initData(Object... params) {
        super.initData(params);
        // Expects at least one extra argument with a String in slot 0; an empty array throws, and
        // any other type fails the cast.
        message = (String) params[0];
    }

    @Override
    protected int getHeight() {
        // Three units tall: two for the message row and one for the button row sized in initView.
        return 3 * unit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_base;
    }

    @Override
    protected int getWidth() {
        // A screen width of 1080 gives 864, the width the button sizes below are derived from.
        return (int) (screenWidth*0.8);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setAnimation(R.id.d_base_cancel);
        bindClick(R.id.d_base_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(20);
        setBackground(gradientDrawable);

        TextView title = findView(R.id.d_base_title);
        // The title view holds the message rather than a title, spanning the full width and two
        // units high.
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unit * 2));
        title.setText(message);

        TextView cancel = findView(R.id.d_base_cancel);
        cancel.setText("取消");
        // Each button is half the width minus 15. At a screen width of 1080 that is 864/2-15 =
        // 417. With the 10+4 and 4+10 margins the pair takes 2*417+28 = 862, just under 864.
        LinearLayout.LayoutParams cancelParam = new LinearLayout.LayoutParams(getWidth() / 2-15, unit);
        cancelParam.setMargins(10,0,4,0);
        cancel.setLayoutParams(cancelParam);

        TextView sure = findView(R.id.d_base_sure);
        sure.setText("确定");
        LinearLayout.LayoutParams sureParam = new LinearLayout.LayoutParams(getWidth() / 2-15, unit);
        sureParam.setMargins(4,0,10,0);
        sure.setLayoutParams(sureParam);
    }
}
