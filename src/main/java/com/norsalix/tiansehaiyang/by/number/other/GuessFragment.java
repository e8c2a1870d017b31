/*
 * Shows recommended goods as a lazily loaded, paged two-column grid with pull-to-refresh and
 * load-more. onLazyLoad must run initSizes before initAdapter, because initSizes creates
 * headerView and initAdapter installs it as the list header and then starts the first request.
 * loadData fetches page pageIndex of 30 items; a non-empty page replaces the list when it is page
 * 1 and is appended otherwise, and then pageIndex advances. An optional ad fills headerView, and
 * tapping an item opens DetailActivity with that item as JSON.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.R;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseLazyLoadFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.GuessLikeBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
    猜你喜欢
 */
public class GuessFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * These four views are assigned by GuessFragment_ViewBinding and set back to null by its
     * unbind.
     */
    FrameLayout moveTop;
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    View holder;

    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page arrives, so a
     * failed or empty request leaves the next load-more asking for the same page.
     */
    private int pageIndex = 1;
    private GuessAdapter adapter;
    /**
     * Replaced by the parsed first page and then grown in place by later pages; the click handler
     * reads from it by position.
     */
    private List<GuessLikeBean> guessList = new ArrayList<>();
    /**
     * Holds the ad view; it is installed as the list header even while empty, and the ad callbacks
     * swap its children.
     */
    private RelativeLayout headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_guess;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
        initSizes();
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new GuessAdapter(R.layout.page_guess_item,guessList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Keeps the header shown together with the empty view, so an ad can still appear when no
        // items have loaded.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setHeaderView(headerView);
        adapter.setEmptyView(createEmptyView(mSmartRefresh));
        adapter.setOnItemClickListener(this);

        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);

        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        // Two columns match the even/odd margin split done in GuessAdapter.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(adapter);

        // The first page is requested only after the adapter is attached, since the success
        // callback calls into both adapter and mSmartRefresh.
        loadData();
        loadAd(); //处理广告
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        setupBackTop(mRecycler);
        // The width is MATCH_PARENT, and the height is headerHeight.
        holder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,headerHeight));
        headerView = new RelativeLayout(getContext());
        headerView.setMinimumHeight(1);
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    // 下拉刷新：从第一页重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next success replace the list instead of appending to it.
        pageIndex=1;
        loadData();
    }

    // 上拉加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position is used directly as an index into guessList, and when parse returns null
        // nothing is opened.
        if (guessList!=null && guessList.size()>0){
            WareBean wareBean = GuessLikeBean.parse(guessList.get(position));
            if (wareBean!=null){
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(wareBean));
                intent.putExtra("reqcode",2019);
                startActivityForResult(intent,2019);
            }
        }
    }


    /**
     * 猜你喜欢
     */
    private void loadData() {
        ApiClient.fetchList(0, AppUtils.getImei(getContext()), pageIndex, 30,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            List<GuessLikeBean> list = JSON.parseArray(content,GuessLikeBean.class);
                            if (list!=null && list.size()>0){
                                // After setNewData, guessList is the list handed to the adapter;
                                // the append path adds to guessList and only calls
                                // notifyDataSetChanged, so it relies on the adapter still showing
                                // that list.
                                if (pageIndex==1) {
                                    guessList = list;
                                    adapter.setNewData(guessList);
                                }else {
                                    guessList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                                // Both are finished because either a refresh or a load-more may
                                // have started this request.
                                mSmartRefresh.finishRefresh();
                                mSmartRefresh.finishLoadMore();
                                pageIndex++;
                            }else {
                                // An empty page after items exist means the end was reached; with
                                // no items at all the empty state is shown instead.
                                if (guessList!=null && guessList.size()>0)
                                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                                else showEmptyState(0,11,"");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // A parse failure is routed to the error path with a null call and id
                            // -1, so it ends the same way as a network error.
                            this.onError(null,e,-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The views are unbound once the screen is gone.
                        if (mSmartRefresh == null) return;
                        // With items already on screen, an error stops further load-more and
                        // closes both indicators; with none, the empty state is shown.
                        if (guessList!=null && guessList.size()>0) {
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                            mSmartRefresh.finishRefresh();
                            mSmartRefresh.finishLoadMore();
                        } else showEmptyState(0,11,"");
                    }
                });
    }

    /**
     * 处理广告
     * */
    private void loadAd(){
        // Nothing is requested unless the ad switch equals exactly 1.
        if (AppUtils.getAdSwitch(getContext())!=1) // 广告总开关
            return;
        AdLoader.getInstance(getActivity()).loadAdWithFallback(1,adWidth,new AdCallback(){
            @Override
            public void onRendered(View contentView) {
                super.onRendered(contentView);
                // The header is cleared first so a new rendering replaces any earlier ad instead
                // of being added beside it.
                if (headerView!=null){
                    headerView.removeAllViews();
                    headerView.addView(contentView);
                }
            }
            @Override
            public void onClosed() {
                super.onClosed();
                // Closing the ad empties the header but leaves it installed in the adapter.
                if (headerView!=null)
                headerView.removeAllViews();
            }
        });

    }

}
