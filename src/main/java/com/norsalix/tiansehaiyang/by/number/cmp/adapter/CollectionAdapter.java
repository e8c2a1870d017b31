/*
 * Binds each WareBean into a row with a thumbnail, a platform icon before the name, a two-part
 * price text, a sales count and a coupon badge. The row and thumbnail sizes are set in code, and
 * the thumbnail is loaded through GlideLoader. The coupon amount decides three things: the price
 * label, which reference price is struck through, and whether the badge shows. onInit registers
 * the share and cancel views for child clicks.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;

import java.util.List;

public class CollectionAdapter extends BaseAdapter<WareBean> {

    public CollectionAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onInit() {
        super.onInit();
        //注册子项中的的点击事件，子项中可点击的可以是ImageView,TextView,button…
        addChildClickViewIds(R.id.recyc_collection_share, R.id.recyc_collection_cancel);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        super.convert(helper, item);
        // Only the first row gets a top margin, and every row gets a 10px bottom margin, so the
        // top edge and each gap between rows are all 10px.
        int position = helper.getLayoutPosition();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            lp.topMargin = 10;
        }
        lp.bottomMargin = 10;
        View item_layout = helper.getView(R.id.recyc_collection_item);
        item_layout.setLayoutParams(lp);
        item_layout.setPadding(20, 10, 20, 10);

        // The thumbnail is a square two units wide, with the unit taken from AppUtils.getUnitSize
        // for the current context.
        int imageSize = AppUtils.getUnitSize(getAdapterContext()) * 2;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imageSize, imageSize);
        param.gravity = Gravity.CENTER_VERTICAL;
        param.setMargins(0, 0, 15, 0);

        ImageView imageView = helper.getView(R.id.recyc_collection_image);
        imageView.setLayoutParams(param);
        GlideLoader.loadImage(getAdapterContext(), item.getSicon(), imageView);

        // 开头的 [icon] 由平台图标替换
        String str = "[icon] " + item.getSname();
        SpannableString spannableString = new SpannableString(str);
        // An mtype of 0 picks one platform icon and any other value picks the other. The bounds
        // are a fixed 40px square, so the icon does not scale with the unit size.
        Drawable platformIcon = getAdapterContext().getResources().getDrawable(item.getMtype()==0 ? R.mipmap.taobao : R.mipmap.tmall);
        platformIcon.setBounds(0, 0, 40, 40);
        CenteredImageSpan iconSpan = new CenteredImageSpan(platformIcon, DynamicDrawableSpan.ALIGN_BASELINE);
        // End index 6 covers exactly the six characters of "[icon]", so the space after it stays
        // as a gap between the icon and the name.
        spannableString.setSpan(iconSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_collection_name, spannableString);

        int color = getAdapterContext().getResources().getColor(R.color.theme);
        float coupon_info_money = item.getCoupon();
        // coupon_price is computed even when there is no coupon, but it is shown only in the
        // coupon branch.
        float coupon_price = PriceUtils.subtract(item.getSprice(), coupon_info_money);

        String dataString;
        // A zero or negative coupon counts as no coupon: the current price is shown instead.
        if (coupon_info_money <= 0) {
            dataString = " 现价 " + PriceUtils.format(item.getSprice()) + "  ";
        } else {
            dataString = "券后价 " + PriceUtils.format(coupon_price) + "  ";
        }

        final SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append(dataString);
        // The end of this span is exclusive, so text appended later takes neither this color nor
        // the 17sp size.
        style.setSpan(new ForegroundColorSpan(color), 0, style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Index 3 skips the three-character label (" 现价" or "券后价"), so the number from the space
        // on is 17sp.
        style.setSpan(new AbsoluteSizeSpan(17, true), 3, style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // With a coupon, the struck-through reference is the current price; without one, it is the
        // original syprice.
        if (coupon_info_money > 0) {
            style.append("现价:￥" + PriceUtils.format(item.getSprice()));
        } else {
            style.append("原价:￥" + PriceUtils.format(item.getSyprice()));
        }
        // Starting at dataString.length() limits the strikethrough to the appended reference price
        // and leaves the label and main price plain.
        style.setSpan(new StrikethroughSpan(), dataString.length(), style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_collection_price, style);

        helper.setText(R.id.recyc_collection_sales, "月销" + item.getSales() + "件");

        // INVISIBLE keeps the badge's space so rows line up, and both branches set visibility so a
        // reused row never keeps an earlier item's state.
        if (item.getCoupon() <= 0) {
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.recyc_collection_coupon, PriceUtils.format(item.getCoupon()) + "元");
        }

        helper.setText(R.id.recyc_collection_share, "分享");
        helper.setText(R.id.recyc_collection_cancel, "取消收藏");
    }
}
