/*
 * Binds GuessLikeBean items into compact product cells. convert loads the picture through
 * GlideLoader, puts a platform icon in front of the title, and fills in the post-coupon price, the
 * labelled reference price, the sales count and a fixed-size coupon tag. A rebate hint shows only
 * when the app enables rebates and the item has a positive fcode.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.GuessLikeBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;

import java.util.List;

/**
 * Binds GuessLikeBean items. All sizes scale with the inherited unitSize.
 */
public class DetailSameAdapter extends BaseAdapter<GuessLikeBean> {

    public DetailSameAdapter(int layoutResId, @Nullable List<GuessLikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, GuessLikeBean item) {
        super.convert(helper, item);
        ImageView imageView = helper.getView(R.id.recycler_detail_same_img);
        // The image side is unitSize * 2.3, truncated to an int; a unitSize of 90 gives a 207px
        // square, with 10px margins on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (this.unitSize * 2.3), (int) (this.unitSize * 2.3));
        layoutParams.setMargins(10, 10, 10, 10);
        imageView.setLayoutParams(layoutParams);
        GlideLoader.loadImage(getAdapterContext(), item.getPict_url(), imageView);

        // 开头的空格由平台图标替换
        String str = "  " + item.getTitle();
        SpannableString spannableString = new SpannableString(str);
        // A user_type of 0 picks one platform icon and any other value picks the other. The same
        // test chooses the reference price label below.
        Drawable platformIcon = getAdapterContext().getResources().getDrawable(item.getUser_type() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        // The icon side is a third of a unit by integer division, for example 30px for a unitSize
        // of 90.
        platformIcon.setBounds(0, 0, this.unitSize / 3, this.unitSize / 3);
        CenteredImageSpan iconSpan = new CenteredImageSpan(platformIcon, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers only the first of the two leading spaces; the second stays as a gap
        // between the icon and the title.
        spannableString.setSpan(iconSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.recycler_detail_same_title, spannableString);

        float coupon = item.getCoupon_info_money();
        float sprice = item.getSize();
        float coupon_price = item.getQuanhou_jiage();
        helper.setText(R.id.recycler_detail_same_price, "￥" + PriceUtils.format(coupon_price));
        helper.setText(R.id.recycler_detail_same_sprice,
                (item.getUser_type() == 0 ? "淘宝价:" : "天猫价:")
                        + PriceUtils.format(sprice) + "元");
        helper.setText(R.id.recycler_detail_same_sales, "已售 " + item.getVolume());
        TextView textView = helper.getView(R.id.recycler_detail_same_coupon);
        // The coupon tag is one unit wide and a third of a unit tall, and it is vertically
        // centered in its RelativeLayout parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.unitSize, this.unitSize / 3);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);  // 垂直居中
        textView.setLayoutParams(lp);
        textView.setText(PriceUtils.format(coupon) + "元券");
        // Both conditions must hold for the hint to show; otherwise GONE removes it from the
        // layout. Setting it in both branches stops a reused cell from keeping the previous item's
        // hint.
        if (AppUtils.isRebateEnabled() && item.getFcode() > 0) {
            String fcode = AppUtils.formatAmount(item.getFcode());
            String htstr = getAdapterContext().getResources().getString(R.string.fanli_hint, "￥" + fcode);
            helper.setText(R.id.recycler_detail_same_fanli, htstr);
            GradientDrawable rebateBg = new GradientDrawable();
            rebateBg.setCornerRadius(8);// 设置圆角
            rebateBg.setColor(getAdapterContext().getResources().getColor(R.color.pink));
            // An alpha of 30 out of 255 leaves the pink fill faint behind the hint text.
            rebateBg.setAlpha(30);
            helper.getView(R.id.recycler_detail_same_fanli).setBackground(rebateBg);
            helper.getView(R.id.recycler_detail_same_fanli).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.recycler_detail_same_fanli).setVisibility(View.GONE);
        }
    }
}
