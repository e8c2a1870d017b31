/*
 * Full-screen prompt to log in: a square panel 70% of the screen width wide with a background
 * image, a login button inside it, and a close icon half a unit wide. The button is forwarded to
 * the listener's onClick, and the close icon is handed to setAnimation.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.R;

public class RotaryLoginDialog extends BaseDialog {
    public RotaryLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_login;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindClick(R.id.d_rot_login_btn);
        setAnimation(R.id.d_rot_login_close);
    }

    @Override
    protected void initView() {
        super.initView();
        // For screenWidth 1080, cug is 756, so the panel is 756 square and the button is 252 by
        // 84.
        int cug = (int) (screenWidth*0.7);
        RelativeLayout rlBg = findView(R.id.d_rot_login_bg);
        LinearLayout.LayoutParams loginLp = new LinearLayout.LayoutParams(cug,cug);
        loginLp.gravity = Gravity.CENTER_HORIZONTAL;
        rlBg.setLayoutParams(loginLp);
        rlBg.setBackgroundResource(R.mipmap.ic_d_rot_bg);
        TextView tvBtn = findView(R.id.d_rot_login_btn);
        tvBtn.setText("立即登录");
        tvBtn.setBackgroundResource(R.mipmap.ic_d_rot_btn);
        RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(cug/3,cug/9);
        // These rules center the button horizontally and pin it to the bottom of its
        // RelativeLayout parent.
        btnLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvBtn.setLayoutParams(btnLp);

        ImageView ivClose = findView(R.id.d_rot_login_close);
        // Only the width is fixed at unit / 2; the height wraps the icon's content.
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(unit / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLp.gravity = Gravity.CENTER_HORIZONTAL;
        ivClose.setLayoutParams(closeLp);
    }
}
