/*
 * Login progress box three units square with a white rounded background, holding a spinner half a
 * unit wide, centered horizontally, and a text line with the login message. It dims behind at 0.3
 * and uses an animation duration of 200.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.tiansehaiyang.by.number.core.R;

public class LoginDialog extends BaseDialog {
    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return unit * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_login;
    }

    @Override
    protected int getWidth() {
        return unit * 3;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void initView() {
        // super.initView first, so contentView exists for setBackground and findView.
        super.initView();
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20);
        shape.setColor(Color.WHITE);
        setBackground(shape);
        // With unit 120, size is 60 and padding 30, so the spinner plus its side margins spans 30
        // + 60 + 30 = 120, exactly one unit across.
        int size = unit / 2;
        SpinKitView spinKitView = findView(R.id.login_loading_view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        int padding = size / 2;
        lp.setMargins(padding, padding, padding, padding);
        spinKitView.setLayoutParams(lp);
        TextView textView = findView(R.id.login_loading_txt);
        textView.setText("正在登录");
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
        return 0.3f;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }
}
