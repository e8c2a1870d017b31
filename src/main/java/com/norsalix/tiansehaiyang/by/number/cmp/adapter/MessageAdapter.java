/*
 * Binds message rows with a product icon, a name, a styled price line, an unread badge and a
 * trimmed date. convert builds new layout params for every row and loads the icon through
 * GlideLoader. It derives the shown price from the item price minus its coupon, using PriceUtils.
 * onInit runs the base setup first, then adds the whole row view as a child-click target.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.MessageBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageBean> {
    public MessageAdapter(int resLayout, @Nullable List<MessageBean> data) {
        super(resLayout, data);
    }

    @Override
    protected void onInit() {
        super.onInit();
        addChildClickViewIds(R.id.recyc_message_item);
    }

    @Override
    protected void convert(BaseVH helper, MessageBean item) {
        super.convert(helper, item);
        int position = helper.getLayoutPosition();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Only row 0 gets a top margin, while every row gets a bottom margin. Rows therefore sit
        // 10 px apart, with 10 px above the first row.
        if (position == 0) {
            layoutParams.topMargin = 10;
        }
        layoutParams.bottomMargin = 10;
        helper.getView(R.id.recyc_message_item).setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(unitSize, unitSize);
        iconParams.setMargins(0, 0, 5, 0);
        ImageView img = helper.getView(R.id.recyc_message_icon);
        img.setLayoutParams(iconParams);
        GlideLoader.loadImage(getContext(), item.getSicon(), img);

        helper.setText(R.id.recyc_message_name, item.getSname());
        int themeColor = getContext().getResources().getColor(R.color.theme);
        // The after-coupon price is getSprice minus getCoupon, formatted. Its length bounds the
        // size span set below.
        String num = PriceUtils.format(PriceUtils.subtract(item.getSprice(), item.getCoupon()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("券后价:");
        spannableStringBuilder.append(num);
        spannableStringBuilder.append("元");
        // The color covers the label, number and unit present at this point. Because the span's
        // end is exclusive, the original-price text appended afterwards stays uncolored.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(themeColor), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Index 4 is the length of the four-character label, so the 17sp size covers just the
        // number. A number of "9.90" spans characters 4 to 8.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(17, true), 4, 4 + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(" 原价:" + PriceUtils.format(item.getSyprice()) + "元");

        helper.setText(R.id.recyc_message_price, spannableStringBuilder);

        TextView textView = helper.getView(R.id.recyc_message_unread);
        // State 0 shows the badge with a theme-colored background, and the large radius rounds it
        // fully. Any other state makes the badge INVISIBLE, so its space in the layout is kept.
        if (item.getState() == 0) {
            GradientDrawable dw = new GradientDrawable();
            dw.setCornerRadius(100);
            dw.setColor(getContext().getResources().getColor(R.color.theme));
            textView.setBackground(dw);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        // Shows only the first 10 characters of getDate. A string shorter than 10 characters makes
        // substring throw StringIndexOutOfBoundsException.
        helper.setText(R.id.recyc_message_date, item.getDate().substring(0, 10));
    }
}
