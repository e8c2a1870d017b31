/*
 * Shows one category's products in a two-column grid with pull-to-refresh, load-more paging and a
 * back-to-top button. The category id arrives through the fragment arguments. The lazy load reads
 * it, sets up back-to-top, builds the list and requests page one. Each response either replaces or
 * extends dataList and advances page, or marks the end of the data. Tapping an item opens the
 * detail screen with the item converted to a WareBean and sent as JSON.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseLazyLoadFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.TbMaterielBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TypeSubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;

    /**
     * Category id sent with every request; it stays null if the fragment was created without
     * arguments.
     */
    private String mid;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, so a
     * failed or empty request is retried with the same number.
     */
    private int page = 1;
    private int pageSize = 30;
    private TypeAdapter adapter;
    private List<TbMaterielBean> dataList;

    /**
     * Builds the fragment through its arguments Bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static TypeSubFragment newInstance(String categoryId) {
        TypeSubFragment fragment = new TypeSubFragment();

        Bundle arguments = new Bundle();
        arguments.putString("mid", categoryId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_type_sub;
    }

    @Override
    protected void initSizes() {
        super.initSizes();

        if(getArguments()!= null
                && getArguments().containsKey("mid")){
            // The default, WOMEN_WEAR's id, applies only when the key is present but holds null.
            mid = getArguments().getString("mid", "13367");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // dataList is still null here, so the adapter starts empty and shows the empty view until
        // page one arrives.
        adapter = new TypeAdapter(R.layout.page_type_item, dataList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mSmartRefresh));
        adapter.setOnItemClickListener(this);

        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);

        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(adapter);

        showLoading(11, "");
        //加载信息
        loadData();
    }

    private void loadData(){
        ApiClient.getMaterielList(mid, page, pageSize, new ResponseCallback() {
            @Override
            public void onFailure(int code, Exception ex) {
                try {
                    // With items already shown, a failure stops the spinners and marks the list as
                    // having no more data; with nothing shown, the empty state replaces the list.
                    if (dataList != null && dataList.size() > 0) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                    } else {
                        showEmptyState(0, 11, "");
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onSuccess(String resultStr) {
                try {
                    List<TbMaterielBean> data = JSON.parseArray(resultStr, TbMaterielBean.class);
                    if (data != null && data.size() > 0) {
                        // Page one replaces the list, which also serves pull-to-refresh after
                        // onRefresh resets page; later pages are appended to the list handed to
                        // the adapter, which is then only notified.
                        if (page == 1) {
                            dataList = data;
                            adapter.setNewData(dataList);
                        } else {
                            dataList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }

                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                        // E.g. a first response of 30 items leaves page at 2, so the next
                        // load-more asks for page 2.
                        page++;
                    } else {
                        // An empty page after earlier data marks the end of the list; with no data
                        // at all, the empty state is shown.
                        if (dataList != null && dataList.size() > 0) {
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            showEmptyState(0, 11, "");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Parse errors go to onError instead of escaping the callback.
                    onError(null, ex, -1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        //移动到顶端
        setupBackTop(mRecycler);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // initSizes must come before initViews, because initViews sends the first request using
        // mid.
        initSizes();
        initData();
        initViews();
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page makes the next success replace dataList instead of appending to it.
        page = 1;
        loadData();
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Any exception, such as a position outside dataList, is caught and printed, so the tap is
        // simply ignored.
        try {
            if(dataList != null) {
                //获取一条数据
                TbMaterielBean bean = dataList.get(position);
                if(bean != null) {
                    //提取数据为WareBean格式
                    WareBean ware = TbMaterielBean.parse(bean);
                    if (ware != null) {
                        //跳转到产品细节页面
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        // The detail screen receives the item as a JSON string under the key
                        // "data".
                        intent.putExtra("data", JSON.toJSONString(ware));
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
