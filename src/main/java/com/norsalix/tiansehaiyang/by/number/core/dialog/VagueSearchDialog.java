/*
 * Shows a confirmation dialog for a search word: a rounded header image, the word in a row two
 * units high, and a white bottom bar with an outlined cancel button and a gradient search button.
 * The word given to the constructor is passed to the base class and read back as data[0] in
 * initData, which must happen before initView puts it on screen. initDialog hands the cancel and
 * close views to setAnimation and the search button to bindClick.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;

public class VagueSearchDialog extends BaseDialog {

    /**
     * Declared without an initializer, so a value stored during the base constructor survives
     * after it returns.
     */
    private String word;

    public VagueSearchDialog(Context context, String word) {
        super(context, word);
    }

    @Override
    protected void initData(Object... data) {
        super.initData(data);
        // An empty argument array throws ArrayIndexOutOfBoundsException, and a non-String first
        // argument throws ClassCastException.
        word = (String) data[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_vague;
    }

    @Override
    protected int getWidth() {
        return screenWidth * 4 / 5;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setAnimation(R.id.search_vague_cancel);
        setAnimation(R.id.search_vague_close);
        bindClick(R.id.search_vague_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        int theme = getContext().getResources().getColor(R.color.theme);
        ImageView head = findView(R.id.search_vague_head);
        // The header spans the full dialog width at a third of that height, e.g. 864 by 288.
        head.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), getWidth() / 3));
        GlideLoader.loadRounded(getContext(), R.mipmap.ic_smart_srch, 20, true, true, false, false, head);

        TextView content = findView(R.id.search_vague_word);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit * 2);
        lp.gravity = Gravity.CENTER;
        content.setLayoutParams(lp);
        content.setText(word);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the bottom
        // corners of the bar are rounded.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 20, 20, 20, 20});
        RelativeLayout btn_layout = findView(R.id.search_vague_btn_layout);
        btn_layout.setBackground(gradientDrawable);

        int width = getWidth() / 3;
        int height = (int) (0.8d * unit);
        // Gives three equal gaps. With a dialog width of 864 each button is 288 wide and the
        // margin is (864 - 576) / 3 = 96. That margin is the cancel button's left margin and the
        // search button's right margin, and the same 96 is left between them.
        int margin = (getWidth() - 2 * width) / 3;
        TextView cancel = findView(R.id.search_vague_cancel);
        cancel.setText("取 消");
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(width, height);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpCancel.addRule(RelativeLayout.CENTER_VERTICAL);
        lpCancel.setMargins(margin, unit / 3, 0, unit / 3);
        cancel.setLayoutParams(lpCancel);
        GradientDrawable cancelBg = new GradientDrawable();
        // The radius equals the full button height, e.g. (int)(0.8 * 90) = 72 pixels; the search
        // button below uses the same value.
        cancelBg.setCornerRadius(height);
        cancelBg.setStroke(4, getContext().getResources().getColor(R.color.gray));
        cancel.setBackground(cancelBg);

        TextView sure = findView(R.id.search_vague_sure);
        sure.setText("立即搜索");
        RelativeLayout.LayoutParams lpSure = new RelativeLayout.LayoutParams(width, height);
        lpSure.addRule(RelativeLayout.CENTER_VERTICAL);
        lpSure.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpSure.setMargins(0, unit / 3, margin, unit / 3);
        sure.setLayoutParams(lpSure);
        int red = getContext().getResources().getColor(R.color.red);
        GradientDrawable sureBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{theme, red});
        sureBg.setCornerRadius(height);
        sure.setBackground(sureBg);

        ImageView close = findView(R.id.search_vague_close);
        // The close icon is half a unit square, centered horizontally with a top margin of one
        // unit.
        LinearLayout.LayoutParams lpClose = new LinearLayout.LayoutParams(unit / 2, unit / 2);
        lpClose.gravity = Gravity.CENTER_HORIZONTAL;
        lpClose.setMargins(0, unit, 0, 0);
        close.setLayoutParams(lpClose);
    }

    @Override
    protected boolean isDimBehind() {
        return true;
    }
}
