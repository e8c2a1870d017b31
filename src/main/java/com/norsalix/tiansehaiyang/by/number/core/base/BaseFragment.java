/*
 * Fragment counterpart of the activity base. onCreateView inflates getLayoutId, binds views with
 * ButterKnife and reads sizes, then calls initData before initViews. That is the reverse of the
 * activity's order. Every resume calls onResumeLoad, and onDestroy releases the binding. The
 * back-to-top, empty-view and loading helpers work as in the activity base, and the scroll
 * listener toggles the button at two screen heights.
 */
package com.norsalix.tiansehaiyang.by.number.core.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    /**
     * Held so that onDestroy can release the binding. It is null if onCreateView never ran, hence
     * the check there.
     */
    public Unbinder unbinder;

    private LinearLayout emptyLayout;
    /**
     * Public, unlike in the activity base, so subclasses and other code can reach the empty-view
     * text and spinner directly.
     */
    public TextView emptyText;
    public SpinKitView emptyLoading;

    /**
     * Running sum of the vertical scroll deltas from scrollListener, starting at 0.
     */
    private int scrollOffset;

    private View rootView;

    public int screenWidth;
    public int screenHeight;
    public int layoutWidth;
    public int layoutHeight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initSizes();
        // initData runs before initViews, so data setup must not depend on anything initViews
        // prepares.
        initData();
        initViews();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initViews() {

    }

    protected void initSizes() {
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        // The context comes from getContext, so AppUtils gets the attached activity's context
        // rather than the application one.
        layoutWidth = AppUtils.getUnitSize(getContext());
        layoutHeight = AppUtils.getLayoutHeight(getContext());
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after the view is created, so onResumeLoad
        // overrides run repeatedly.
        onResumeLoad();
    }

    protected void onResumeLoad() {

    }

    protected <T extends View> T findView(View parentView, int viewId) {
        return parentView.findViewById(viewId);
    }

    protected void hideBackTop() {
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

    protected void setupBackTop(final RecyclerView recyclerView) {
        try {
            // With layoutWidth 100 the button is 80 by 80, with margins of 40 on the right and 120
            // at the bottom. A null getBackTopView throws, and the exception is caught and logged.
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

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Checked only on scroll state changes. With screenHeight 1920 the button shows once
            // the summed offset reaches 3840 and hides again below that.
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

    protected View createEmptyView(ViewGroup parent) {
        // Replaces the three empty-view fields each time it is called. The returned view is not
        // attached to the parent.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, parent, false);
        emptyLayout = findView(emptyView, R.id.recyc_list_empty_layout);
        emptyText = findView(emptyView, R.id.recyc_list_empty_text);
        emptyLoading = findView(emptyView, R.id.recyc_list_empty_loading);
        return emptyView;
    }

    protected void showLoading(int state, String text) {
        try {
            // Does nothing until createEmptyView has set both views.
            if (emptyLoading == null || emptyText == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                text = "数据加载中...";
            }
            // Only state 11 re-centres the layout, and the params remain in place afterwards.
            if (state == 11 && emptyLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                emptyLayout.setLayoutParams(params);
            }
            emptyLoading.setVisibility(View.VISIBLE);
            emptyText.setCompoundDrawables(null, null, null, null);
            emptyText.setTextColor(Color.parseColor("#c8c8c8"));
            emptyText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showEmptyState(int emptyType, int state, String text) {
        try {
            if (emptyText == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                // Null or empty text gets a default chosen by emptyType: 0 with the empty_no_data
                // icon, and any other value with the empty_net_error icon.
                text = emptyType == 0 ? "暂无数据" : "网络出错了";
            }
            if (state == 11 && emptyLayout != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                emptyLayout.setLayoutParams(params);
            }
            emptyText.setText(text);
            emptyText.setTextColor(Color.parseColor("#c8c8c8"));
            Context context = getContext();
            // If getContext is null, the activity's application context is tried instead. If that
            // is also null, the method stops after setting the text, leaving the spinner and icon
            // unchanged.
            if (context == null) {
                context = getActivity().getApplicationContext();
            }
            if (context == null) {
                return;
            }
            if (emptyLoading != null) {
                emptyLoading.setVisibility(View.GONE);
            }
            Drawable drawable = getResources().getDrawable(emptyType == 0 ? R.mipmap.empty_no_data : R.mipmap.empty_net_error);
            // The icon is drawn as a layoutWidth square above the text, with 10 px of padding
            // between them.
            drawable.setBounds(0, 0, layoutWidth, layoutWidth);
            emptyText.setCompoundDrawables(null, drawable, null, null);
            emptyText.setCompoundDrawablePadding(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
