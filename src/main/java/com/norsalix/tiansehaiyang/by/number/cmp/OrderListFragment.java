/*
 * Shows one filtered list of the signed-in user's orders. initSizes reads the "state" argument and
 * the stored user's pid and token. initData sets up the RecyclerView and creates the empty view.
 * initViews builds the adapter, turns off refresh and load-more, attaches the empty view and calls
 * loadOrders. loadOrders fetches all matching orders in one request and either replaces the
 * adapter data or falls back to the empty message, while newInstance carries the state filter in
 * through the arguments Bundle.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.OrderLinearAdapter;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.OrderBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.OrderListBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 订单列表按条件
 */
public class OrderListFragment extends BaseFragment {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private View emptyView;
    /**
     * Last non-empty list received; null until a load succeeds.
     */
    private List<OrderBean> orderList;
    private OrderLinearAdapter orderAdapter;
    private UserRepository userRepository;
    /**
     * Filter code sent with the request; it stays 10 unless the arguments carry "state".
     */
    private int state = 10;
    private int page = 1;
    /**
     * Page 1 with a size of 5000 asks for the whole list in one call, and refresh and load-more
     * are switched off in initViews.
     */
    private int pageSize = 5000;

    private String userPid;
    private String userToken;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_order_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // orderList may still be null here; the data arrives later through setNewData.
        orderAdapter = new OrderLinearAdapter(R.layout.fg_order_list_item, orderList);
        orderAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        orderAdapter.setAnimationFirstOnly(true);

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(emptyView);
        loadOrders();
    }

    @Override
    protected void initSizes() {
        super.initSizes();

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("state")) {
            // The key must match the one written by newInstance.
            state = arguments.getInt("state", 0);
        }

        userRepository = new UserRepository();
        UserBean userBean = userRepository.getUser();
        // Without a stored user, pid and token stay null and loadOrders does nothing.
        if (null != userBean) {
            userPid = userBean.getPid();
            userToken = userBean.getUtoken();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = createEmptyView(mRefreshLayout);
        showEmptyState(0, 11, "没有订单记录");
    }

    /****
     * 加载用户订单列表
     */
    public void loadOrders() {
        // No request is sent unless both credentials are present, so the empty state shown earlier
        // stays visible.
        if (TextUtils.isEmpty(userPid) || TextUtils.isEmpty(userToken)) return;

        ApiClient.getOrderList(page, pageSize, state, userPid, userToken,
                new ResponseCallback() {
                    @Override
                    public void onFailure(int code, Exception e) {
                        // A failure after a list has loaded keeps that list on screen; the empty
                        // message appears only when nothing has loaded.
                        if (null == orderList || orderList.size() <= 0)
                            showEmptyState(0, 11, "没有订单记录");
                    }

                    @Override
                    public void onSuccess(String content) {
                        OrderListBean orderListBean = JSON.parseObject(content, OrderListBean.class);
                        // A null bean or an empty list is handled like a failed request, reusing
                        // the empty-state logic with code -1.
                        if (null == orderListBean) {
                            onFailure(-1, null);
                        } else {
                            List<OrderBean> beans = orderListBean.getList();
                            if (null == beans || beans.size() <= 0) {
                                onFailure(-1, null);
                            } else {
                                orderList = beans;
                                // Replaces the adapter contents instead of appending, since each
                                // call returns the complete list.
                                orderAdapter.setNewData(orderList);
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initSizes created the repository.
        if (null != userRepository) userRepository.release();
    }

    /**
     * Factory used by the order pager; the state it stores is read back in initSizes.
     */
    public static OrderListFragment newInstance(int state) {
        Bundle args = new Bundle();
        args.putInt("state", state);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
