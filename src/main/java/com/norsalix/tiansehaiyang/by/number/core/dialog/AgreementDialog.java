/*
 * Builds a centered consent dialog from layout_d_argu, 80% of screen width and 45% of screen
 * height. initView gives it a white rounded background, styles the disagree and agree buttons and
 * tags the four clickable views with indexes 0 to 3. initDialog registers the same four view ids
 * through bindClick.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.R;

public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        // With a screen height of 1920 this is (int)(0.45 * 1920) = 864 pixels; the cast drops any
        // fraction.
        return (int) (0.45 * screenHeight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_argu;
    }

    @Override
    protected int getWidth() {
        return (int) (0.8 * screenWidth);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindClick(R.id.d_argu_serv);
        bindClick(R.id.d_argu_priv);
        bindClick(R.id.d_argu_disagree);
        bindClick(R.id.d_argu_agree);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(20);
        setBackground(gradientDrawable);

        TextView content = findView(R.id.d_argu_content);

        servButton = findView(R.id.d_argu_serv);
        // Tags 0 to 3 follow the order the views are bound in initDialog, so each of the four
        // views carries a distinct Integer that getTag() can return.
        servButton.setTag(0);

        privButton = findView(R.id.d_argu_priv);
        privButton.setTag(1);

        // This single LayoutParams instance goes to both buttons below: a third of the screen wide
        // and 0.7 unit high, e.g. unit 90 gives 63 pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth / 3, (int) (0.7 * unit));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        disagreeButton = findView(R.id.d_argu_disagree);
        disagreeButton.setLayoutParams(lp);
        disagreeButton.setText("不同意");
        GradientDrawable disagreeBtnBg = new GradientDrawable();
        // Integer division: unit 90 gives a radius of 45. This button gets only a 3-pixel gray
        // outline, while the agree button gets a solid green fill.
        disagreeBtnBg.setCornerRadius(unit / 2);
        disagreeBtnBg.setStroke(3, getResources().getColor(R.color.gray));
        disagreeButton.setBackground(disagreeBtnBg);
        disagreeButton.setTag(2);

        agreeButton = findView(R.id.d_argu_agree);
        agreeButton.setLayoutParams(lp);
        agreeButton.setText("同意");
        GradientDrawable agreeBtnBg = new GradientDrawable();
        agreeBtnBg.setCornerRadius(unit / 2);
        agreeBtnBg.setColor(getResources().getColor(R.color.green));
        agreeButton.setBackground(agreeBtnBg);
        agreeButton.setTag(3);
    }

    private TextView servButton, privButton, disagreeButton, agreeButton;
}
