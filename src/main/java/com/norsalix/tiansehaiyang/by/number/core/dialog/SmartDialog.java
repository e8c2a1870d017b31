/*
 * Shows a product card for one WareBean: a rounded header image, the item's icon and name, the
 * after-coupon price, a struck-through original price, a coupon or sales badge, an optional fanli
 * line and a gradient action button. The ware given to the constructor is passed to the base class
 * and read back as data[0] in initData. initView reads that field, so initData must run before it.
 * initDialog hands the close view to setAnimation and the action button to bindClick.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;

public class SmartDialog extends BaseDialog {

    /**
     * Declared without an initializer, so a value stored here while the base constructor runs is
     * not reset when it returns.
     */
    private WareBean ware;

    public SmartDialog(Context context, WareBean ware) {
        super(context, ware);
    }

    @Override
    protected void initData(Object... data) {
        super.initData(data);
        // An empty argument array throws ArrayIndexOutOfBoundsException, and a non-WareBean first
        // argument throws ClassCastException.
        ware = (WareBean) data[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_smart;
    }

    @Override
    protected int getWidth() {
        // Multiplies before dividing, so 1080 gives 4320 / 5 = 864 pixels.
        return screenWidth * 4 / 5;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setAnimation(R.id.d_smart_close);
        bindClick(R.id.d_smart_btn);
    }

    @Override
    protected void initView() {
        super.initView();
        int theme = getContext().getResources().getColor(R.color.theme);
        ImageView head = findView(R.id.d_smart_head);
        // The header spans the full dialog width at a third of that height, e.g. 864 by 288.
        head.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), getWidth() / 3));
        GlideLoader.loadRounded(getContext(), R.mipmap.d_smart_head, 20, true, true, false, false, head);

        ImageView img = findView(R.id.d_smart_img);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(2 * unit, 2 * unit);
        lp.leftMargin = 10;
        img.setLayoutParams(lp);
        GlideLoader.loadImage(getContext(), ware.getSicon(), img);

        TextView title = findView(R.id.d_smart_title);
        title.setText(ware.getSname());

        float couponAmount = ware.getCoupon();
        // The list price minus the coupon, e.g. 49.9 - 10 = 39.9. A coupon of 0 leaves the list
        // price unchanged.
        float currentPrice = PriceUtils.subtract(ware.getSprice(), couponAmount);

        TextView price = findView(R.id.d_smart_price);
        String priceStr = "券后价:￥" + PriceUtils.format(currentPrice);
        SpannableString ss = new SpannableString(priceStr);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(20, true);
        // Index 5 skips the five-character prefix 券后价:￥, so only the amount is enlarged to 20, and
        // the true flag makes that size density-independent.
        ss.setSpan(span, 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(ss);

        TextView historyPrice = findView(R.id.d_smart_syprice);
        // With a coupon, the struck price is the list price the coupon was taken from; otherwise
        // syprice is shown. setFlags replaces all paint flags with strike-through plus
        // anti-aliasing.
        historyPrice.setText("原价:" + PriceUtils.format(couponAmount > 0 ? ware.getSprice() : ware.getSyprice()));
        historyPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView coupon = findView(R.id.d_smart_coupon);
        // A positive coupon gets an outlined theme-colored badge such as 10元券. Zero or less shows
        // the monthly sales count in gray on white.
        if (couponAmount > 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(5);
            gradientDrawable.setStroke(2, theme);
            coupon.setBackground(gradientDrawable);
            coupon.setTextColor(theme);
            coupon.setText(PriceUtils.format(couponAmount) + "元券");
        } else {
            coupon.setBackgroundColor(Color.WHITE);
            coupon.setTextColor(getContext().getResources().getColor(R.color.gray));
            coupon.setText("月销售" + ware.getSales() + "件");
        }

        TextView fanli = findView(R.id.d_smart_fanli);
        // Only a positive fcode fills in the fanli_hint string with a ￥ prefix, over a pink
        // background at alpha 30 of 255. Otherwise the text is cleared.
        if (ware.getFcode() > 0) {
            String fanliText = AppUtils.formatAmount(ware.getFcode());
            fanli.setText(getContext().getResources().getString(R.string.fanli_hint, "￥" + fanliText));

            GradientDrawable fanliBg = new GradientDrawable();
            fanliBg.setCornerRadius(8);
            fanliBg.setColor(getContext().getResources().getColor(R.color.pink));
            fanliBg.setAlpha(30);
            fanli.setBackground(fanliBg);
        } else {
            fanli.setText("");
        }

        RelativeLayout btn_layout = findView(R.id.d_smart_btn_layout);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(Color.WHITE);
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // two bottom corners are rounded by 20.
        btnBg.setCornerRadii(new float[]{0, 0, 0, 0, 20, 20, 20, 20});
        btn_layout.setBackground(btnBg);

        TextView btn = findView(R.id.d_smart_btn);
        btn.setText(couponAmount > 0 ? "去领券" : "搜相似宝贝");
        // The button is 60% of the dialog width and 0.7 unit high: 864 gives (int)518.4 = 518
        // pixels, and unit 90 gives 63.
        RelativeLayout.LayoutParams lpBtn = new RelativeLayout.LayoutParams((int) (0.6 * getWidth()), (int) (0.7d * unit));
        lpBtn.addRule(RelativeLayout.CENTER_IN_PARENT);
        lpBtn.setMargins(0, unit / 3, 0, unit / 3);
        btn.setLayoutParams(lpBtn);

        int red = getContext().getResources().getColor(R.color.red);
        GradientDrawable btnBgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{theme, red});
        btnBgDrawable.setCornerRadius(unit / 2);
        btn.setBackground(btnBgDrawable);

        ImageView close = findView(R.id.d_smart_close);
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
