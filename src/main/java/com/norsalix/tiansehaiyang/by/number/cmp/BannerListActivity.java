/*
 * Shows the wares of one section in a two-column grid with pull-to-refresh, a colored header with
 * back button and title, and a move-to-top button. initSizes reads the section id and title from
 * the launching intent. initViews builds the header and the empty and footer views, which initData
 * then needs when it creates the adapter and starts the first request. Each response replaces the
 * shared wares list that both the adapter and the item click handler read. Tapping an item's child
 * view reports the click and opens DetailActivity with the ware serialized as JSON.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.GridAdapter;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.stats.AdCodeReporter;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BannerListActivity extends BaseActivity implements
        OnItemChildClickListener, OnRefreshListener {

    View mHolder;
    LinearLayout mTitleLayout;
    TextView mBack;
    ImageView mTitleImg;
    TextView mTitleText;

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTopLayout;

    private List<WareBean> wares;
    private GridAdapter adapter;
    private View emptyView;
    private View footerView;
    private String title;
    /**
     * One color fills both the status-bar placeholder and the title bar.
     */
    private int bgColorRes = R.color.yellowb;
    private int section = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_list;
    }

    @Override
    protected View getBackTopView() {
        return moveTopLayout;
    }

    /**
     * Used for the first load and for every pull-to-refresh; each outcome ends with finishRefresh
     * so the refresh indicator stops.
     */
    private void loadData() {
        showLoading(11, "");
        ApiClient.getWaresBySection(section, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                if (!TextUtils.isEmpty(body)) {
                    List<WareBean> data = JSON.parseArray(body, WareBean.class);
                    // A null or empty parse result keeps the previous wares, so a refresh that
                    // returns nothing still shows the old items.
                    if (data != null && data.size() > 0) {
                        wares = data;
                        adapter.setNewData(wares);
                        // The footer appears only past four items: a load of 3 removes it, and a
                        // later load of 6 adds it back.
                        if (wares.size() > 4) {
                            adapter.setFooterView(footerView);
                        } else {
                            adapter.removeAllFooterView();
                        }
                    }
                }
                // wares is only ever assigned a non-empty list, so this shows the empty state only
                // while no list has loaded yet.
                if (wares == null || wares.size() <= 0) {
                    showEmptyState(0, 11, "");
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, Exception e) {
                // Failure and timeout differ only in the first argument to showEmptyState, and
                // both call it even when earlier wares are on screen.
                showEmptyState(0, 11, "");
                finishRefresh();
            }

            @Override
            public void onTimeout() {
                showEmptyState(1, 11, "");
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // mRefreshLayout is cleared when the view binding is unbound, and a response can still
        // arrive after that.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    private void initHeader() {
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight));
        mHolder.setBackgroundColor(getResources().getColor(bgColorRes));
        mTitleLayout.setBackgroundColor(getResources().getColor(bgColorRes));
        // Icon size and back-button geometry all derive from layoutWidth; e.g. layoutWidth 90
        // gives a 30px icon, left padding 33, right padding 15, and top and bottom padding 7.
        int contentHeight = layoutWidth / 3;
        SpannableString spannableString = new SpannableString("[icon]");
        Drawable d = getResources().getDrawable(R.mipmap.ic_back);
        d.setBounds(0, 0, contentHeight, contentHeight);
        // The image span covers all six characters of the placeholder text, so only the back icon
        // is drawn.
        spannableString.setSpan(new CenteredImageSpan(d), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBack.setText(spannableString);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setAlpha(100);
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // right side is rounded; alpha 100 of 255 makes the black translucent.
        gradientDrawable.setCornerRadii(new float[]{0, 0, contentHeight, contentHeight, contentHeight, contentHeight, 0, 0});
        mBack.setBackground(gradientDrawable);
        mBack.setPadding((int) (contentHeight * 1.1), contentHeight / 4, contentHeight / 2, contentHeight / 4);

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp.setMargins(0, layoutWidth / 2, 0, layoutWidth / 2);
        mTitleImg.setLayoutParams(rp);
        mTitleText.setText(title);
    }

    /**
     * Click handler wired by the view binding for both the back view and the move-to-top view.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.banner_list_back) {
            finish();
        } else if (id == R.id.banner_list_move_top) {
            hideBackTop();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        if (getIntent() != null) {
            // Missing extras fall back to section 15 and a default title; with no intent at all,
            // title stays null.
            section = getIntent().getIntExtra("section", 15);
            title = getIntent().getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                title = "好物推荐";
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The empty view is inflated against the RecyclerView's parent so its layout params suit
        // that container; initData later hands it to the adapter.
        emptyView = createEmptyView((ViewGroup) mRecyclerView.getParent());
        showLoading(11, "");
        // Created once here; loadData attaches it or removes it depending on the item count.
        footerView = createFooterView();
        layoutBackTop();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes wares directly, which holds because the adapter's data is this same
        // list; a null entry is skipped.
        WareBean ware = wares.get(position);
        if (ware != null) {
            AdCodeReporter.reportGroup20000(6, ware.getSid());
            Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(ware));
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // wares is still null at this point; the data arrives later through setNewData in
        // loadData.
        adapter = new GridAdapter(R.layout.layout_grid_item, wares);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Items fade in only the first time they appear, not on every rebind while scrolling.
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // Keeps the header shown together with the empty view when the list has no items.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled; the whole section comes back in a single request.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        // The first request starts only after the adapter exists, because the response handler
        // calls adapter methods.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reuses loadData, which replaces the list rather than appending to it.
        loadData();
    }
}
