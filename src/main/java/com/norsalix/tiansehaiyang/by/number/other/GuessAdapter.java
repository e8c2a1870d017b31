/*
 * Binds one recommended-goods record into a card of a two-column grid. convert runs each time a
 * recycled row is bound, so it sets every view it touches: side margins chosen by position parity,
 * the main image, a title led by a store icon, optional coupon and rebate tags, an after-coupon
 * price with a larger bold number, and a struck-through original price. The title icon is sized
 * from the inherited unitSize.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.GuessLikeBean;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;

import java.util.List;

public class GuessAdapter extends BaseAdapter<GuessLikeBean>{

    public GuessAdapter(int layoutResId, @Nullable List<GuessLikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, GuessLikeBean item) {
        super.convert(helper, item);
        // The header count is added before the parity test below, so with one header a layout
        // position of 3 gives 4 and is treated as even.
        int currPos = helper.getLayoutPosition()+getHeaderLayoutCount();
        // 线性布局适配
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 20;
        // Even positions get a wide left and a narrow right margin, odd ones the reverse; with two
        // columns the two 10 px inner margins add up to the same 20 px as each outer edge.
        if (currPos%2==0) {
            lp.leftMargin = 20;
            lp.rightMargin = 10;
        }else {
            lp.leftMargin = 10;
            lp.rightMargin = 20;
        }
        helper.setLayoutParams(R.id.guess_item,lp);
        helper.setCornerRadius(R.id.guess_item,20);
        // 加载主图
        loadImage((ImageView) helper.getView(R.id.guess_item_img),
                item.getPict_url(),
                new float[]{20,20,0,0});
        // 加载标题，处理文案
        String display =  "  "+item.getTao_title();
        TextView title = helper.getView(R.id.guess_item_name);
        SpannableString spannableString = new SpannableString(display);
        // User type 0 selects the first store icon; any other value selects the second.
        Drawable drawable = getContext().getResources().getDrawable(item.getUser_type()==0? R.mipmap.taobao : R.mipmap.tmall );
        // The icon is a square a third of the item width, e.g. 120 px when unitSize is 360.
        drawable.setBounds(0,0,unitSize/3,unitSize/3);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);

        float coupon_money = item.getCoupon_info_money(); // 优惠
        float after_price = item.getQuanhou_jiage();
        // The struck-through original price shown at the end is read from getSize().
        float zkFinalPrice = item.getSize();

        // 处理优惠券
        if (coupon_money>0){
            TextView coupScore = helper.getView(R.id.guess_item_cop);
            coupScore.setText("  "+PriceUtils.format(coupon_money)+"元券  ");
            GradientDrawable couponDrawable = new GradientDrawable();
            couponDrawable.setColor(getResources().getColor(R.color.red));//颜色
            couponDrawable.setCornerRadius(10.f);//圆角半径
            coupScore.setBackground(couponDrawable);
            coupScore.setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.guess_item_cop).setVisibility(View.GONE);
        }

        // 处理返利
        if (AppUtils.isRebateEnabled() && item.getFcode()>0){
            String score = AppUtils.formatAmount((long) item.getFcode());
            TextView rebate = helper.getView(R.id.guess_item_fanli);
            rebate.setText("  返"+score+"元  ");
            GradientDrawable rebateDrawable = new GradientDrawable();
            rebateDrawable.setColor(getResources().getColor(R.color.yellowb));//颜色
            rebateDrawable.setCornerRadius(10.f);//圆角半径
            rebate.setBackground(rebateDrawable);
            rebate.setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.guess_item_fanli).setVisibility(View.GONE);
        }

        // 加载价格信息，处理文案
        SpannableString sp_price = new SpannableString("券后￥"+ PriceUtils.format(after_price));
        // Index 3 is just past the three-character prefix, so the size and bold spans cover only
        // the number, and the true flag makes 18 a dip size; for a formatted price of 9.9 the text
        // has length 6 and the spans run from 3 to 6.
        sp_price.setSpan(new AbsoluteSizeSpan(18,true), 3, sp_price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp_price.setSpan(new StyleSpan(Typeface.BOLD),3, sp_price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.guess_item_price,sp_price);
        TextView orig_price = helper.getView(R.id.guess_item_sprice);
        orig_price.setText("原价:"+ PriceUtils.format(zkFinalPrice));
        // setFlags replaces the paint's whole flag set, so anti-aliasing is named again alongside
        // strike-through.
        orig_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
    }
}
