/*
 * Binds one ware to a card in SubFragment's two-column list. The card shows an image, a title led
 * by a shop icon, a coupon badge, an optional rebate badge, the price after the coupon, and a
 * struck-through original price.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.RankBean;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;

import java.util.List;

public class SubListAdapter extends BaseAdapter<RankBean> {

    public SubListAdapter(int layoutResId, @Nullable List<RankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, RankBean item) {
        super.convert(helper, item);

        // Adding the header count decides which margins an item gets. In SubFragment there is one
        // header, so the first ware has layout position 1 and gets 2, which is even: margins 20
        // left and 10 right. The next ware gets 3, which is odd, and takes the mirrored margins.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        if (position % 2 == 0) {
            params.leftMargin = 20;
            params.rightMargin = 10;
        } else {
            params.leftMargin = 10;
            params.rightMargin = 20;
        }
        helper.setLayoutParams(R.id.tj_item, params);
        helper.setCornerRadius(R.id.tj_item, 20);

        loadImage((ImageView) helper.getView(R.id.tj_item_img), item.getMainPic(), new float[]{20, 20, 0, 0});


        // the first leading space is replaced by the shop icon
        SpannableString title = new SpannableString("  " + item.getTitle());
        // Shop type 0 picks one icon and any other value picks the second. The icon is a square
        // one third of unitSize, e.g. 30 px when unitSize is 90.
        Drawable shopIcon = getResources().getDrawable(item.getShopType() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        int shopImgWidth = unitSize / 3;
        shopIcon.setBounds(0, 0, shopImgWidth, shopImgWidth);
        CenteredImageSpan imageSpan = new CenteredImageSpan(shopIcon);
        title.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tj_item_name)).setText(title);


        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.redb));
        drawable.setCornerRadius(10);
        helper.getView(R.id.tj_item_coupon).setBackground(drawable);
        // The coupon badge is always shown, with a space padding each side of the amount.
        helper.setText(R.id.tj_item_coupon, " " + PriceUtils.format(item.getCouponPrice()) + "元券 ");

        // The rebate badge shows only when rebates are enabled, fcode is positive and the
        // formatted amount doesn't start with "0.0". A formatted value such as "0.05" therefore
        // hides the badge, and every other path sets it to GONE.
        if (AppUtils.isRebateEnabled() && item.getFcode() > 0) {
            String rebate = AppUtils.formatAmount((long) item.getFcode());
            if (!rebate.startsWith("0.0")) {
                GradientDrawable rebateDrawable = new GradientDrawable();
                rebateDrawable.setColor(getResources().getColor(R.color.yellow));
                rebateDrawable.setCornerRadius(10);
                helper.getView(R.id.tj_item_fanli).setBackground(rebateDrawable);
                helper.setText(R.id.tj_item_fanli, " 返" + rebate + "元 ");
                helper.getView(R.id.tj_item_fanli).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tj_item_fanli).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tj_item_fanli).setVisibility(View.GONE);
        }


        SpannableString price = new SpannableString("券后￥" + PriceUtils.format(item.getActualPrice()));
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
        // The prefix "券后￥" is three characters long, so the 18 dp size starts at index 3 and
        // covers only the price digits.
        price.setSpan(span, 3, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tj_item_price, price);


        TextView sprice = helper.getView(R.id.tj_item_sprice);
        sprice.setText("原价" + PriceUtils.format(item.getOriginalPrice()));
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
        // listed again next to strike-through.
        sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
