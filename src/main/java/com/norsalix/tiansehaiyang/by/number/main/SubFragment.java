/*
 * Shows one category's wares as a two-column list with pull-to-refresh and paging. The list's
 * header holds a banner ad slot and a four-column subcategory grid. onLazyLoad runs readArguments,
 * initViews and initData in that order, because the adapters need the subcategories and header
 * views that the first two steps create. Refresh, load-more and subcategory taps all go through
 * loadRank, which shares page and subcid with them and fills rankList. Tapping a ware opens either
 * a dialog with an optional native ad or DetailActivity, depending on an app setting.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.AdEventCallback;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressAdHelper;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressLoadListener;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseLazyLoadFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.DtkCat;
import com.norsalix.tiansehaiyang.by.number.core.bean.DtkSubcat;
import com.norsalix.tiansehaiyang.by.number.core.bean.RankBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.dialog.TaobaoJumpDialog;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * These three fields are package-private because SubFragment_ViewBinding assigns them from the
     * layout. They are null before that binding runs and again after it unbinds.
     */
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;
    /**
     * subcatRecycler, headerLayout and adContainer are built in initViews rather than bound from
     * the layout. headerLayout then becomes listAdapter's header.
     */
    private RecyclerView subcatRecycler;
    private LinearLayout headerLayout;
    private RelativeLayout adContainer;
    private SubListAdapter listAdapter;
    private SubcatAdapter subcatAdapter;
    /**
     * Null until the first successful page arrives. Page 1 replaces it and later pages are
     * appended to it, and itemClickListener indexes into it by adapter position.
     */
    private List<RankBean> rankList;
    /**
     * Read from the "cat" argument that newInstance writes. loadRank calls cat.getCid(), so the
     * fragment needs that argument before its first load.
     */
    private DtkCat cat;
    private List<DtkSubcat> subcats;
    /**
     * page is the next page to request, 30 wares per request. It starts at 1, returns to 1 on
     * refresh or a subcategory tap, and rises by one only after a non-empty page arrives.
     */
    private int page = 1, pageSize = 30;
    /**
     * This stays empty when the category has no subcategories; otherwise readArguments sets it to
     * the first one.
     */
    private String subcid = "";

    /**
     * Holds the most recent dialog opened by openWare. adListener acts on whichever dialog is
     * stored here when its callbacks arrive.
     */
    private TaobaoJumpDialog wareOpener;

    /**
     * Handles taps on wares; the subcategory grid uses onItemClick instead. Any exception, such as
     * a position outside rankList, is printed and the tap is ignored.
     */
    private OnItemClickListener itemClickListener = (adapter, view, position) -> {
        try {
            if (rankList != null) {
                RankBean bean = rankList.get(position);
                if (bean != null) {
                    openWare(RankBean.parse(bean));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };


    /**
     * The banner loads only when the ad switch reads exactly 1. A rendered ad replaces whatever
     * adContainer held and makes it visible, and closing the ad empties and hides the container.
     */
    private void loadBanner() {
        if (AppUtils.getAdSwitch(getContext()) != 1) return;

        AdLoader.getInstance(getActivity()).loadAd(1, 1, screenWidth, new AdCallback() {
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onClosed() {
                super.onClosed();

                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRendered(View view) {
                super.onRendered(view);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests the current page for cat and subcid. An empty or unparsable answer is routed to
     * onFailure(-1, ...), so both the failure path and the empty path end refresh and load-more in
     * the same way.
     */
    private void loadRank() {
        // An answer counts only while its page and subcategory are still the ones asked for; a
        // later tap or refresh makes it stale.
        final int reqPage = page;
        final String reqSubcid = subcid;
        ApiClient.getRankList(page, pageSize, cat.getCid() + "", subcid, new ResponseCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // With no wares listed, the empty view appears. With wares already listed, a
                // failure ends load-more as having no more data, and onItemClick is the only place
                // here that calls setNoMoreData(false) again.
                if (reqPage != page || !reqSubcid.equals(subcid)) return;
                try {
                    if (rankList == null || rankList.size() <= 0) {
                        showEmptyState(0, 11, "");
                        mSmartRefresh.finishRefresh();
                    } else {
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (reqPage != page || !reqSubcid.equals(subcid)) return;
                try {
                    JSONObject object = JSON.parseObject(data, Feature.InitStringFieldAsEmpty);
                    if (object != null && object.containsKey("list")) {
                        String listData = object.getString("list");
                        if (!TextUtils.isEmpty(listData)) {
                            List<RankBean> beans = JSON.parseArray(listData, RankBean.class);
                            if (beans != null && beans.size() > 0) {

                                // Thanks to the stale check above, page still equals reqPage here,
                                // so page 1 means this answer starts a fresh list.
                                if (page == 1) {
                                    rankList = beans;
                                    listAdapter.setNewData(rankList);
                                } else {
                                    rankList.addAll(beans);
                                    listAdapter.notifyDataSetChanged();
                                }

                                mSmartRefresh.finishRefresh();
                                mSmartRefresh.finishLoadMore();
                                // page advances only here, so after a failure or an empty answer
                                // it still names the page that was asked for.
                                page++;

                                return;
                            }
                        }
                    }

                    // no usable list in the response; on page 1 the old wares go too
                    if (page == 1 && rankList != null) {
                        rankList.clear();
                        listAdapter.notifyDataSetChanged();
                    }
                    // The stale check in onFailure passes again because page and subcid are
                    // unchanged. An empty page 1 has just cleared rankList, so the empty state is
                    // shown.
                    onFailure(-1, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        // There is no bounds check here; position comes from subcatAdapter, whose data is subcats.
        // Resetting page and the no-more-data flag makes the next answer replace the list. Answers
        // still in flight for the old subcategory fail the stale check in loadRank.
        subcid = subcats.get(position).getSubcid();

        page = 1;
        mSmartRefresh.setNoMoreData(false);
        loadRank();
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_sub;
    }

    @Override
    protected void initData() {
        super.initData();
        // subcats and the header views must already exist at this point, which onLazyLoad ensures
        // by running readArguments and initViews first.
        subcatAdapter = new SubcatAdapter(R.layout.sub_cat_item, subcats);
        subcatAdapter.setAnimationFirstOnly(true);
        subcatAdapter.setHeaderWithEmptyEnable(false);
        subcatAdapter.setOnItemClickListener(this);

        subcatRecycler.setHasFixedSize(true);
        subcatRecycler.setNestedScrollingEnabled(false);
        subcatRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        subcatRecycler.setAdapter(subcatAdapter);

        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);

        listAdapter = new SubListAdapter(R.layout.main_item, rankList);
        listAdapter.setAnimationFirstOnly(true);
        // Keeps the header, with the banner and the subcategory grid, shown alongside the empty
        // view, so a subcategory with no wares can still be left by tapping another.
        listAdapter.setHeaderWithEmptyEnable(true);
        listAdapter.setHeaderView(headerLayout);
        listAdapter.setEmptyView(createEmptyView(mSmartRefresh));
        listAdapter.setOnItemClickListener(itemClickListener);

        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(listAdapter);

        // The loading state stays until the first loadRank answer ends refresh; the banner request
        // starts after the list request.
        showLoading(11, "");

        loadRank();

        loadBanner();
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        if (getArguments() != null) {
            // Each step tolerates a missing value: without arguments cat stays null, and without
            // subcategories subcid keeps its empty default.
            cat = (DtkCat) getArguments().getSerializable("cat");
        }

        if (cat != null) {
            subcats = cat.getSubcategories();
        }

        if (subcats != null && subcats.size() > 0) {
            subcid = subcats.get(0).getSubcid();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // setupBackTop receives mRecycler, so the layout views must already be bound when
        // initViews runs.
        setupBackTop(mRecycler);

        // list header: banner ad container above the subcategory grid
        headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        adContainer = new RelativeLayout(getContext());
        // Both header children are as wide as the screen and only as tall as their content.
        headerLayout.addView(adContainer, new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        subcatRecycler = new RecyclerView(getContext());
        headerLayout.addView(subcatRecycler, new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        readArguments();
        initViews();
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 for the current subcategory, and the first good answer then
        // replaces rankList.
        page = 1;
        loadRank();
    }

    public static SubFragment newInstance(DtkCat cat) {

        SubFragment fragment = new SubFragment();
        Bundle args = new Bundle();

        // This key must match the "cat" key that readArguments reads.
        args.putSerializable("cat", cat);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After each good answer page already points past the last page loaded, so load-more just
        // requests it.
        loadRank();
    }

    private void openWare(WareBean bean) {

        // Jump type 1 shows the dialog. Unless the ad switch reads 0, it also loads a native ad
        // 80% of the screen width (1080 px gives 864) and renders only the first ad returned. Any
        // other jump type opens DetailActivity with the ware as JSON, passing 2019 both as an
        // extra and as the request code.
        if (AppUtils.getJumpType(getContext()) == 1) {
            wareOpener = new TaobaoJumpDialog(getActivity(), bean);
            wareOpener.show();
            if (AppUtils.getAdSwitch(getContext()) == 0) return;
            NativeExpressAdHelper.getInstance(getActivity()).loadAd(0, 1, (int) (screenWidth * 0.8), new NativeExpressLoadListener() {
                @Override
                protected void onAdsLoaded(List<TTNativeExpressAd> ads) {
                    if (ads != null && ads.size() > 0) {
                        TTNativeExpressAd infoAd = ads.get(0);
                        if (infoAd == null) return;
                        NativeExpressAdHelper.getInstance(getActivity()).renderAd(infoAd, adListener);
                    }
                }

                @Override
                protected void onLoadFailed() {

                }
            });
        } else {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(bean));
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        }
    }

    /**
     * Each callback uses wareOpener as it is when the callback runs. A dislike or a failed render
     * closes that dialog and cleans it up.
     */
    AdEventCallback adListener = new AdEventCallback() {

        @Override
        protected void onRendered(View view) {
            super.onRendered(view);
            wareOpener.showAdView(view);
        }

        @Override
        protected void onDislikeSelected() {
            super.onDislikeSelected();
            wareOpener.dismissAndClean();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            wareOpener.dismissAndClean();
        }
    };
}
