/*
 * Full-screen dialog for one WareBean item. initData keeps the item, and initView builds the
 * centered card with the item's rounded image and two styled buttons. The sure button runs
 * convertAndOpen, which shows a LoadingDialog and opens the item's stored short link if there is
 * one. Otherwise it asks ConvertApi for links, stores them back on the item and opens one, or on
 * failure opens a fallback link chosen by the coupon value. Each path ends in dismissAndClean,
 * which empties the ad container, dismisses this dialog and dismisses the loading dialog if it is
 * showing.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.api.convert.ConvertApi;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.convert.ConvertBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.RoundedCornersTransform;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ConvertCallback;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.ImageUrlUtils;

/**
 * 淘宝跳转
 */

public class TaobaoJumpDialog extends BaseDialog {
    private RelativeLayout adContainer;
    /**
     * initData takes this from params[0]. initView reads its icon and the conversion flow reads
     * its links, and onConvertSuccess writes the returned links back onto this same object.
     */
    private WareBean ware;
    /**
     * Set only by showLoading; null until the first tap on the sure button.
     */
    private LoadingDialog loadingDialog;

    public TaobaoJumpDialog(Context context, WareBean ware) {
        super(context, ware);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d_go_taobao;
    }

    public void loadRoundedImage(ImageView imageView, String iurl, float[] radii) {
        // An empty or null URL returns early, leaving the ImageView unloaded.
        if (TextUtils.isEmpty(iurl)) {
            return;
        }
        // Requests a 500-sized variant of the URL from ImageUrlUtils before loading.
        String imgUrl = ImageUrlUtils.getSizedUrl(iurl, 500);
        // clone() leaves the shared application-wide options unchanged while this request adds its
        // own override, crop and rounded-corner transform.
        RequestOptions requestOptions = BaseApplication.getGlideOptions().clone()
                .override(-1, -2)//宽度/高度设置
                .centerCrop()
                .transform(new RoundedCornersTransform(getContext(), radii));
        //使用Glide加载图片
        Glide.with(getContext()).asBitmap().load(imgUrl).apply(requestOptions).into(imageView);
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout tbLayout = findView(R.id.d_go_tb_layout);
        final RelativeLayout.LayoutParams tbParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        tbParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tbLayout.setLayoutParams(tbParams);

        //设置确认按钮的样式========================================================
        GradientDrawable sureDrawable = new GradientDrawable();
        sureDrawable.setColor(getResources().getColor(R.color.yellow));
        // The radius is half a unit, more than half of the button's height of 0.8 units, so the
        // ends come out fully rounded.
        sureDrawable.setCornerRadius(unit / 2);
        //按钮的宽度设置
        int buttonSpace = unit / 6;
        // The card width holds two buttons and four gaps, one gap on each side of each button.
        // With a screen width of 1080 and a unit of 120, the gap is 20, the card is 864, and each
        // button is (864-80)/2 = 392. The pair with its margins then takes 2*(392+40) = 864
        // exactly.
        int buttonWidth = ((int) (screenWidth * 0.8) - buttonSpace * 4) / 2;

        TextView sureTb = findView(R.id.d_go_tb_sure);
        LinearLayout.LayoutParams sureParams = new LinearLayout.LayoutParams(buttonWidth, unit * 8 / 10);
        sureParams.setMargins(buttonSpace, 0, buttonSpace, buttonSpace);
        sureTb.setLayoutParams(sureParams);
        sureTb.setBackground(sureDrawable);
        sureTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convertAndOpen();
            }
        });

        GradientDrawable closeDrawable = new GradientDrawable();
        //设置背景填充
        closeDrawable.setColor(Color.WHITE);
        //设置背景角度
        closeDrawable.setCornerRadius(unit / 2);
        //添加描边
        closeDrawable.setStroke(4, getResources().getColor(R.color.yellow));

        TextView closeTb = findView(R.id.d_go_tb_close);
        // The close button reuses sureParams, so both buttons get the same size and margins.
        closeTb.setLayoutParams(sureParams);
        closeTb.setBackground(closeDrawable);
        closeTb.setTextColor(getResources().getColor(R.color.yellow));
        closeTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置头像样式================================
        GradientDrawable drawableImg = new GradientDrawable();
        drawableImg.setColor(Color.WHITE);
        drawableImg.setCornerRadius(20);
        drawableImg.setStroke(2, getContext().getResources().getColor(R.color.red));

        FrameLayout headLayout = findView(R.id.d_go_tb_img_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative top margin is half of the image side unit*5/2. With a unit of 120 it is
        // -600/2/2 = -150, which shifts the image frame 150 px upward.
        layoutParams.setMargins(0, -unit * 5 / 2 / 2, 0, 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        headLayout.setPadding(2, 2, 2, 2);

        GradientDrawable boxDrawable = new GradientDrawable();
        boxDrawable.setColor(Color.WHITE);
        boxDrawable.setCornerRadius(20);
        boxDrawable.setStroke(2, getContext().getResources().getColor(R.color.red));
        headLayout.setBackground(boxDrawable);
        headLayout.setLayoutParams(layoutParams);

        ImageView headImg = findView(R.id.d_go_tb_img);
        headImg.setLayoutParams(new FrameLayout.LayoutParams(unit * 5 / 2, unit * 5 / 2));
        // The same radius of 20 is used for the corners of the frame drawables above.
        loadRoundedImage(headImg, ware.getSicon(), new float[]{20, 20, 20, 20});
        adContainer = findView(R.id.d_go_tb_adv_content);
    }

    public void dismissAndClean() {
        clearAdViews();
        dismiss();
        // The null check covers calls made before the first tap, when no loading dialog has been
        // created yet.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void clearAdViews() {
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openUrl(String url) {
        AppUtils.openUrl(getContext(), url);
    }

    @Override
    protected boolean isDimBehind() {
        return true;
    }

    public void addAdView(View adView) {
        try {
            if (adContainer != null) {
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdView(View adView) {
        addAdView(adView);
        show();
    }

    private void convertAndOpen() {
        // The loading dialog is shown even on the stored-link path, where dismissAndClean closes
        // it again at once.
        showLoading();
        String crslink = ware.getCrslink();
        // A stored short link, whether from the item data or from an earlier conversion, skips the
        // ConvertApi request and the report call below.
        if (!TextUtils.isEmpty(crslink)) {
            openUrl(crslink);
            dismissAndClean();
            return;
        }
        final String sid = ware.getSid();
        ConvertApi.convert(sid, new ConvertCallback() {
            @Override
            public void onConvertSuccess(ConvertBean convertBean) {
                String tbk_pwd = convertBean.getTbk_pwd();
                String coupon_short_url = convertBean.getCoupon_short_url();
                String coupon_click_url = convertBean.getCoupon_click_url();
                // Storing the three returned values on the ware means a later tap on the same item
                // takes the stored-link branch above.
                ware.setCrtoken(tbk_pwd);
                ware.setCrslink(coupon_short_url);
                ware.setCrllink(coupon_click_url);

                openUrl(coupon_short_url);
                dismissAndClean();

                // The convert event is reported only when the short link does not begin with the
                // given prefix.
                if (!coupon_short_url.startsWith("https://s.click.taobao.com")) {
                    UmengEvents.reportConvert(BaseApplication.getAppContext(),
                            sid, coupon_short_url);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                openFallbackLink();
                dismissAndClean();
            }
        });
        // Reached only on the conversion path; opening a stored link sends no report.
        ApiClient.report(1, sid);

    }

    private void showLoading() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
    }

    private void openFallbackLink() {
        float coupon = ware.getCoupon();
        // A coupon above zero opens cllink, and a coupon of zero or below opens sllink.
        if (coupon > 0) {
            openUrl(ware.getCllink());
        } else {
            openUrl(ware.getSllink());
        }
    }

    @Override
    protected void initData(Object... params) {
        super.initData(params);
        // params[0] must be a WareBean, or the cast fails.
        ware = (WareBean) params[0];
    }
}
