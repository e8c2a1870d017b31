/*
 * Builds a guide screen whose image, bottom button and back view are sized from the screenWidth,
 * layoutWidth and layoutHeight values inherited from BaseActivity. The button passes a fixed
 * package name to MarketUtils.launchAppDetail, and the back view finishes the activity. The three
 * ImageView fields are filled by GuideActivity_ViewBinding, and initViews needs them set, since it
 * calls methods on each one.
 */
package com.norsalix.tiansehaiyang.by.number.core;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.util.MarketUtils;

public class GuideActivity extends BaseActivity {

    ImageView guideImg;
    ImageView guideBtn;
    ImageView guideBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The image is 90% of the screen width (972 px on a 1080 px screen), sits one layoutWidth
        // below the top and is centred horizontally.
        RelativeLayout.LayoutParams advParams = new RelativeLayout.LayoutParams((int) (0.9 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        advParams.setMargins(0, layoutWidth, 0, 0);
        advParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        guideImg.setLayoutParams(advParams);

        // The button is 40% of the screen width (432 px on a 1080 px screen), pinned to the bottom
        // with a gap of one layoutWidth.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams((int) (0.4 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 0, 0, layoutWidth);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        guideBtn.setLayoutParams(btnParams);
        guideBtn.setOnClickListener(v -> {
            MarketUtils.launchAppDetail(getApplicationContext(), "com.nine.fun", "");
        });

        // 返回
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) (0.7 * layoutWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division truncates: with layoutWidth 120 the view is 84 px wide, starts 30 px
        // from the left and gets 20 px of padding, which enlarges its touch area.
        backParams.setMargins(layoutWidth / 4, layoutHeight * 2, 0, 0);
        guideBack.setLayoutParams(backParams);
        int backPad = layoutWidth / 6;
        guideBack.setPadding(backPad, backPad, backPad, backPad);
        guideBack.setOnClickListener(v -> {
            finish();
        });
    }
}
