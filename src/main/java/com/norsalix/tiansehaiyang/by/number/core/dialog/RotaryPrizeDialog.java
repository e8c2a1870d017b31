/*
 * Full-screen prize dialog for a CopPrize passed through the base constructor's extra arguments.
 * initData stores the prize, and initView, which the base constructor calls next, fills in the
 * name, an image loaded with GlideLoader from getSicon, the coupon amount, and a price after
 * coupon. The claim button goes to the listener's onClick, and the close icon goes to
 * setAnimation. Its overrides for animation, dimming, full screen, duration and gravity return the
 * same values as the base defaults.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.bean.rotary.CopPrize;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.anim.AnimType;

public class RotaryPrizeDialog extends BaseDialog {
    /**
     * Set in initData during the super constructor, and it must stay without an initializer: one
     * would run after the super constructor and overwrite the value initView has already used.
     */
    private CopPrize prize;
    public RotaryPrizeDialog(Context context,CopPrize prize) {
        super(context,prize);
    }

    @Override
    protected void initData(Object... data) {
        super.initData(data);
        // data[0] is the prize given to the constructor; a null prize would reach initView and
        // throw at prize.getSicon.
        prize = (CopPrize) data[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_prize;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setAnimation(R.id.rot_cp_close);
        bindClick(R.id.rot_cp_btn);
    }

    @Override
    protected void initView() {
        super.initView();
        RelativeLayout topBar = findView(R.id.rot_cp_top);
        // For a 1080 by 1920 screen the top bar is 864 by 480.
        LinearLayout.LayoutParams topLp = new LinearLayout.LayoutParams((int) (screenWidth*0.8), screenHeight / 4);
        topBar.setLayoutParams(topLp);

        // With unit 100, cug is 150, the width and height of the prize image.
        int cug = (int)(unit * 1.5);
        ImageView ivImg = findView(R.id.rot_cp_img);
        LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(cug,cug);
        ivImg.setLayoutParams(ivLp);
        GlideLoader.loadImage(getContext(),prize.getSicon(),ivImg);

        TextView tvName = findView(R.id.rot_cp_name);
        tvName.setText(prize.getSname());

        // The price shown is the amount after coupon, getZk minus getCoupon, computed by
        // PriceUtils.subtract.
        float price = PriceUtils.subtract(prize.getZk(),prize.getCoupon());
        TextView tvPrice = findView(R.id.rot_cp_price);
        String str = "券后￥ " + PriceUtils.format(price);
        SpannableString ss = new SpannableString(str);
        // Index 4 skips the four prefix characters 券, 后, ￥ and the space, so only the formatted
        // number is drawn at 20 dp; with a five-character number such as 12.50 the string is nine
        // long and the span covers 4 to 9.
        ss.setSpan(new AbsoluteSizeSpan(20,true),4,ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPrice.setText(ss);
        TextView tvCoupon = findView(R.id.rot_cp_coupon);
        tvCoupon.setText(PriceUtils.format(prize.getCoupon()));
        RelativeLayout.LayoutParams couponLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couponLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        couponLp.setMargins(0,20,0,0);
        tvCoupon.setLayoutParams(couponLp);

        TextView tvBtn = findView(R.id.rot_cp_btn);
        tvBtn.setText("立即领取");
        // For screenWidth 1080 the button is 540 by 120 and sits three units below the view above
        // it.
        RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(screenWidth/2,screenWidth / 9);
        btnLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnLp.setMargins(0,unit * 3,0,0);
        tvBtn.setLayoutParams(btnLp);

        ImageView ivClose = findView(R.id.rot_cp_close);
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(unit / 2, unit / 2);
        closeLp.setMargins(0,unit / 2,0,0);
        closeLp.gravity = Gravity.CENTER_HORIZONTAL;
        ivClose.setLayoutParams(closeLp);
    }

    @Override
    protected AnimType getShowAnim() {
        return AnimType.FadeIn;
    }

    @Override
    protected boolean isDimBehind() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getAnimDuration() {
        return 500;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
