/*
 * Binds each GoodsMessageBean into a list row after the base class's convert runs. The content
 * layout gets a white rounded card, the image is resized and loaded through the inherited
 * loadImage, and the title, computed final price, struck-through original price and sales count
 * are filled in.
 */
package com.norsalix.tiansehaiyang.by.number.other.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.GoodsMessageBean;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.other.R;

import java.util.List;

public class GoodsMessageAdapter extends BaseAdapter<GoodsMessageBean> {


    public GoodsMessageAdapter(int layoutResId, @Nullable List<GoodsMessageBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseVH helper, final GoodsMessageBean item) {
        super.convert(helper, item);

        LinearLayout linearLayout = helper.getView(R.id.msg_goods_content_layout);
        // A new drawable is built on every bind, so no background is shared between rows. It has a
        // 20px corner radius and a 2px stroke in the lightgray color resource.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(20);
        gradientDrawable.setStroke(2,getContext().getResources().getColor(R.color.lightgray));
        linearLayout.setBackground(gradientDrawable);

        //加载图片
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((unitSize * 5 / 2), (unitSize * 5 / 2));
        // The image box is unitSize*5/2 square using integer division, so a unitSize of 101 gives
        // 252. It also gets a margin of 20 on every side and is centered.
        layoutParams.setMargins(20,20,20,20);
        layoutParams.gravity = Gravity.CENTER;
        ImageView img = helper.getView(R.id.tk_goods_item_img);
        img.setLayoutParams(layoutParams);
        float [] ltrb = {20,20,0,0};
        loadImage(img,item.getPictUrl(),ltrb);
        //加载标题
        TextView title = helper.getView(R.id.tk_goods_item_title);
        title.setText(item.getTitle());

        //加载售价

        float couponmoney = item.getCouponAmount();

        float zkFinalPrice = item.getZkFinalPrice();
        // Float.parseFloat throws NumberFormatException if formatAmount returns a non-numeric
        // string, which ends this bind.
        float fcodemoney = Float.parseFloat(AppUtils.formatAmount(item.getFcode()));
        // The same zkFinalPrice is also shown below as the original price.
        float price = PriceUtils.calculateFinalPrice(zkFinalPrice, couponmoney, fcodemoney);
        String text = "到手价:￥"+PriceUtils.format(price);
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
        // Index 5 is just past the five-character prefix 到手价:￥, so only the amount is enlarged to
        // 18dp. For example, in 到手价:￥9.90 only 9.90 is enlarged.
        spannableString.setSpan(absoluteSizeSpan,5,spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tk_goods_item_price = helper.getView(R.id.tk_goods_item_price);
        tk_goods_item_price.setText(spannableString);
        //原价
        TextView tk_goods_item_sprice = helper.getView(R.id.tk_goods_item_sprice);
        tk_goods_item_sprice.setText("原价:"+PriceUtils.format(zkFinalPrice));
        tk_goods_item_sprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //已售
        TextView tk_goods_item_sales = helper.getView(R.id.tk_goods_item_sales);
        // The volume value is concatenated unchanged between 已售 and 件.
        tk_goods_item_sales.setText("已售"+item.getVolume()+"件");
    }
}
