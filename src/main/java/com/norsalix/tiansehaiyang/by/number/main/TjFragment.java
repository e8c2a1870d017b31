/*
 * Builds a recommendation screen once it is first shown: onLazyLoad runs onPreInit, initHeader and
 * initData in that order, because initData attaches the header view that initHeader inflates.
 * initHeader sizes the header parts from screen metrics and starts the banner request, and
 * initData sets up the grid adapter and pull-to-refresh before requesting the rank list and the
 * top ad. Network callbacks fill banners, bannerImages and rankList, which the banner and item
 * click handlers later index by position. Opening a product either starts a detail screen or shows
 * a dialog, and in the dialog case a native ad is rendered into it through adCallback, which
 * reaches the dialog through the productDialog field.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.BannerListActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.AdEventCallback;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressAdHelper;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressLoadListener;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseLazyLoadFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.BannerBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.RankBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.dialog.TaobaoJumpDialog;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.ArcLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a header (banner carousel, shortcut icons, top ad slot, title image) above a two-column
 * grid of rank items. It acts as its own click, banner-click and item-click listener, and its
 * onRefresh reloads only the rank list.
 */
public class TjFragment extends BaseLazyLoadFragment implements View.OnClickListener,
        OnBannerListener, OnItemClickListener, OnRefreshListener {

    /**
     * Takes no arguments; all setup happens later in onLazyLoad.
     */
    public static TjFragment newInstance() {
        return new TjFragment();
    }

    /**
     * Package-private because TjFragment_ViewBinding assigns this and the next two fields
     * directly; they are null again after unbind, which the callbacks check before touching them.
     */
    SmartRefreshLayout mSmartRefresh;

    RecyclerView mRecycler;

    FrameLayout moveTop;

    private View headerView;
    private Banner banner;
    /**
     * Image URLs handed to the banner at setup; it starts empty and is refilled on each successful
     * banner response.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Index-aligned with bannerImages, so the position passed to OnBannerClick selects the
     * matching bean.
     */
    private List<BannerBean> banners;
    private RelativeLayout adContainer;
    private TjAdapter adapter;

    /**
     * Holds the last non-empty response; an empty or failed reload leaves it unchanged, so the
     * grid keeps its previous items.
     */
    private List<RankBean> rankList;
    /**
     * Assigned only in openProduct when the jump type is 1, and replaced by a new dialog on each
     * such click.
     */
    private TaobaoJumpDialog productDialog;
    /**
     * Passed to renderAd in openProduct: a rendered ad view goes into the current product dialog,
     * while a dislike or render failure dismisses that dialog.
     */
    AdEventCallback adCallback = new AdEventCallback() {
        @Override
        protected void onRendered(View view) {
            super.onRendered(view);
            productDialog.showAdView(view);
        }

        @Override
        protected void onDislikeSelected() {
            super.onDislikeSelected();
            productDialog.dismissAndClean();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            productDialog.dismissAndClean();
        }
    };

    private void loadTopAd() {
        // The top ad loads only when the switch equals exactly 1.
        if (AppUtils.getAdSwitch(getContext()) != 1) {
            return;
        }
        // Requests an ad 94% of the screen wide; for a 1080 px screen that is 1015.2, truncated to
        // 1015 by the int cast.
        AdLoader.getInstance(getActivity()).loadAd(0, 1, (int) (screenWidth * 0.94), new AdCallback() {
            @Override
            public void onRendered(View view) {
                super.onRendered(view);
                if (adContainer != null) {
                    // Clearing first keeps at most one ad in the container when onRendered fires
                    // more than once.
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }
            }

            @Override
            public void onClosed() {
                super.onClosed();
                if (adContainer != null)
                    adContainer.removeAllViews();
            }
        });
    }

    private void loadBanners() {
        ApiClient.getBanners(new ResponseCallback() {
            @Override
            public void onFailure(int code, Exception ex) {
                // The views are unbound once the screen is gone.
                if (mSmartRefresh == null) return;
                mSmartRefresh.finishRefresh();
                // The banner is hidden only if no images were ever loaded; a failed reload keeps
                // the carousel already shown.
                if (bannerImages == null || bannerImages.size() <= 0) {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    List<BannerBean> list = JSON.parseArray(result, BannerBean.class);
                    // An empty or null list is treated the same as a failed request.
                    if (list != null && list.size() > 0) {
                        banners = list;
                        // Reuses the existing list object, dropping old URLs so each refresh shows
                        // only the latest banners.
                        if (bannerImages == null) {
                            bannerImages = new ArrayList<>();
                        } else {
                            bannerImages.clear();
                        }
                        for (BannerBean bean : banners) {
                            // One URL per bean in the same order, which keeps positions aligned
                            // with banners.
                            bannerImages.add(bean.getBicon());
                        }
                        banner.setImages(bannerImages);
                        banner.start();
                        mSmartRefresh.finishRefresh();

                    } else {
                        // Routes through onFailure with code -1 and no exception so the refresh
                        // and visibility handling stays in one place.
                        onFailure(-1, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error also ends up in onFailure, stopping the refresh spinner or
                    // hiding the banner.
                    onFailure(-1, e);
                }
            }
        });
    }

    private void loadRankList() {
        ApiClient.getRankList(7, new ResponseCallback() {
            @Override
            public void onFailure(int code, Exception ex) {
                // The empty state is shown only when nothing is displayed yet; otherwise just the
                // refresh spinner is stopped.
                if (rankList == null || rankList.size() <= 0) {
                    showEmptyState(0, 11, "");
                } else {
                    if (mSmartRefresh != null)
                        mSmartRefresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    List<RankBean> rank = JSON.parseArray(result, RankBean.class);
                    if (rank != null && rank.size() > 0) {
                        rankList = rank;
                        // Replaces the adapter's data with the new list; onItemClick reads the
                        // same list by position.
                        adapter.setNewData(rankList);
                        // Marks the list as complete, so the enabled load-more footer reports no
                        // more data instead of requesting another page.
                        mSmartRefresh.setNoMoreData(true);

                    } else {
                        if (rankList == null || rankList.size() <= 0)
                            showEmptyState(0, 11, "");
                    }
                    // Reached on every parsed response, empty or not, so the spinner always stops
                    // after a pull-to-refresh.
                    if (mSmartRefresh != null)
                        mSmartRefresh.finishRefresh();

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        // Positions come from bannerImages, which is built from banners in the same order.
        BannerBean banner = banners.get(position);
        if (banner != null) {
            int type = banner.getBtype();
            // Type 0 opens links as a URL; 1 parses shops as a WareBean and opens its detail
            // screen; 2 opens a banner list whose section id comes from links; 3 opens links only
            // if non-empty; any other type does nothing.
            switch (type) {
                //0外部链接
                case 0:
                    AppUtils.openUrl(getContext(), banner.getLinks());
                    break;
                //1商品
                case 1:
                    String shops = banner.getShops();
                    if (TextUtils.isEmpty(shops)) return;
                    WareBean ware = JSON.parseObject(shops, WareBean.class);
                    if (ware != null) {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        // The parsed bean is serialized again so DetailActivity receives it in the
                        // same JSON form as openProduct sends.
                        intent.putExtra("data", JSON.toJSONString(ware));
                        startActivity(intent);
                    }

                    break;
                case 2:
                    Intent intent = new Intent(getContext(), BannerListActivity.class);
                    // Here links must hold a decimal integer, since Integer.parseInt throws on
                    // anything else.
                    intent.putExtra("section", Integer.parseInt(banner.getLinks()));
                    intent.putExtra("title", banner.getBname());
                    startActivity(intent);

                    break;
                case 3:
                    String links = banner.getLinks();
                    if (TextUtils.isEmpty(links)) return;
                    AppUtils.openUrl(getContext(), links);
                    break;
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Shortcut ids map either to MaterialActivity with a fixed material id and a localized
        // title, or to a dedicated activity for the c entries.
        if (id == R.id.tj_ic_a) {
            openMaterial("3786", getString(R.string.tj_ic_ta));
        } else if (id == R.id.tj_ic_b) {
            openMaterial("9660", getString(R.string.tj_ic_tb));
        } else if (id == R.id.tj_ic_c) {
            startActivity(new Intent(getContext(), NineActivity.class));
        } else if (id == R.id.tj_ic_d) {
            startActivity(new Intent(getContext(), MiaoshaActivity.class));
        } else if (id == R.id.tj_dy_a) {
            openMaterial("4093", getString(R.string.tj_dy_ta));
        } else if (id == R.id.tj_dy_b) {
            openMaterial("4092", getString(R.string.tj_dy_tb));
        } else if (id == R.id.tj_dy_c) {
            startActivity(new Intent(getContext(), BabyActivity.class));
        } else if (id == R.id.tj_dy_d) {
            openMaterial("4094", getString(R.string.tj_dy_tc));
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Any exception while reading or converting the item, such as an out-of-range position, is
        // logged and the click is ignored.
        try {
            if (rankList != null) {
                RankBean bean = rankList.get(position);
                if (bean != null) {
                    // RankBean.parse produces the WareBean that openProduct shows or forwards.
                    openProduct(RankBean.parse(bean));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tuijian;
    }

    @Override
    protected View getBackTopView() {
        // Lets the base class attach its back-to-top behavior to this bound view.
        return moveTop;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        // Uses mRecycler, so the views must already be bound when initHeader runs.
        setupBackTop(mRecycler);

        // Inflated without a parent; it only joins the hierarchy when initData makes it the
        // adapter header.
        headerView = getLayoutInflater().inflate(R.layout.tj_header, null);
        ArcLayout arcLayout = findView(headerView, R.id.tj_head_arc_layout);
        // The arc is a seventh of the screen height; a 1920 px tall screen gives 274 px.
        int arc = screenHeight / 7;
        arcLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arc));

        banner = findView(headerView, R.id.tj_loop_banner);
        // The banner is 95% of the screen wide and 2.5 units tall, with a fifth of a unit above
        // and below; if unitSize were 200 that gives 500 px height and 40 px margins.
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                (int) (screenWidth * 0.95),
                (int) (unitSize * 2.5)
        );
        bannerParams.setMargins(0, unitSize / 5, 0, unitSize / 5);
        bannerParams.gravity = Gravity.CENTER_HORIZONTAL;
        banner.setLayoutParams(bannerParams);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setBannerAnimation(Transformer.Default);
        // Starts with the empty list; loadBanners supplies the URLs once the response arrives.
        banner.setImages(bannerImages);
        banner.setOnBannerListener(this);
        loadBanners();

        // Icons are square at 80% of a unit, e.g. 160 px when unitSize is 200.
        int iconSize = (int) (unitSize * 0.8);
        TextView tjIcA = findView(headerView, R.id.tj_ic_a);
        // setIconDrawable also registers this fragment as click listener, so the four tj_ic views
        // need no separate call like the tj_dy views below.
        setIconDrawable(tjIcA, R.mipmap.ic_sec_a, iconSize);
        TextView tjIcB = findView(headerView, R.id.tj_ic_b);
        setIconDrawable(tjIcB, R.mipmap.ic_sec_b, iconSize);
        TextView tjIcC = findView(headerView, R.id.tj_ic_c);
        setIconDrawable(tjIcC, R.mipmap.ic_sec_c, iconSize);
        TextView tjIcD = findView(headerView, R.id.tj_ic_d);
        setIconDrawable(tjIcD, R.mipmap.ic_sec_d, iconSize);
        findView(headerView, R.id.tj_dy_a).setOnClickListener(this);
        findView(headerView, R.id.tj_dy_b).setOnClickListener(this);
        findView(headerView, R.id.tj_dy_c).setOnClickListener(this);
        findView(headerView, R.id.tj_dy_d).setOnClickListener(this);


        // Stays empty until loadTopAd renders an ad into it.
        adContainer = findView(headerView,R.id.tj_adv_content);
        ImageView title = findView(headerView,R.id.tj_title_img);
        // The title image takes half the screen width and is centered with a quarter-unit margin
        // above and below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth/2,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0,unitSize/4,0,unitSize/4);
        title.setLayoutParams(layoutParams);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The order matters: initData attaches headerView, which initHeader creates.
        onPreInit();
        initHeader();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        // rankList is still null on first load; data arrives later through setNewData.
        adapter = new TjAdapter(R.layout.main_item, rankList);
        adapter.setAnimationFirstOnly(true);
        adapter.setHeaderView(headerView);
        // Keeps the header visible while the empty view is shown, so banners and shortcuts remain
        // usable with no rank items.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mSmartRefresh));
        adapter.setOnItemClickListener(this);

        mSmartRefresh.setEnableRefresh(true);
        // No load-more listener is registered here; the footer is marked as having no more data
        // after the first successful load.
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(this);

        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        // Two rank items per row, with the header row above them.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(adapter);

        // The loading state stays until the rank callbacks replace it with items or the empty
        // state.
        showLoading(11, "");

        // Both requests start only after the adapter is attached, so the rank callback can call
        // setNewData on it.
        loadRankList();
        loadTopAd();
    }

    /**
     * Loads each banner URL with Glide through RoundedCornerTransform; its one-argument
     * constructor keeps whatever radius is currently shared.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is one of the URL strings from bannerImages, so toString yields the URL itself.
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCornerTransform(context));
            Glide.with(context)
                    .load(path.toString())
                    .apply(options)
                    .into(imageView);
        }
    }

    private void setIconDrawable(TextView tv, int resId, int iconSize) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the bounds already set, so without this the icon would
        // have no size.
        drawable.setBounds(0, 0, iconSize, iconSize);
        // Puts 10 px between the icon above and the text below.
        tv.setCompoundDrawablePadding(10);
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setOnClickListener(TjFragment.this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The rank callbacks finish the refresh animation when the response or failure arrives.
        loadRankList();
    }

    /**
     * MaterialActivity receives the material id under "mid" and the screen title under "title".
     */
    private void openMaterial(String mid, String title) {
        Intent intent = new Intent(getContext(), MaterialActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void openProduct(WareBean ware) {
        // Jump type 1 shows the in-app dialog; any other value opens DetailActivity for a result.
        if (AppUtils.getJumpType(getContext()) == 1) {
            productDialog = new TaobaoJumpDialog(getActivity(), ware);
            productDialog.show();

            // Unlike loadTopAd, which needs exactly 1, any switch value other than 0 lets this ad
            // load.
            if (AppUtils.getAdSwitch(getContext()) == 0) return;
            NativeExpressAdHelper.getInstance(getActivity())
                    .loadAd(0, 1, (int) (screenWidth * 0.8), new NativeExpressLoadListener() {
                        @Override
                        protected void onAdsLoaded(List<TTNativeExpressAd> ads) {
                            if (ads == null || ads.size() <= 0)
                                return;

                            // Only the first returned ad is rendered; any others are ignored.
                            TTNativeExpressAd ad = ads.get(0);
                            if (ad == null)
                                return;

                            // Rendering reports through adCallback, which places the view into the
                            // dialog just shown.
                            NativeExpressAdHelper.getInstance(getActivity())
                                    .renderAd(ad, adCallback);
                        }

                        @Override
                        protected void onLoadFailed() {
                        }
                    });
        } else {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(ware));
            // The same code 2019 is sent both as an extra and as the request code of the result.
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        }
    }
}
