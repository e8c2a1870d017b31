/*
 * Shows one tab's paged list of items fetched from ApiClient, with pull-to-refresh, load-more, a
 * back-to-top view and, on the first tab only, a banner ad header. Setup waits for onLazyLoad,
 * which reads the tab index from the arguments before building the list, so both the header choice
 * and the requests use that index. requestData fills dataList page by page and the adapter shows
 * it. Tapping a row turns the ZtkBean into a WareBean and, depending on AppUtils settings, either
 * opens a TaobaoJumpDialog, which may also get a native ad, or starts DetailActivity.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.AdEventCallback;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressAdHelper;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressLoadListener;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseLazyLoadFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.ZtkBean;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.dialog.TaobaoJumpDialog;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.main.adapter.NineAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;

public class NineSubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    SmartRefreshLayout mRefreshLayout;//刷新框架
    RecyclerView mRecyclerView;
    FrameLayout moveTop;
    private NineAdapter adapter;
    /**
     * Null until the first non-empty response; page 1 replaces it and later pages are appended to
     * it.
     */
    private List<ZtkBean> dataList;
    private TaobaoJumpDialog detailHelper;
    private RelativeLayout headerLayout;

    //分页参数
    private int page = 1;
    /**
     * The tab index as text, sent with each request; it is "0" until readArguments reads the index
     * argument, and only "0" gets the banner header.
     */
    private String tabIndex = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fg_nine_sub;
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new NineAdapter(R.layout.page_nine_item, dataList);
        adapter.setAnimationFirstOnly(true);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);

        // 头部广告位
        if (tabIndex.equals("0")) {
            headerLayout = new RelativeLayout(getContext());
            headerLayout.setGravity(Gravity.CENTER);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 20, 20, 0);
            headerLayout.setLayoutParams(params);

            adapter.setHeaderView(headerLayout);

            loadBannerAd();
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setHasFixedSize(true);//使RecyclerView保持固定的大小
        mRecyclerView.setNestedScrollingEnabled(false);//禁用嵌套滑动
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        showLoading(11, "");
        //初次获取数据
        requestData();

    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected void readArguments() {
        super.initBackTop();
        if (getArguments() != null) {
            // An int argument becomes its decimal text, for example index 2 gives "2"; a missing
            // key gives "0".
            tabIndex = "" + getArguments().getInt("index", 0);
        }
    }

    @Override
    protected void initBackTop() {
        super.initBackTop();
        setupBackTop(mRecyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // readArguments must come first: initViews checks tabIndex for the header, and requestData
        // sends it.
        readArguments();
        initBackTop();
        initViews();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Asks for page number page with 30 items for this tab; the callback updates the list and
        // stops the refresh and load-more spinners.
        ApiClient.requestList(page, 30, tabIndex , new ResponseCallback() {

            @Override
            public void onSuccess(String response) {

                try {
                    List<ZtkBean> list = JSON.parseArray(response, ZtkBean.class);
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            dataList = list;
                            adapter.setNewData(dataList);
                        } else {
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        if (null == dataList || dataList.size() <= 0) {
                            onError(null, null, -1);
                            return;
                        }
                        // The page advances only after a non-empty response: starting at 1, two
                        // full loads leave 60 rows and page 3, while an empty reply keeps page so
                        // the next load-more asks for the same page again.
                        page++;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is handled like a network error.
                    onError(null, e, -1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    if (null == dataList || dataList.size() <= 0) {
                        // The empty state replaces the list only when nothing has been loaded yet;
                        // a failed later page keeps the rows already shown.
                        showEmptyState(0, 11, "");
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } catch (Exception ignored) {
                }
            }
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        //上拉加载
        requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        //刷新
        page = 1;
        // Resetting page to 1 makes the response replace dataList instead of appending to it.
        requestData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (null == dataList || dataList.size() <= 0) return;
        // position indexes dataList directly; a null result from ZtkBean.parse is ignored.
        WareBean item = ZtkBean.parse(dataList.get(position));
        if (null != item) {
            showDetail(item);
        }
    }

    private void showDetail(WareBean bean) {
        // Jump type 1 opens the dialog on this screen; any other value opens DetailActivity.
        if(AppUtils.getJumpType(getContext()) == 1) {
            // detailHelper holds the latest dialog; adListener acts on whichever dialog this field
            // holds when the ad renders or fails.
            detailHelper = new TaobaoJumpDialog(getActivity(), bean);
            detailHelper.show();
            // The native ad is skipped only when the switch is 0, while the banner in loadBannerAd
            // needs it to be exactly 1, so other values behave differently in the two places.
            if(AppUtils.getAdSwitch(getContext()) == 0) return;
            // Requests one ad sized to 80% of the screen width, for example 864 for a 1080-wide
            // screen; only the first returned ad is rendered.
            NativeExpressAdHelper.getInstance(getActivity()).loadAd(0, 1, (int)(screenWidth * 0.8), new NativeExpressLoadListener() {
                @Override
                protected void onAdsLoaded(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() <= 0) return;
                    TTNativeExpressAd ad = ads.get(0);
                    if (ad == null) return;

                    NativeExpressAdHelper.getInstance(getActivity()).renderAd(ad, adListener);
                }

                @Override
                protected void onLoadFailed() {

                }
            });
        } else {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            // The bean travels as a JSON string, and 2019 is passed both as an extra and as the
            // request code.
            intent.putExtra("data", JSON.toJSONString(bean));
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        }
    }

    /**
     * A rendered ad view is placed in the dialog; a dislike or a render failure closes the dialog
     * through dismissAndClean.
     */
    AdEventCallback adListener = new AdEventCallback() {

        @Override
        protected void onRendered(View view) {
            super.onRendered(view);
            detailHelper.showAdView(view);
        }

        @Override
        protected void onDislikeSelected() {
            super.onDislikeSelected();
            detailHelper.dismissAndClean();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            detailHelper.dismissAndClean();
        }
    };

    /**
     * 加载banner广告
     */
    private void loadBannerAd(){

        if(AppUtils.getAdSwitch(getContext()) != 1) {
            // 广告状态 【0 关闭，1 开启】
            return;
        }

        AdLoader.getInstance(getActivity()).loadAd(1, 1, screenWidth, new AdCallback() {
            @Override
            public void onRendered(View view) {
                super.onRendered(view);
                if(headerLayout != null){
                    // Old views are removed first so a repeated render replaces the banner instead
                    // of stacking it; headerLayout exists only on the first tab.
                    headerLayout.removeAllViews();
                    headerLayout.addView(view);
                }
            }

            @Override
            public void onClosed() {
                super.onClosed();
                if(headerLayout != null){
                    // Closing the ad empties the header but leaves it attached to the adapter.
                    headerLayout.removeAllViews();
                }
            }
        });
    }

    /**
     * The index stored here is what readArguments turns into tabIndex; NineFragment passes the
     * page position.
     */
    public static NineSubFragment newInstance(int index) {
        NineSubFragment fragment = new NineSubFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }
}
