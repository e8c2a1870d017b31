/*
 * Binds a material item into a card of a two-column grid in the same way as GuessAdapter:
 * parity-based margins, a rounded card and image, and a title led by a store icon. Pricing
 * differs: the list price is parsed from a string, the after-coupon price is derived from it, and
 * a coupon badge in a resized container appears only for a positive coupon amount.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.TbMaterielBean;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;

import java.util.List;

public class TypeAdapter extends BaseAdapter<TbMaterielBean>{

    public TypeAdapter(int layoutResId, @Nullable List<TbMaterielBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, TbMaterielBean item) {
        super.convert(helper, item);
        // Unlike GuessAdapter, no header count is added, so parity follows the raw layout
        // position.
        int currPos = helper.getLayoutPosition();
        // 线性布局适配
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 20;
        if (currPos%2==0) {
            lp.leftMargin = 20;
            lp.rightMargin = 10;
        }else {
            lp.leftMargin = 10;
            lp.rightMargin = 20;
        }
        helper.setLayoutParams(R.id.type_item,lp);
        helper.setCornerRadius(R.id.type_item,20);
        // 加载主图
        loadImage((ImageView) helper.getView(R.id.type_item_img),
                item.getPictUrl(),
                new float[]{20,20,0,0});
        // 加载标题，处理文案
        String display =  "  "+item.getTitle();
        SpannableString spannableString = new SpannableString(display);
        Drawable drawable = getResources().getDrawable(item.getUserType()==0?R.mipmap.taobao:R.mipmap.tmall);
        drawable.setBounds(0,0,unitSize/3,unitSize/3);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);//添加ImageSpan
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.type_item_name,spannableString);
        //处理价格信息
        float listPrice = Float.parseFloat(item.getZkFinalPrice());
        float couponAmount = item.getCouponAmount();
        // The after-coupon line is always set, so with a zero coupon it shows PriceUtils.subtract
        // of the list price and 0.
        float quan = PriceUtils.subtract(listPrice,couponAmount);
        // The price label follows the same user-type test as the title icon.
        helper.setText(R.id.type_item_sprice,(item.getUserType()==0?"淘宝价￥":"天猫价￥")+ PriceUtils.format(listPrice));
        helper.setText(R.id.type_item_sales,item.getVolume()+"人付款");
        helper.setText(R.id.type_item_quanhou,"券后￥"+PriceUtils.format(quan));
        if (couponAmount>0){ // 有优惠券
            RelativeLayout layout = helper.getView(R.id.type_cop_layout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,(int)(unitSize*.4));
            params.setMargins(0,20,0,30);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout.setLayoutParams(params);
            layout.setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.type_item_coup)).setText(PriceUtils.format(couponAmount)+"元券");
        }else {
            // Hiding it here is needed because rows are reused and a previous item may have shown
            // the badge.
            helper.getView(R.id.type_cop_layout).setVisibility(View.GONE);
        }
    }

}
