/*
 * Binds product search results in a multi-type list. styleItemView gives an item view a top margin
 * and a faint red background, and convert fills one product card. convert sizes a square header
 * image and prefers the white-background picture. It builds a title that starts with a platform
 * icon span. The price, struck price and coupon block are all chosen by whether getCoupon is
 * positive. Shop text falls back from the shop title to the region to a placeholder. The rebate
 * line appears only when rebates are enabled and the item has a positive amount.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseMultiAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.SearchBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;

import java.util.List;

public class SearchAdapter extends BaseMultiAdapter<SearchBean> {
    public SearchAdapter(Activity context, int resLayout, @Nullable List<SearchBean> data) {
        super(context, resLayout, data);
    }

    @Override
    protected void styleItemView(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 16, 0, 0);
        view.setLayoutParams(layoutParams);

        GradientDrawable gb = new GradientDrawable();
        gb.setColor(getActivity().getResources().getColor(R.color.redb));
        // Alpha 30 of 255 leaves the red at about 12 percent opacity.
        gb.setAlpha(30);
        view.setBackground(gb);
    }

    @Override
    protected void convert(BaseVH helper, SearchBean item) {
        //淘宝图标尺寸
        int tbiw = unitSize / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 8;
        params.rightMargin = 8;
        params.topMargin = 16;
        helper.setLayoutParams(R.id.srh_list_item, params);
        helper.setCornerRadius(R.id.srh_list_item, 15.0F);
        // The card is registered as a click target here in convert, so the id is added again on
        // every bind.
        addChildClickViewIds(R.id.srh_list_item);
        //头部图片尺寸
        int w = BaseApplication.getScreenWidth() / 2;
        int h = w;
        // The image matches its parent's width but is half the screen width tall. A 1080 px screen
        // gives a 540 px tall image.
        ImageView img = helper.getView(R.id.srh_list_img);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        img.setLayoutParams(imgParams);

        //加载白底图
        String img_white = item.getWhite_image();
        // An empty white-background URL falls back to getPict_url.
        if (TextUtils.isEmpty(img_white)) {
            img_white = item.getPict_url();
        }

        //设置商品图
        GlideLoader.loadCornerImage(getActivity(), img_white, true, true, false, false, img);
        //设置商品标题
        String prefix_tuliao = "[icon] ";
        // The seven-character "[icon] " prefix reserves room for the icon. The span over 0 to 6
        // draws the drawable in place of "[icon]" and keeps the trailing space as a gap before the
        // title.
        String srhListTitle = prefix_tuliao + item.getTitle();
        SpannableString titlespan = new SpannableString(srhListTitle);

        Drawable d = null;
        // User type 0 picks one mipmap, and every other value picks the other.
        if (item.getUser_type() == 0) {//淘宝
            d = getActivity().getResources().getDrawable(R.mipmap.taobao);
        } else {//天猫
            d = getActivity().getResources().getDrawable(R.mipmap.tmall);
        }
        // The icon bounds are a square of a third of unitSize, and the span draws it at that size.
        d.setBounds(0, 0, tbiw, tbiw);
        titlespan.setSpan(new CenteredImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.srh_list_name, titlespan);

        //设置商品价格
        String priceLeftySign = item.getCoupon() > 0 ? "券后 ￥" + PriceUtils.format(PriceUtils.subtract(item.getZk_final_price(), item.getCoupon())) : "现价 ￥" + PriceUtils.format(item.getZk_final_price());

        // With a coupon, the price is getZk_final_price minus getCoupon; without one it is the
        // final price alone. Both prefixes are four characters long, ending in the currency sign.
        Spannable ps = new SpannableString(priceLeftySign);
        // The span over 0 to 4 shrinks only that prefix to 10sp, so the number keeps the view's
        // text size.
        ps.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.srh_list_price, ps);

        //设置优惠券
        if (item.getCoupon() > 0) {
            helper.getView(R.id.srh_list_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.srh_list_coupon, PriceUtils.format(item.getCoupon()) + "元");
        } else {
            // INVISIBLE rather than GONE keeps the coupon area's space when there is no coupon.
            helper.getView(R.id.srh_list_coupon_layout).setVisibility(View.INVISIBLE);
        }
        //设置原价
        String sprice = item.getCoupon() > 0 ? "现价:" + PriceUtils.format((item.getZk_final_price())) : "原价:" + PriceUtils.format(item.getReserve_price());
        // With a coupon, the struck line shows the final price. Without one, it shows
        // getReserve_price.
        helper.setText(R.id.srh_list_sprice, sprice);
        TextView tvPriceOld = helper.getView(R.id.srh_list_sprice);
        // setFlags replaces every paint flag, so anti-aliasing is set again together with the
        // strike-through.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //设置月销售
        helper.setText(R.id.srh_list_sales, "月销售" + item.getVolume() + "件");

        //设置店铺
        String shop = "";
        String shopName = item.getShop_title();
        String provcity = item.getProvcity();
        // The shop title wins. If it is empty, the region is used. If both are empty, the
        // placeholder is shown.
        if (TextUtils.isEmpty(shopName)) {
            if (!TextUtils.isEmpty(provcity)) {
                shop = provcity;
            } else {
                shop = "店铺:--";
            }
        } else {
            shop = shopName;
        }
        TextView shopTv = helper.getView(R.id.srh_list_shop);
        shopTv.setText(shop);

        //设置返利
        if (AppUtils.isRebateEnabled()) {
            // The rebate line needs both the global switch and a positive getFcode. Otherwise GONE
            // removes it from the layout entirely.
            if (item.getFcode() > 0) {
                //有返利
                String fcode = AppUtils.formatAmount(item.getFcode());
                // The fanli_hint format string is filled with the currency sign followed by the
                // formatted amount.
                String fanliHint = getActivity().getResources().getString(R.string.fanli_hint, "￥" + fcode);
                helper.setText(R.id.srh_list_fanli, fanliHint);
                GradientDrawable gb = new GradientDrawable();
                gb.setCornerRadius(8);
                gb.setColor(getActivity().getResources().getColor(R.color.pink));
                gb.setAlpha(30);
                helper.getView(R.id.srh_list_fanli).setBackground(gb);
                helper.getView(R.id.srh_list_fanli).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.srh_list_fanli).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.srh_list_fanli).setVisibility(View.GONE);
        }
    }
}
