/*
 * Binds one product card per ZtkBean item: it sizes the card, image and buy button from unitSize,
 * loads the item image with rounded corners, and fills in the title, after-coupon price,
 * struck-through original price, coupon amount, sales count and an optional rebate tag. The
 * original price is derived by PriceUtils.calcOriginalPrice from the coupon value and the
 * after-coupon price. Each bind sets layout, text and background again, so a recycled card takes
 * these from its new item. The rebate tag's text and outline are the exception: they are rewritten
 * only when a rebate is shown.
 */
package com.norsalix.tiansehaiyang.by.number.main.adapter;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.ZtkBean;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.main.R;

import java.util.List;

public class NineAdapter extends BaseAdapter<ZtkBean> {

    public NineAdapter(@LayoutRes int layoutResId, @Nullable List<ZtkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, ZtkBean item) {
        super.convert(helper, item);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 20 on the left, top and right and none at the bottom, so the top margin alone
        // separates stacked cards.
        cardParams.setMargins(20, 20, 20, 0);
        helper.setLayoutParams(R.id.nine_item, cardParams);
        helper.setCornerRadius(R.id.nine_item, 20f);
        ImageView imageView = helper.getView(R.id.nine_item_pic);
        // The image is two layout units wide, and its height follows the image content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(unitSize * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);
        // Four corner radii go to loadImage along with the image address. The two values of 20
        // match the card's own corner radius of 20 set above.
        loadImage(imageView, item.getWhite_image(), new float[]{20, 0, 0, 20});
        helper.setText(R.id.nine_item_name, item.getTao_title());
        //优惠券面值
        float coupon_info_money = item.getCoupon_info_money();
        //券后价
        float quanhou_jiage = item.getQuanhou_jiage();
        //划线价
        float price = PriceUtils.calcOriginalPrice(coupon_info_money, quanhou_jiage);
        //可能赚的钱
        float fCode = Float.parseFloat(AppUtils.formatAmount(item.getFcode()));
        // The rebate tag is styled and filled only when rebates are visible and the amount is
        // above zero; otherwise it is hidden, so a reused card shows no earlier rebate.
        helper.getView(R.id.nine_item_fcode).setVisibility(AppUtils.isRebateEnabled() && fCode > 0 ? View.VISIBLE : View.INVISIBLE);
        if (AppUtils.isRebateEnabled()) {
            if (fCode > 0) {//赚钱
                GradientDrawable shape = new GradientDrawable();
                // A fresh 2-pixel red outline with radius 6 is built on each bind rather than
                // shared between cards.
                shape.setStroke(2, getAdapterContext().getResources().getColor(R.color.red));
                shape.setCornerRadius(6);
                helper.getView(R.id.nine_item_fcode).setBackground(shape);
                // Spaces pad the text inside the outline. For example, fCode 3.5 gives a space, 返,
                // format(3.5), 元 and a trailing space.
                helper.setText(R.id.nine_item_fcode, " 返" + PriceUtils.format(fCode) + "元 ");
            }
        }
        String prompt = "￥" + PriceUtils.format(quanhou_jiage);
        SpannableString spannableString = new SpannableString(prompt);
        // The true flag makes 12 a dip size rather than raw pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        // Only index 0 to 1, the currency sign, is shrunk. In ￥9.90 the sign is drawn at 12 dp and
        // the number at the view's own size.
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.nine_item_price, spannableString);
        TextView textView = helper.getView(R.id.nine_item_sprice);
        textView.setText("￥" + PriceUtils.format(price));
        // setFlags replaces every existing paint flag rather than adding to them.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //优惠券
        String coupon = PriceUtils.format(coupon_info_money) + "元";
        SpannableString couponString = new SpannableString(coupon);
        AbsoluteSizeSpan couponSizeSpan = new AbsoluteSizeSpan(12, true);
        // The span covers only the last character, the trailing 元, so the unit is small and the
        // amount stays at full size.
        couponString.setSpan(couponSizeSpan, couponString.length() - 1, couponString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.nine_item_coupon, couponString);
        //购买
        View view = helper.getView(R.id.nine_item_btn);
        // The buy button is 1.5 units wide and half a unit tall, with integer results. For
        // example, unitSize 101 gives 151 by 50.
        view.setLayoutParams(new LinearLayout.LayoutParams((int) (unitSize * 1.5), unitSize / 2));
        GradientDrawable shape = new GradientDrawable();
        // The gradient runs left to right, from redb to red.
        shape.setColors(new int[]{getAdapterContext().getResources().getColor(R.color.redb), getAdapterContext().getResources().getColor(R.color.red)});
        shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // The radius is a whole unit, more than half the button's height, so both ends are drawn
        // fully round.
        shape.setCornerRadius(unitSize);
        helper.getView(R.id.nine_item_btn).setBackground(shape);
        // The sales count is shown as the number followed by 已买.
        helper.setText(R.id.nine_item_sale, item.getSellCount() + "已买");
    }
}
