/*
 * Base for the app's portrait activities. onCreate runs hooks in a fixed order: orientation,
 * preInit, layout inflation, status bar, view binding, sizes, initViews, then initData. Subclasses
 * may supply a back-to-top view through getBackTopView, which scrollListener shows once the list
 * has scrolled two screen heights. Further helpers drive an empty/loading view built by
 * createEmptyView and a fixed footer from createFooterView. The empty-view fields are set only by
 * createEmptyView, so the show methods do nothing until it has run.
 */
package com.norsalix.tiansehaiyang.by.number.core.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.statusbar.ImmersiveUtil;
import com.norsalix.tiansehaiyang.by.number.core.statusbar.StatusBarUtil;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    private LinearLayout emptyLayout;
    private TextView emptyText;
    private SpinKitView emptyLoading;

    /**
     * Running sum of the vertical deltas seen by scrollListener. It starts at 0 and is changed
     * only in onScrolled, so scrolling up lowers it again.
     */
    private int scrollOffset;
    public int screenWidth;
    public int screenHeight;
    public int layoutHeight;
    /**
     * Filled from AppUtils.getUnitSize. It sizes the back-to-top button and the empty-state icon.
     */
    public int layoutWidth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // preInit runs before the layout is set, so no content views exist yet when it is called.
        preInit();
        setContentView(this.getLayoutId());
        initStatusBar();
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated content.
        ButterKnife.bind(this);
        // Sizes are read before initViews and initData, so both hooks can use the size fields.
        initSizes();
        initViews();
        initData();
    }

    protected void initViews() {

    }

    protected void initSizes() {
        // These values come from BaseApplication, which stores them in its own onCreate.
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        layoutWidth = AppUtils.getUnitSize(this);
        layoutHeight = AppUtils.getLayoutHeight(this);
    }

    protected void preInit() {

    }

    protected void hideBackTop() {
        // The default getBackTopView returns null, so hide and show do nothing unless a subclass
        // overrides it.
        if (null != getBackTopView()) {
            getBackTopView().setVisibility(View.GONE);
        }
    }

    protected View getBackTopView() {
        return null;
    }

    protected void showBackTop() {
        if (null != getBackTopView()) {
            getBackTopView().setVisibility(View.VISIBLE);
        }
    }

    protected void layoutBackTop() {
        try {
            // With layoutWidth 100 the button is 80 by 80 at the bottom right, with a right margin
            // of 40 and a bottom margin of 120. A null getBackTopView throws here, and the
            // exception is caught and logged below.
            int w = layoutWidth * 4 / 5;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, w);
            lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            lp.setMargins(0, 0, w / 2, w * 3 / 2);
            getBackTopView().setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initStatusBar() {
        StatusBarUtil.initStatusBar(this);
        ImmersiveUtil.setImmersive(this, true);
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Visibility changes only when the scroll state changes, based on the sum from
            // onScrolled. With screenHeight 1920 the button appears once the sum reaches 3840.
            if (scrollOffset < (screenHeight * 2)) {
                hideBackTop();
            } else {
                showBackTop();
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            scrollOffset += dy;
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * A wrong target type fails with ClassCastException at the caller's assignment.
     */
    protected <T extends View> T findView(View parentView, int viewId) {
        return parentView.findViewById(viewId);
    }

    protected void setupBackTop(final RecyclerView recyclerView) {
        try {
            // Same sizing as layoutBackTop. The click handler then smooth-scrolls the given list
            // to item 0, and scrollOffset falls back through the negative deltas that scroll
            // produces.
            int w = layoutWidth * 4 / 5;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, w);
            lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            lp.setMargins(0, 0, w / 2, w * 3 / 2);
            getBackTopView().setLayoutParams(lp);
            getBackTopView().setOnClickListener(v -> {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected View createEmptyView(ViewGroup parent) {
        // Inflated without attaching, so the caller must add the returned view itself. Each call
        // replaces the empty-view fields set by an earlier one.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, parent, false);
        emptyLayout = findView(emptyView, R.id.recyc_list_empty_layout);
        emptyText = findView(emptyView, R.id.recyc_list_empty_text);
        emptyLoading = findView(emptyView, R.id.recyc_list_empty_loading);
        return emptyView;
    }

    protected void showEmptyState(int emptyType, int state, String text) {
        try {
            // Returns quietly if createEmptyView has not run yet.
            if (emptyText == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                // Null or empty text gets a default chosen by emptyType: 0 picks the first text
                // and the empty_no_data icon, and any other value picks the second text and the
                // empty_net_error icon.
                text = emptyType == 0 ? "暂无数据" : "网络出错了";
            }
            // Only state 11 re-centres the layout in a RelativeLayout parent. The new params stay
            // in place for later calls with other states.
            if (state == 11 && emptyLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                emptyLayout.setLayoutParams(params);
            }
            emptyText.setText(text);
            emptyText.setTextColor(Color.parseColor("#c8c8c8"));
            if (emptyLoading != null) {
                emptyLoading.setVisibility(View.GONE);
            }
            Drawable drawable = getResources().getDrawable(emptyType == 0 ? R.mipmap.empty_no_data : R.mipmap.empty_net_error);
            // The icon is drawn as a square with side layoutWidth, placed above the text.
            drawable.setBounds(0, 0, layoutWidth, layoutWidth);
            emptyText.setCompoundDrawables(null, drawable, null, null);
            emptyText.setCompoundDrawablePadding(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLoading(int state, String text) {
        try {
            // Both the spinner and the text view are needed, so nothing happens before
            // createEmptyView.
            if (emptyLoading == null || emptyText == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                text = "数据加载中...";
            }
            if (state == 11 && emptyLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                emptyLayout.setLayoutParams(params);
            }
            emptyLoading.setVisibility(View.VISIBLE);
            // Clears any icon left by showEmptyState, so only the spinner and the text remain.
            emptyText.setCompoundDrawables(null, null, null, null);
            emptyText.setTextColor(Color.parseColor("#c8c8c8"));
            emptyText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected View createFooterView() {
        // Built in code with no layout file. A full-width RelativeLayout holds a centred vertical
        // column with an icon and one line of small light-grey text.
        RelativeLayout frameLayout = new RelativeLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        frameLayout.addView(linearLayout, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        int iWidth = AppUtils.getUnitSize(this);

        // The icon is one third of the unit size square. For a unit size of 90 it is 30 by 30,
        // with 20 px above it and 5 px below it.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iWidth / 3, iWidth / 3);
        imageParams.setMargins(0, 20, 0, 5);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.ic_footer_img);
        linearLayout.addView(imageView, imageParams);

        LinearLayout turnLayout = new LinearLayout(this);
        turnLayout.setOrientation(LinearLayout.HORIZONTAL);
        turnLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        linearLayout.addView(turnLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, 5, 0, 10);

        TextView textView = new TextView(this);
        textView.setText("我是有底线的 ");
        textView.setTextColor(Color.LTGRAY);
        textView.setTextSize(12);
        turnLayout.addView(textView, textParams);

        return frameLayout;
    }

    public void onStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
