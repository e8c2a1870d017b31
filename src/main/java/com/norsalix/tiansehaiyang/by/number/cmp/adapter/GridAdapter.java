/*
 * Binds WareBean items into two-column grid cards. convert picks mirrored side margins from the
 * row position's parity, sizes the image from the screen width and loads it with rounded corners.
 * It then puts a platform icon before the name and derives the price text, reference price, coupon
 * badge and rebate hint from the coupon amount and fcode. The only per-adapter state is the screen
 * width read at construction, and onInit registers the whole card for child clicks.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;

import java.util.List;

public class GridAdapter extends BaseAdapter<WareBean> {
    private int screenWidth = BaseApplication.getScreenWidth();

    public GridAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    /**
     * 注册子项中的的点击事件，子项中可点击的可以是ImageView,TextView,button…
     */
    @Override
    protected void onInit() {
        super.onInit();
        addChildClickViewIds(R.id.list_grid_item);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        // The header count is added before the parity test, so the column margins follow this sum
        // rather than the raw layout position.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();
        int dimenSize = this.unitSize / 3;

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even sums get a 16px left and 8px right margin, and odd sums the mirror. Two
        // neighbouring cards thus have 8+8=16px between them, matching the 16px outer edges.
        if (position % 2 == 0) {
            itemParams.leftMargin = 16;
            itemParams.rightMargin = 8;
        } else {
            itemParams.leftMargin = 8;
            itemParams.rightMargin = 16;
        }
        itemParams.topMargin = 16;
        helper.setLayoutParams(R.id.list_grid_item, itemParams);
        helper.setCornerRadius(R.id.list_grid_item, 15f);

        // The image height is half the screen width (540px on a 1080px screen), while its width
        // matches the card.
        int imgWidth = this.screenWidth / 2;
        ImageView imageView = helper.getView(R.id.list_grid_img);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgWidth);
        imageView.setLayoutParams(lp);
        GlideLoader.loadCornerImage(getAdapterContext(), item.getSicon(), true, true, false, false, imageView);

        // 开头的 [icon] 由平台图标替换
        String str = "[icon] " + item.getSname();
        SpannableString spannableString = new SpannableString(str);
        Drawable platformIcon = getAdapterContext().getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        platformIcon.setBounds(0, 0, dimenSize, dimenSize);
        CenteredImageSpan iconSpan = new CenteredImageSpan(platformIcon, DynamicDrawableSpan.ALIGN_BASELINE);
        // End index 6 spans exactly "[icon]", and the icon is a square a third of a unit wide, so
        // it scales with unitSize.
        spannableString.setSpan(iconSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.list_grid_name, spannableString);

        String priceText;
        if (item.getCoupon() > 0) {
            priceText = "券后 ￥" + PriceUtils.format(PriceUtils.subtract(item.getSprice(), item.getCoupon()));
        } else {
            priceText = "现价 ￥" + PriceUtils.format(item.getSprice());
        }
        final Spannable style = new SpannableString(priceText);
        // Both prefixes, "券后 ￥" and "现价 ￥", are four characters long. Indices 0 to 4 therefore
        // shrink the label and currency sign to 10sp and leave the amount at the view's size.
        style.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.list_grid_price, style);


        // INVISIBLE keeps the badge's space so cards stay aligned, and both branches set
        // visibility so a reused card never keeps an earlier state.
        if (item.getCoupon() <= 0) {
            helper.getView(R.id.list_grid_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.list_grid_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.list_grid_coupon, PriceUtils.format(item.getCoupon()) + "元");
        }

        String ptext;
        // With a coupon, the struck-through reference is the current price; otherwise it is the
        // original syprice, matching the choice made for the price line above.
        if (item.getCoupon() > 0) {
            ptext = "现价:" + PriceUtils.format(item.getSprice());
        } else {
            ptext = "原价:" + PriceUtils.format(item.getSyprice());
        }
        helper.setText(R.id.list_grid_sprice, ptext);
        TextView originView = helper.getView(R.id.list_grid_sprice);    // 拿到控件
        // setFlags replaces the paint's whole flag set with strikethrough plus anti-aliasing,
        // rather than adding to the flags already there.
        originView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 删除线  设置抗锯齿

        helper.setText(R.id.list_grid_sales, "月销" + item.getSales() + "件");

        //分佣
        if (AppUtils.isRebateEnabled() && item.getFcode() > 0) {
            String fcode = AppUtils.formatAmount(item.getFcode());
            String htstr = getAdapterContext().getResources().getString(R.string.fanli_hint, "￥" + fcode);
            helper.setText(R.id.list_grid_fanli, htstr);
            GradientDrawable rebateBg = new GradientDrawable();
            rebateBg.setCornerRadius(8);// 设置圆角
            rebateBg.setColor(getAdapterContext().getResources().getColor(R.color.pink));
            rebateBg.setAlpha(30);
            helper.getView(R.id.list_grid_fanli).setBackground(rebateBg);
            helper.getView(R.id.list_grid_fanli).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.list_grid_fanli).setVisibility(View.GONE);
        }
    }
}
