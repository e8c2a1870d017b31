/*
 * Binds GiftBean items into fixed-size exchange cards, each with a background image, an amount
 * line, the required points with the number highlighted, and a button with a yellow left-to-right
 * gradient. The card size is computed once per adapter from the screen width. The unit size used
 * for margins, button height and corner radius is read on each bind. onInit registers the button
 * for child clicks.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.GiftBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

import java.util.List;

public class GiftAdapter extends BaseAdapter<GiftBean> {
    /**
     * Cards are two fifths of the screen wide and 4:3 tall, so a 1080px screen gives 432 by 576px.
     */
    private int cardWidth = BaseApplication.getScreenWidth() * 2 / 5;
    private int cardHeight = cardWidth * 4 / 3;

    public GiftAdapter(int layoutResId, @Nullable List<GiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onInit() {
        super.onInit();
        //注册子项中的的点击事件，子项中可点击的可以是ImageView,TextView,button…
        addChildClickViewIds(R.id.tixian_hongbao_btn);
    }

    @Override
    protected void convert(BaseVH helper, GiftBean item) {
        super.convert(helper, item);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        // The same params object is set on both the card and its background image, so the image
        // fills the card exactly.
        helper.getView(R.id.tixian_hongbao_layout).setLayoutParams(lp);

        ImageView imageView = helper.getView(R.id.tixian_hongbao_bg);
        imageView.setLayoutParams(lp);
        GlideLoader.loadImage(getAdapterContext(), item.getRicon(), imageView);

        int unit = AppUtils.getUnitSize(getAdapterContext());

        TextView rcoin = helper.getView(R.id.tixian_hongbao_type);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, unit / 3, 0, 0);
        rcoin.setLayoutParams(params);
        // rcode must be a decimal integer string; anything else makes parseInt throw, and nothing
        // here catches it.
        int code = Integer.parseInt(item.getRcode());
        // This is integer division, so a code of 500 shows 5 and a code of 250 shows 2.
        rcoin.setText(code / 100 + "元红包");

        TextView textView = helper.getView(R.id.tixian_hongbao_info);
        String text = "兑换需 " + code + " 积分";

        SpannableString spannableString = new SpannableString(text);
        // Index 3 is the space after the three-character prefix, and length - 2 is where the
        // two-character suffix starts. For code 500 the span therefore covers " 500 ", including
        // both spaces.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 3,
                spannableString.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getAdapterContext().getResources().getColor(R.color.yellow)), 3,
                spannableString.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);

        // The button is 70% of the card width (302px for a 432px card) and 0.6 unit tall. It is
        // centered horizontally and sits a third of a unit above the bottom.
        double btnWidth = cardWidth * 0.7;
        TextView btn = helper.getView(R.id.tixian_hongbao_btn);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                (int) btnWidth, (int) (unit * 0.6));
        // 水平居中
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 底部
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams.setMargins(0, 0, 0, unit / 3);
        btn.setLayoutParams(btnParams);

        // 创建一个GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getAdapterContext().getResources().getColor(R.color.yellow),
                        getAdapterContext().getResources().getColor(R.color.yellowb)}//设置颜色数组
        );
        // unit/2 is integer division, done before the result becomes the float radius.
        gradientDrawable.setCornerRadius(unit/2);// 设置圆角
        btn.setBackground(gradientDrawable);
        btn.setText("立即兑换");
    }
}
