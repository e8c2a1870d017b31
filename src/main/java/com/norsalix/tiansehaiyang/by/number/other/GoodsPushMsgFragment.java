/*
 * Shows a paged list of pushed goods messages with pull-to-refresh and load-more, and opens
 * DetailActivity for a tapped item. initViews builds the adapter over dataList and sends the first
 * request. Each request asks for page pageIndex with 30 items. Page 1 replaces dataList and hands
 * it to the adapter, while later pages are appended in place, and each non-empty page advances
 * pageIndex. An empty or failed response shows the empty state if nothing is listed yet; otherwise
 * it ends loading and marks that there is no more data. initData sizes the header area from
 * layoutHeight.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.GoodsMessageBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.other.adapter.GoodsMessageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsPushMsgFragment extends BaseFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    TextView mTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;
    RelativeLayout headerLayout;
    private RelativeLayout headerView;

    private GoodsMessageAdapter adapter;
    /**
     * The next page to request, starting at 1. Refresh sets it back to 1, and each non-empty page
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * The adapter shows this same list. Page 1 swaps in a new list object, which is why setNewData
     * is called then.
     */
    private List<GoodsMessageBean> dataList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();

        // The header area is 1.5 layout heights tall with a top margin of one. For example,
        // layoutHeight 100 gives height 150 and margin 100.
        LinearLayout.LayoutParams headerLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (layoutHeight * 1.5));
        headerLP.setMargins(0, layoutHeight, 0, 0);
        headerLayout.setLayoutParams(headerLP);

        mTitle.setText("爆款推荐");
        setupBackTop(mRecyclerView);

        headerView = new RelativeLayout(getContext());
        headerView.setPadding(0, 15, 0, 15);
        headerView.setGravity(Gravity.CENTER);
        // Created hidden, and never shown.
        headerView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 20, 20, 0);
        headerView.setLayoutParams(lp);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(20);
        // A 5-pixel light-gray outline around a white fill with corner radius 20.
        shape.setStroke(5, getResources().getColor(R.color.lightgray));
        headerView.setBackground(shape);

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            if (dataList != null) {
                // position indexes dataList directly because the adapter has no header. An index
                // out of range is caught and printed.
                GoodsMessageBean bean = dataList.get(position);
                if (bean != null) {
                    openDetail(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new GoodsMessageAdapter(R.layout.my_msg_goods_item, dataList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // If a header is ever added, it is shown together with the empty view rather than hidden
        // by it.
        adapter.setHeaderWithEmptyEnable(true);
        // headerView is not added: hidden, it would still take position 0 and keep the refresh
        // layout from seeing the top of the list.
        // The empty view is built for the refresh layout, so that layout must already be bound.
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Tells RecyclerView that adapter changes do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);

        showLoading(11, "");
        requestData();
    }

    @Override
    protected void initSizes() {
        super.initSizes();
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_goods_hot;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, so the next success replaces the list instead of appending
        // to it.
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more uses the current pageIndex, which the last non-empty page has already
        // advanced.
        requestData();
    }


    private void openDetail(GoodsMessageBean bean) {
        // The parsed copy only decides whether the detail screen opens. The id sent as sid is read
        // from the tapped bean.
        GoodsMessageBean newBean = GoodsMessageBean.parse(bean);
        if (newBean != null) {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("sid", bean.getNumIid());
            startActivity(intent);
        }
    }

    private void requestData() {
        // Asks for 30 items per page.
        ApiClient.getGoodsMessages(pageIndex, 30, new ResponseCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                // The views are unbound once the screen is gone.
                if (mRefreshLayout == null) return;
                if (dataList == null || dataList.size() <= 0) {
                    showEmptyState(0, 11, "");
                } else {
                    // With items already listed, a failed request marks that there is no more
                    // data, then ends both refresh and load-more.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // The items sit as a JSON array under the list key of the response object.
                    String list = jsonObject.getString("list");
                    List<GoodsMessageBean> beanList = JSON.parseArray(list, GoodsMessageBean.class);
                    // An empty page ends paging when items are already shown. For example, if page
                    // 3 returns nothing after 60 items are listed, load-more stops.
                    if (beanList == null || beanList.size() <= 0) {
                        if (dataList == null || dataList.size() <= 0) {
                            showEmptyState(0, 11, "");
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mRefreshLayout.finishRefresh();
                        return;
                    }
                    // pageIndex still holds the page just received, because it is only advanced at
                    // the end.
                    if (pageIndex == 1) {
                        dataList = beanList;
                        adapter.setNewData(dataList);
                    } else {
                        dataList.addAll(beanList);
                        // After an append, the whole list is redrawn.
                        adapter.notifyDataSetChanged();
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    // Advanced only after a non-empty page, so an empty page or an exception
                    // leaves the next request on the same page.
                    pageIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors go to the base class's onError with a null first argument and
                    // code -1.
                    onError(null, e, -1);
                }
            }
        });
    }

}
