/*
 * Binds WareBean items into history rows with the same geometry as CollectionAdapter: a top margin
 * on the first row, a square thumbnail two units wide, and a platform icon before the name. The
 * price line here always uses the coupon-adjusted price, and the struck-through text is always the
 * original syprice. The whole bind runs inside one try block. onInit registers only the delete
 * button for child clicks.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class HistoryAdapter extends BaseAdapter<WareBean> {

    public HistoryAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onInit() {
        super.onInit();
        //注册子项中的的点击事件，子项中可点击的可以是ImageView,TextView,button…
        addChildClickViewIds(R.id.recyc_history_cancel);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        super.convert(helper, item);
        // Any exception is printed and swallowed, so a failure partway through leaves the
        // remaining views of this row unset for this item.
        try {

            int position = helper.getLayoutPosition();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only position 0 gets a top margin, and the 10px bottom margin on every row gives
            // equal 10px gaps.
            if (position == 0) {
                lp.topMargin = 10;
            }
            lp.bottomMargin = 10;
            View item_layout = helper.getView(R.id.recyc_history_layout);
            item_layout.setLayoutParams(lp);
            item_layout.setPadding(20, 10, 20, 10);

            int imageSize = AppUtils.getUnitSize(getAdapterContext()) * 2;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imageSize, imageSize);
            param.gravity = Gravity.CENTER_VERTICAL;
            param.setMargins(0, 0, 15, 0);

            ImageView imageView = helper.getView(R.id.recyc_history_img);
            imageView.setLayoutParams(param);
            GlideLoader.loadImage(getAdapterContext(), item.getSicon(), imageView);


            // 开头的 [icon] 由平台图标替换
            String str = "[icon] " + item.getSname();
            SpannableString spannableString = new SpannableString(str);
            Drawable platformIcon = getAdapterContext().getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
            platformIcon.setBounds(0, 0, 40, 40);
            CenteredImageSpan iconSpan = new CenteredImageSpan(platformIcon, DynamicDrawableSpan.ALIGN_BASELINE);
            // End index 6 covers exactly "[icon]". The icon is a fixed 40px square, and an mtype
            // of 0 picks one of the two icons.
            spannableString.setSpan(iconSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.recyc_history_name, spannableString);


            // The coupon-adjusted price and its label are used even when the coupon is zero or
            // less.
            String dataString = "券后价 " + PriceUtils.format(PriceUtils.subtract(item.getSprice(), item.getCoupon()));
            SpannableString nextSstyle = new SpannableString(dataString);
            // Index 3 is just past the three-character label, so the space and the amount render
            // at 17sp.
            nextSstyle.setSpan(new AbsoluteSizeSpan(17, true), 3, dataString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.recyc_history_price, nextSstyle);

            String origin = "原价:" + PriceUtils.format(item.getSyprice());
            TextView textView = helper.getView(R.id.recyc_history_sprice);
            // setPaintFlags sets the flag set to strikethrough alone rather than adding it to the
            // current flags.
            textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(origin);
            helper.setText(R.id.recyc_history_sales, "月销" + item.getSales() + "件");

            // INVISIBLE keeps the badge's space, and both branches set visibility so a reused row
            // never keeps an earlier state.
            if (item.getCoupon() <= 0) {
                helper.getView(R.id.recyc_history_coupon_layout).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.recyc_history_coupon_layout).setVisibility(View.VISIBLE);
                helper.setText(R.id.recyc_history_coupon, PriceUtils.format(item.getCoupon()) + "元");
            }

            helper.setText(R.id.recyc_history_cancel, "删除记录");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
