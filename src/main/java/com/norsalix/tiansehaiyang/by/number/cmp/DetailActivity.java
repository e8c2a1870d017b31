/*
 * Shows one product's detail screen in a single RecyclerView. Two inflated views sit above a paged
 * list of recommended items as adapter headers: headView holds the carousel, price, coupon, shop
 * and ad, and wimgView holds the expandable detail images. The product comes in either as JSON in
 * the "data" extra or as an id in "sid". loadDetail merges it with a locally cached detail record,
 * and fetchDtkDetail fills in the rest from the network and writes it back to the cache. The field
 * `ware` is the shared product state that nearly every handler reads, and it is saved as browse
 * history. Scrolling drives the title bar's fade and which title tab is checked, while purchase
 * and share first obtain converted links.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.DetailSameAdapter;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.ImageAdapter;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.api.convert.ConvertApi;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.GuessLikeBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.convert.ConvertBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.convert.DtkDetailBean;
import com.norsalix.tiansehaiyang.by.number.core.repository.CollectRepository;
import com.norsalix.tiansehaiyang.by.number.core.db.DtkDetailCache;
import com.norsalix.tiansehaiyang.by.number.core.dialog.LoadingDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.ShareDialog;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.clipboard.ClipboardHelper;
import com.norsalix.tiansehaiyang.by.number.core.http.CallbackAdapter;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ConvertCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.DetailCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.stats.AdCodeReporter;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.BannerImageLoader;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.DialogListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener,
        OnItemClickListener, OnLoadMoreListener {

    /**
     * Title-bar and bottom-bar views used by the handlers below; none of them is assigned in this
     * class.
     */
    ImageView mBack;
    LinearLayout headLayout;
    FrameLayout moveTop;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout btmLayout;
    TextView mCollect;
    TextView mShare;
    TextView mPurchase;
    View placeholdView;
    ImageView backb;
    RadioButton bbRb;
    RadioButton tjRb;
    RadioButton xqRb;

    /**
     * The product shown; it stays null when the screen is opened by id alone, until a cached or
     * fetched detail is parsed into it.
     */
    private WareBean ware;
    /**
     * Detail record from DtkDetailCache or from the network; it supplies images, detail pictures
     * and shop scores that `ware` may lack.
     */
    private DtkDetailBean detailBean;
    /**
     * Product id from the "sid" extra; loadDetail prefers it over ware.getSid() when both exist.
     */
    private String sid;

    /**
     * Next page of recommendations to request; it starts at 1 and advances only after a non-empty
     * page arrives.
     */
    private int page = 1;
    private int pageSize = 50;
    private CollectRepository wareStore;
    private DtkDetailCache detailCache;
    private View headView;
    private View emptyView;
    private View wimgView;
    private DetailSameAdapter sameAdapter;
    /**
     * Null until the first non-empty recommendation page; page 1 replaces it and later pages
     * append to it.
     */
    private List<GuessLikeBean> guessList;
    private RelativeLayout loopLayout;
    private Banner banner;
    private TextView indicatorText;
    /**
     * Images the carousel shows, and the total in the "n/total" indicator; refreshBanner swaps in
     * the product's own list.
     */
    private List<String> smallImages = new ArrayList<>();
    private TextView infoTitle;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView salesText;
    private TextView rebateText;
    private ImageView shopIcon;
    private TextView shopNameText;
    private TextView shopCityText;
    private TextView descGradeText;
    private TextView descLevelText;
    private TextView serviceGradeText;
    private TextView serviceLevelText;
    private TextView shipGradeText;
    private TextView shipLevelText;
    private TextView couponText;
    private ImageView advBgView;
    private RelativeLayout advContentLayout;
    private CheckBox loadCheckBox;
    private RecyclerView moreRecycler;
    /**
     * Detail picture URLs for the inner image list; null until a detail record with pictures is
     * applied.
     */
    private List<String> detailPics;
    private ImageAdapter imageAdapter;
    private LoadingDialog loader;

    /**
     * Total vertical offset of the main list in pixels, built only by summing dy in onScrolled;
     * the tab jumps subtract it to compute relative scroll distances.
     */
    private int scrollY;
    /**
     * Last title-bar alpha on a 0–255 scale, used as the start value of the next alpha animation
     * so successive jumps stay continuous.
     */
    private int headerAlpha = 0;

    /**
     * Dispatches clicks by view id for the two back icons, the bottom-bar buttons, the back-to-top
     * button and the three title tabs.
     */
    public void onClicked(View v) {
        int id = v.getId();
        if (id == R.id.detail_back || id == R.id.detail_backb) {
            onBackPressed();

        } else if (id == R.id.detail_btm_collect) {
            // 收藏/取消收藏
            boolean collected = ware.isCollected();
            // The flag flips in memory first so refreshCollectState shows the new state at once;
            // the store is then updated by sid with the same value.
            ware.setCollected(!collected);
            refreshCollectState();
            wareStore.updateCollected(ware.getSid(), !collected, null);
            // 上报
            AdCodeReporter.reportGroup50000(2, ware.getSid());

        } else if (id == R.id.detail_btm_share) {
            // 分享
            share();
            AdCodeReporter.reportGroup50000(3, ware.getSid());

        } else if (id == R.id.detail_btm_purchase) {
            // 购买
            openCoupon();
            AdCodeReporter.reportGroup50000(1, ware.getSid());

        } else if (id == R.id.detail_move_top) {
            // 返回顶部
            bbRb.setChecked(true);
            // The first tab is checked directly, because a smooth scroll fires onScrolled and the
            // listener would otherwise switch tabs only gradually.
            mRecyclerView.smoothScrollToPosition(0);

        } else if (id == R.id.detail_title_bb) {
            // 定位宝贝
            bbRb.setChecked(true);
            mRecyclerView.smoothScrollToPosition(0);

        } else if (id == R.id.detail_title_xq) {
            // 详情定位
            mRecyclerView.smoothScrollBy(0, headView.getHeight() - scrollY);

        } else if (id == R.id.detail_title_tj) {
            // 推荐定位
            mRecyclerView.smoothScrollBy(0, headView.getHeight() + wimgView.getHeight() - scrollY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initSizes() {
        super.initSizes();

        // Both extras are optional; if "data" is missing or empty, `ware` stays null and
        // loadDetail falls back to the "sid" id.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("data")) {
                String jsonData = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(jsonData)) {
                    ware = JSON.parseObject(jsonData, WareBean.class);
                }
            }
            if (intent.hasExtra("sid")) {
                sid = intent.getStringExtra("sid");
            }
        }

        // The store and cache opened here are closed in onDestroy.
        wareStore = new CollectRepository();
        detailCache = new DtkDetailCache();
    }

    @Override
    protected void initViews() {
        super.initViews();

        int height;
        // 返回区域
        height = (int) (layoutWidth * 0.6);
        int space = layoutWidth / 6;
        RelativeLayout.LayoutParams backIcoParams = new RelativeLayout.LayoutParams(height, height);
        // The top margin adds layoutHeight, the same height given to the placeholder strip below,
        // so the icon sits under that strip.
        backIcoParams.setMargins(space * 2, layoutHeight + space, 0, space);
        mBack.setLayoutParams(backIcoParams);

        // 占位区
        LinearLayout.LayoutParams placeholdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
        placeholdView.setLayoutParams(placeholdParams);

        RelativeLayout.LayoutParams backIcobParams = new RelativeLayout.LayoutParams(height, height);
        // The second back icon has the same size but no layoutHeight offset.
        backIcobParams.setMargins(space * 2, space, 0, space);
        backb.setLayoutParams(backIcobParams);

        // 切换按钮
        bbRb.setText("宝贝");
        xqRb.setText("详情");
        tjRb.setText("推荐");

        layoutBackTop();

        // The two header views must exist before initData, which adds them to the adapter and
        // reads their heights while scrolling.
        initHeadView();
        initImageView();
        initBottomBar();
    }

    @Override
    protected void initData() {
        super.initData();

        // The main list holds the header views, the recommendations and the empty view; its scroll
        // listener drives the title bar.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(headerScrollListener);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        Drawable divider = getResources().getDrawable(R.drawable.list_divider);
        itemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(itemDecoration);

        emptyView = createEmptyView(mRefreshLayout);
        showLoading(10, "");

        createFooterView();

        // guessList is still null here; the adapter gets real items later through setNewData in
        // loadGuessLike.
        sameAdapter = new DetailSameAdapter(R.layout.detail_same_item, guessList);
        sameAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        sameAdapter.setAnimationFirstOnly(true);
        sameAdapter.setOnItemClickListener(this);
        // Keeps the headers visible while the empty view is shown, so a product with no
        // recommendations still displays its details.
        sameAdapter.setHeaderWithEmptyEnable(true);
        // Header order matters: the tab jumps and the scroll thresholds assume headView comes
        // first and wimgView second.
        sameAdapter.addHeaderView(headView);
        sameAdapter.addHeaderView(wimgView);
        sameAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(sameAdapter);

        // 刷新
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin equals the bottom bar's height set in initBottomBar, so the list ends
        // above the bar.
        params.setMargins(0, 0, 0, layoutWidth);
        mRefreshLayout.setLayoutParams(params);

        // 显示
        loadDetail();
        loadAdvert();
    }

    private void initHeadView() {
        headView = getLayoutInflater().inflate(R.layout.layout_detail_head, null);

        RelativeLayout.LayoutParams params;
        int width;
        int height;
        int margin;

        // All of these lookups are inside the inflated head view, not the activity layout.
        loopLayout = findView(headView, R.id.detail_loop_layout);
        banner = findView(headView, R.id.detail_loop_banner);

        indicatorText = findView(headView, R.id.detail_loop_indicator);
        infoTitle = findView(headView, R.id.detail_info_title);
        priceText = findView(headView, R.id.detail_info_price);
        originalPriceText = findView(headView, R.id.detail_info_sprice);
        salesText = findView(headView, R.id.detail_info_sales);
        rebateText = findView(headView, R.id.detail_info_fanli);

        shopIcon = findView(headView, R.id.detail_info_shop_icon);
        shopNameText = findView(headView, R.id.detail_info_shop_name);
        shopCityText = findView(headView, R.id.detail_info_shop_city);
        descGradeText = findView(headView, R.id.detail_shop_desc_grade);
        descLevelText = findView(headView, R.id.detail_shop_desc_level);
        serviceGradeText = findView(headView, R.id.detail_shop_serv_grade);
        serviceLevelText = findView(headView, R.id.detail_shop_serv_level);
        shipGradeText = findView(headView, R.id.detail_shop_post_grade);
        shipLevelText = findView(headView, R.id.detail_shop_post_level);

        couponText = findView(headView, R.id.detail_info_coupon);

        advBgView = findView(headView, R.id.detail_adv_bgview);
        advContentLayout = findView(headView, R.id.detail_adv_content);

        // 轮播图
        width = screenWidth;
        height = width;
        loopLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setOnPageChangeListener(this);
        // The carousel starts with an empty list; refreshBanner supplies the images once a product
        // is known.
        banner.setImages(smallImages);
        banner.start();
        // 当前页码
        width = layoutWidth;
        height = width;
        // The indicator is layoutWidth wide and half as tall, pinned bottom-right with a margin of
        // half a layoutWidth.
        params = new RelativeLayout.LayoutParams(width, height / 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        margin = layoutWidth / 2;
        params.setMargins(0, 0, margin, margin);
        indicatorText.setLayoutParams(params);
        GradientDrawable background = new GradientDrawable();
        // A semi-transparent dark fill; a 100 px corner radius gives the indicator rounded pill
        // ends.
        background.setColor(Color.parseColor("#50000000"));
        float radius = 100f;
        background.setCornerRadius(radius);
        indicatorText.setBackground(background);
        // 宝贝标题
        infoTitle.setText("");
        // Replaces the title's text-selection menu with the select-all and copy items that
        // selectCallback handles.
        infoTitle.setCustomSelectionActionModeCallback(selectCallback);
        // 店铺logo
        width = layoutWidth / 3;
        height = width;
        shopIcon.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // 店铺券
        width = (int) (screenWidth * 0.9);
        // The coupon view keeps a 54:10 ratio at 90% of the screen width; e.g. a 1080 px screen
        // gives 972 × 180.
        height = width * 10 / 54;
        margin = layoutWidth / 5;
        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0, margin, 0, margin);
        couponText.setLayoutParams(params);
        couponText.setText("");
        // The left padding pushes the coupon text right, past the start of the view's background.
        couponText.setPadding(layoutWidth, 0, 0, 0);
        couponText.setOnClickListener(this);
    }

    private void initBottomBar() {
        FrameLayout.LayoutParams params;
        LinearLayout.LayoutParams childParams;
        int shareWidth;
        int shareHeight;
        int innerSize;
        Drawable icon;
        int left;
        int right;

        // The bottom bar is layoutWidth tall and pinned to the bottom, matching the list's bottom
        // margin set in initData.
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, layoutWidth);
        params.gravity = Gravity.BOTTOM;
        btmLayout.setLayoutParams(params);

        // The share and purchase buttons are each 35% of the screen width and 0.8 layoutWidth
        // tall; their icons are a third of layoutWidth square.
        left = (int) (screenWidth * 0.35);
        shareWidth = left;
        shareHeight = (int) (layoutWidth * 0.8);
        innerSize = layoutWidth / 3;

        // 收藏按钮
        refreshCollectState();

        // 分享按钮
        childParams = new LinearLayout.LayoutParams(shareWidth, shareHeight);
        childParams.gravity = Gravity.CENTER_VERTICAL;
        mShare.setLayoutParams(childParams);

        icon = getResources().getDrawable(R.mipmap.ic_d_share);
        icon.setBounds(0, 0, innerSize, innerSize);
        // The span covers chars 0–4, the word "icon", which CenteredImageSpan draws as the drawable. The
        // two spaces after it remain as a gap. If this placeholder's length changes, the span end
        // must change with it.
        SpannableString shareText = new SpannableString("icon  " + getString(R.string.detail_share));
        shareText.setSpan(new CenteredImageSpan(icon), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mShare.setText(shareText);
        int color1 = getResources().getColor(R.color.yellow);
        int color2 = getResources().getColor(R.color.yellowb);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color1, color2});
        float radius = shareHeight, radius2 = 0;
        // Corner radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left;
        // only the left corners are rounded, so this button forms the left half of a pill.
        background.setCornerRadii(new float[]{radius, radius, radius2, radius2, radius2, radius2, radius, radius});
        mShare.setBackground(background);

        // 购买按钮
        right = layoutWidth / 3;
        childParams = new LinearLayout.LayoutParams(shareWidth, shareHeight);
        childParams.gravity = Gravity.CENTER_VERTICAL;
        // The purchase button's right margin keeps the pill off the screen edge.
        childParams.setMargins(0, 0, right, 0);
        mPurchase.setLayoutParams(childParams);

        icon = getResources().getDrawable(R.mipmap.ic_d_coupon);
        icon.setBounds(0, 0, innerSize, innerSize);
        SpannableString couponText = new SpannableString("icon  " + getString(R.string.detail_purchase));
        couponText.setSpan(new CenteredImageSpan(icon), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mPurchase.setText(couponText);
        int color3 = getResources().getColor(R.color.orange);
        int color4 = getResources().getColor(R.color.red);
        GradientDrawable background2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color3, color4});
        float radius3 = shareHeight, radius4 = 0;
        // The opposite half of the pill: only the top-right and bottom-right corners are rounded,
        // so the two adjacent buttons read as one shape.
        background2.setCornerRadii(new float[]{radius4, radius4, radius3, radius3, radius3, radius3, radius4, radius4});
        mPurchase.setBackground(background2);
    }

    private void initImageView() {
        wimgView = getLayoutInflater().inflate(R.layout.layout_detail_wimg, null);

        // Tapping the row toggles the checkbox, and the checkbox listener fetches or clears the
        // detail images.
        findView(wimgView, R.id.detail_info_load).setOnClickListener(this);
        loadCheckBox = findView(wimgView, R.id.detail_info_load_tag);
        int boxSize = (int) (layoutWidth * 0.4);
        RelativeLayout.LayoutParams sParams = new RelativeLayout.LayoutParams(boxSize, boxSize);
        sParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sParams.setMargins(0, 0, layoutWidth / 3, 0);
        loadCheckBox.setLayoutParams(sParams);
        loadCheckBox.setOnCheckedChangeListener(this);


        moreRecycler = findView(wimgView, R.id.detail_more_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);
        moreRecycler.setLayoutManager(llm);
        moreRecycler.setHasFixedSize(true);
        // Nested scrolling is off and auto-measure is on, so the inner list lays out at full
        // height inside the outer list instead of scrolling by itself.
        moreRecycler.setNestedScrollingEnabled(false);
        // detailPics is null at this point; pictures arrive through setNewData once a detail
        // record is applied.
        imageAdapter = new ImageAdapter(R.layout.detail_more_image_item, detailPics);
        imageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        imageAdapter.setAnimationFirstOnly(true);
        moreRecycler.setAdapter(imageAdapter);

        ImageView recommend = findView(wimgView, R.id.detail_same_title);
        // The recommendation title image is two fifths of the screen width, centred, with half a
        // layoutWidth above and below.
        int width = screenWidth * 2 / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, layoutWidth / 2, 0, layoutWidth / 2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        recommend.setLayoutParams(params);
    }

    /**
     * Tracks the main list's scroll to drive the back-to-top button, the title-bar fade and the
     * active title tab.
     */
    private RecyclerView.OnScrollListener headerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Runs on each scroll-state change: the back-to-top button appears only once the list
            // is at least two screen heights down.
            if (scrollY < 2 * screenHeight) {
                hideBackTop();

            } else {
                showBackTop();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // 记录总偏移量
            scrollY += dy;
            // 改变标题栏透明度
            updateHeaderAlpha(scrollY / 4);

            // 根据滑动距离切换标题按钮
            if (scrollY >= headView.getMeasuredHeight() + wimgView.getMeasuredHeight() - 3 * layoutWidth) {
                // The isChecked checks avoid setting a tab that is already checked on every scroll
                // frame.
                if (!tjRb.isChecked()) {
                    tjRb.setChecked(true);
                }

            } else if (scrollY >= headView.getMeasuredHeight() - 3 * layoutWidth) {
                if (!xqRb.isChecked()) {
                    xqRb.setChecked(true);
                }

            } else {
                if (!bbRb.isChecked()) {
                    bbRb.setChecked(true);
                }
            }
        }
    };

    /**
     * Near-edge values snap to the ends: 245 or more becomes 255 and 10 or less becomes 0, so the
     * bar ends fully shown or fully hidden.
     */
    private void updateHeaderAlpha(int alpha) {
        if (alpha >= 245) {
            alpha = 255;

        } else if (alpha <= 10) {
            alpha = 0;
        }

        if (alpha != 0 || alpha != 255) {
            // The back icon fades the opposite way to the title bar; e.g. moving from 0 to 150
            // takes the bar from 0 to 150 and the icon from 255 to 105.
            AlphaAnimation backAnimation = createAlphaAnimation(255 - headerAlpha, 255 - alpha);
            mBack.startAnimation(backAnimation);

            AlphaAnimation headAnimation = createAlphaAnimation(headerAlpha, alpha);
            headLayout.startAnimation(headAnimation);
        }

        // Stored so the next call starts its animations from this value.
        headerAlpha = alpha;
    }

    /**
     * Each call builds a new dialog and overwrites `loader`, so dismissLoading closes only the
     * most recent one.
     */
    private void initLoader() {
        loader = new LoadingDialog(this);
        loader.show();
    }

    // 保存浏览历史
    private void saveBrowseHistory() {
        // Looks up any stored record for this product by sid before `ware` overwrites it.
        WareBean store = wareStore.findFirst("sid", ware.getSid());
        if (store != null) {
            // Carries the saved collected flag over, because `ware` may have been built fresh from
            // the intent or the detail record.
            ware.setCollected(store.isCollected());
            if (TextUtils.isEmpty(ware.getCrslink())) {
                String crslink2 = store.getCrslink();
                // A stored short link is reused only when the current one is empty and the stored
                // value is non-empty, not the text "null", and starts with the expected short-link
                // prefix.
                if (!TextUtils.isEmpty(crslink2) && !crslink2.equals("null")) {
                    if (crslink2.startsWith("https://s.click.taobao.com")) {
                        ware.setCrslink(crslink2);
                    }
                }
            }
        }
        // Stamps the visit time in the "yyyy_MM_dd HH:mm:ss" pattern before saving.
        ware.setDtime(AppUtils.getCurrentDate("yyyy_MM_dd HH:mm:ss"));
        ware.setBrowsed(true);//只要打开过此页，就保存到本地
        wareStore.save(ware);

        // Runs after the collected flag may have been copied from the store, so the button shows
        // the saved state.
        refreshCollectState();
    }

    /**
     * Combines the intent product, the cached detail and the network into one `ware`, then fills
     * the header, carousel and recommendations.
     */
    private void loadDetail() {
        // The "sid" extra takes priority; the product's own id is used only when that extra is
        // absent or empty.
        String crsid = sid;
        if (TextUtils.isEmpty(crsid) && ware != null) {
            crsid = ware.getSid();
        }
        detailBean = detailCache.find(crsid);

        if (ware == null) {
            // With neither a product nor a cached detail there is nothing to show yet; the network
            // callback repeats these binding steps once data arrives.
            if (detailBean == null) {
                fetchDtkDetail(sid);
                return;

            } else {
                // The cached detail alone is enough to build the product.
                ware = DtkDetailBean.parse(detailBean);

                refreshBanner();
                bindWareInfo();
                loadGuessLike();
                saveBrowseHistory();
            }

        } else {
            if (detailBean != null) {
                // Cached values only fill gaps and never overwrite images the product already has.
                if (detailBean.getImgList() != null && ware.getSmallImages() == null) {
                    ware.setSmallImages(detailBean.getImgList());
                }

                if (detailBean != null && !TextUtils.isEmpty(detailBean.getImgs())
                        && TextUtils.isEmpty(ware.getSimgs())) {
                    ware.setSimgs(detailBean.getImgs());
                }
            }

            refreshBanner();
            bindWareInfo();
            loadGuessLike();
            saveBrowseHistory();
        }

        // 加载详情、店铺信息
        if (detailBean != null) {
            RealmList<String> detailPicList = detailBean.getDetailPicList();
            if (detailPicList != null && detailPicList.size() > 0) {
                detailPics = detailPicList.subList(0, detailPicList.size());
                imageAdapter.setNewData(detailPics);
                loadCheckBox.setChecked(true);
            }

        } else {
            // Reached only when the product came from the intent and nothing is cached, because
            // the no-product case returned early above.
            fetchDtkDetail(crsid);
            UmengEvents.reportDetail(this, crsid);
        }
    }

    // 转链购买
    private void openCoupon() {
        // The loader stays up in the direct-link branch until a later dismissLoading, such as the
        // one in onStop.
        initLoader();

        // A short link stored from an earlier conversion is opened directly with no network call.
        String crslink = ware.getCrslink();
        if (!TextUtils.isEmpty(crslink)) {
            openUrl(crslink);

        } else {
            String sid = ware.getSid();
            // On success the three returned links are kept on `ware`, opened, and written to the
            // store by sid so later visits skip conversion.
            ConvertApi.convert(sid, new ConvertCallback() {

                @Override
                public void onConvertSuccess(ConvertBean bean) {
                    String crtoken2 = bean.getTbk_pwd();
                    String crslink2 = bean.getCoupon_short_url();
                    String crllink2 = bean.getCoupon_click_url();

                    ware.setCrtoken(crtoken2);
                    ware.setCrslink(crslink2);
                    ware.setCrllink(crllink2);

                    // 跳转购买
                    openUrl(crslink2);
                    // 持久化存储
                    if (wareStore != null) {
                        wareStore.updateLinks(sid, crslink2, crllink2, crtoken2);
                    }

                    // Links without the expected short-link prefix are reported as an event.
                    if (!crslink2.startsWith("https://s.click.taobao.com")) {
                        UmengEvents.reportConvert(getApplicationContext(), sid, crslink2);
                    }
                }

                @Override
                public void onFailure(int code, Exception exception) {
                    // If conversion fails the user is sent to the plain shop link instead.
                    openShopLink();
                }
            });
            // 转换倒计时（防跳出）
            startCountdown(10, 0);

            ApiClient.report(1, sid);
        }
    }

    /**
     * 绑定数据
     */
    private void bindWareInfo() {
        // Safe to call before any product is known; it then does nothing.
        if (ware == null) {
            return;
        }
        // 宝贝标题
        int platform = ware.getMtype();
        // mtype 0 selects one platform icon; any other value selects the second icon.
        Drawable icon = getResources().getDrawable(platform == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        int size = layoutWidth;
        icon.setBounds(0, 0, size / 3, size / 3);
        CenteredImageSpan imageSpan = new CenteredImageSpan(icon, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The two leading spaces are placeholders: the first character is drawn as the platform
        // icon and the second stays as a gap.
        SpannableString titleText = new SpannableString("  " + ware.getSname());
        titleText.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoTitle.setText(titleText);
        // price
        float coupon = ware.getCoupon();
        // The shown price is the list price minus the coupon.
        float price = PriceUtils.subtract(ware.getSprice(), coupon);//券后价
        String nums = "券后价￥";
        SpannableStringBuilder pt = new SpannableStringBuilder(nums);
        String aprice = PriceUtils.format(price);
        pt.append(aprice);
        StyleSpan ptsBold = new StyleSpan(Typeface.BOLD);
        // The prefix is four characters, so index 3 is the currency sign; bold covers the sign and
        // the number.
        pt.setSpan(ptsBold, 3, pt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25, true);
        int end = aprice.indexOf(".");
        // Enlarges only the whole-number part; e.g. "19.90" has its point at 2, so the span covers
        // indices 4–6, "19"; with no point it runs to the end.
        pt.setSpan(sizeSpan, 4, end < 0 ? pt.length() : end + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(pt);
        String nprice = "" + (platform == 0 ? "淘宝" : "天猫") + "价:"
                + PriceUtils.format(coupon > 0 ? ware.getSprice() : ware.getSyprice());
        originalPriceText.setText(nprice);
        // setFlags replaces every paint flag, so anti-aliasing is set again next to
        // strike-through.
        originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        salesText.setText(ware.getSales() + "已购买");

        // With rebates on, a positive fcode shows the hint and a zero or negative one only clears
        // the text; with rebates off the view is removed from the layout.
        if (AppUtils.isRebateEnabled()) {
            int fcode = ware.getFcode();
            if (fcode > 0) {
                String fstr = getResources().getString(R.string.fanli_hint, "￥" + AppUtils.formatAmount(fcode));
                rebateText.setText(fstr);
                // background
                GradientDrawable d = new GradientDrawable();
                d.setCornerRadius(8f);
                d.setColor(getResources().getColor(R.color.pink));
                d.setAlpha(30);
                rebateText.setBackground(d);
            } else {
                rebateText.setText("");
            }

        } else {
            rebateText.setVisibility(View.GONE);
        }

        // coupon
        String coupons = PriceUtils.format(ware.getCoupon());
        // The size span runs from index 1 to the amount's length plus 1, covering only the digits;
        // e.g. "5" covers index 1 to 2.
        SpannableStringBuilder ct = new SpannableStringBuilder("￥" + coupons + "元优惠券");
        AbsoluteSizeSpan sizeSpanCoupon = new AbsoluteSizeSpan(30, true);
        ct.setSpan(sizeSpanCoupon, 1, coupons.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        couponText.setText(ct);

        ApiClient.report(0, ware.getSid());
    }

    /**
     * 刷新收藏显示
     */
    private void refreshCollectState() {
        // A null product counts as not collected, since this also runs from initBottomBar before
        // any product is loaded.
        boolean collected = ware == null ? false : ware.isCollected();
        String text = (collected ? "已" : "") + "收藏";
        int drawableId = collected ? R.mipmap.ic_d_collect : R.mipmap.ic_d_uncollect;
        int textColorId = collected ? R.color.theme : R.color.gray;

        Drawable collectIcon = getResources().getDrawable(drawableId);
        int size = layoutWidth;
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set first or
        // the icon is not drawn.
        collectIcon.setBounds(0, 0, size / 3, size / 3);
        mCollect.setCompoundDrawables(null, collectIcon, null, null);//设置上图标
        mCollect.setCompoundDrawablePadding(10); //设置图片和text之间的间距
        mCollect.setText(text);
        mCollect.setTextColor(getResources().getColor(textColorId));
    }

    /**
     * 刷新轮播图
     */
    private void refreshBanner() {
        if (ware != null) {
            // Adopts the product's image list; a missing or empty list falls back to the single
            // product icon so the carousel always has an image.
            smallImages = ware.getSmallImages();
            if (smallImages == null) {
                smallImages = new ArrayList<>();
            }
            if (smallImages.size() <= 0) {
                smallImages.add(ware.getSicon());
            }
            banner.setImages(smallImages);
            banner.start();
        }
    }

    /**
     * 关联店铺信息
     */
    private void bindShopInfo() {
        // Shop info needs a detail record and is bound only from fetchDtkDetail's success path.
        if (detailBean == null) {
            return;
        }

        GlideLoader.load(this, R.mipmap.ic_shop, shopIcon);
        shopNameText.setText(detailBean.getShopName());
        shopCityText.setText("等级: " + detailBean.getShopLevel());
        descGradeText.setText(detailBean.getDsrScore());
        // Every score gets the fixed label "高" and badge type 1, which setScoreBadge colours
        // green.
        descLevelText.setText("高");
        setScoreBadge(descLevelText, 1);
        serviceGradeText.setText(detailBean.getServiceScore());
        serviceLevelText.setText("高");
        setScoreBadge(serviceLevelText, 1);
        shipGradeText.setText(detailBean.getShipScore());
        shipLevelText.setText("高");
        setScoreBadge(shipLevelText, 1);
    }

    /**
     * Hands the floating back-to-top button to the base class.
     */
    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    /**
     * Carousel page changes are handled in onPageScrolled; these two callbacks are empty.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Closes any loading dialog when leaving the screen, such as when a purchase link opens
        // another app.
        dismissLoading();
    }

    private void dismissLoading() {
        if (loader != null) {
            loader.dismiss();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            if (indicatorText != null) {
                // Pages are numbered from 1; e.g. position 0 of five images shows "1/5".
                indicatorText.setText((position + 1) + "/" + (smallImages == null ? 0 : smallImages.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Custom selection menu for the title; it keeps the Menu from onPrepareActionMode so the copy
     * action can close it.
     */
    private ActionMode.Callback selectCallback = new ActionMode.Callback() {
        private Menu menu;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // 获取菜单的填充器并且填充菜单。
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_text, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            this.menu = menu;
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.detail_title_select_all) {
                // 全选
                infoTitle.setSelected(true);

            } else if (id == R.id.detail_title_copy) {
                // 复制
                String selectedText = infoTitle.getText().toString().trim();
                ClipboardHelper.copyToClipboard(getApplicationContext(), selectedText);
                AppUtils.showToast("已复制到剪切板");
                menu.close();
            }

            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    };

    /**
     * Checking fetches the detail (and its pictures) for the current product, so `ware` must be
     * set by then; unchecking empties the image list.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            fetchDtkDetail(ware.getSid());
        } else {
            imageAdapter.setNewData(null);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.detail_info_load) {
            // Tapping the load row only flips the checkbox; its listener does the work.
            loadCheckBox.setChecked(!loadCheckBox.isChecked());
        } else if (viewId == R.id.detail_info_coupon) {
            // The coupon tap runs the same purchase flow as the bottom button but logs under code
            // 0 and adds a coupon event.
            openCoupon();
            AdCodeReporter.reportGroup50000(0, ware.getSid());
            UmengEvents.reportCouponFetch(getApplicationContext(), ware.getSid());
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            if (guessList != null && guessList.size() > 0) {
                // Converts the tapped recommendation to a product and opens another detail screen
                // through the "data" extra, so that screen starts from its product path.
                GuessLikeBean bean = guessList.get(position);
                if (bean != null) {
                    // 跳转详情
                    Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(GuessLikeBean.parse(bean)));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享宝贝
     */
    private void share() {
        // Five-second countdown with op 1; its onStart only dismisses the loader and opens
        // nothing.
        initLoader();
        startCountdown(5, 1);

        String crtoken = ware.getCrtoken();
        String crslink = ware.getCrslink();
        // Conversion is needed when there is no link (the short one, else the long one) or no
        // token; e.g. an empty short link, a long link present and no token still converts.
        if (TextUtils.isEmpty(TextUtils.isEmpty(crslink) ? ware.getCrllink() : crslink)
                || TextUtils.isEmpty(crtoken)) {
            // 加载图文
            String sid = ware.getSid();
            ConvertApi.convert(sid, new ConvertCallback() {

                @Override
                public void onConvertSuccess(ConvertBean bean) {
                    String crslink2 = bean.getCoupon_short_url();
                    String crllink2 = bean.getCoupon_click_url();
                    String crtoken2 = bean.getTbk_pwd();

                    ware.setCrslink(crslink2);
                    ware.setCrllink(crllink2);
                    ware.setCrtoken(crtoken2);

                    // 持久化存储
                    wareStore.updateLinks(ware.getSid(), crslink2, crllink2, crtoken2);

                    // As in purchase, links without the expected prefix are reported.
                    if (!crslink2.startsWith("https://s.click.taobao.com")) {
                        UmengEvents.reportConvert(getApplicationContext(), sid, crslink2);
                    }

                    dismissLoading();
                    // Share options open only after the links are saved on `ware`, so every button
                    // can use them.
                    showShareDialog(ware);
                }

                @Override
                public void onFailure(int code, Exception exception) {
                    dismissLoading();
                    AppUtils.showToast("获取图文信息失败");
                }
            });

        } else {
            dismissLoading();
            showShareDialog(ware);
        }
    }

    /**
     * 显示分享dialog
     */
    private void showShareDialog(final WareBean bean) {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(new DialogListener() {

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick(View v) {
                // Each dialog button carries an integer tag from 0 to 4; other values are ignored.
                int buttonId = (int) v.getTag();
                switch (buttonId) {
                    case 0:
                        // 复制淘口令
                        String crtoken = bean.getCrtoken();
                        // The token is skipped when empty, "无" or "null", and the dialog then
                        // stays open.
                        if (!TextUtils.isEmpty(crtoken) && !crtoken.equals("无") && !crtoken.equals("null")) {
                            ClipboardHelper.copyToClipboard(getApplicationContext(), crtoken);
                            AppUtils.showToast("淘口令已复制");
                            shareDialog.dismiss();
                        }
                        break;

                    case 1:
                        // 复制链接
                        String url = bean.getCrslink();
                        if (TextUtils.isEmpty(url)) {
                            url = bean.getCrllink();
                        }
                        if (!TextUtils.isEmpty(url)) {
                            ClipboardHelper.copyToClipboard(getApplicationContext(), url);
                            AppUtils.showToast("链接已复制");
                            shareDialog.dismiss();
                        }
                        break;

                    case 2:
                        // Tags 2, 3 and 4 open the share screen with channel 0, 1 or 2, passing
                        // the product as JSON.
                        Intent intent0 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent0.putExtra("channel", 0);
                        intent0.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent0);
                        shareDialog.dismiss();
                        break;

                    case 3:
                        Intent intent1 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent1.putExtra("channel", 1);
                        intent1.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent1);
                        shareDialog.dismiss();
                        break;

                    case 4:
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 2);
                        intent.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent);
                        shareDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }

        });
        shareDialog.show();
    }

    // 到商家链接
    private void openShopLink() {
        // With a coupon the coupon link is opened, otherwise the plain product link.
        String slink = ware.getCoupon() > 0 ? ware.getCllink() : ware.getSllink();
        openUrl(slink);
    }

    /**
     * 打开url
     */
    private void openUrl(String url) {
        AppUtils.openUrl(DetailActivity.this, url);
    }

    @Override
    public void onBackPressed() {
        // The result code is always 123; the "reqcode" value is added only when the launching
        // intent had that extra.
        Intent result = new Intent();
        if (getIntent().hasExtra("reqcode")) {
            result.putExtra("reqcode", 2019);
        }
        setResult(123, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the store and cache opened in initSizes; the null checks cover a screen
        // destroyed before they were created.
        if (wareStore != null) {
            wareStore.close();
        }
        if (detailCache != null) {
            detailCache.close();
        }
    }

    private void fetchDtkDetail(final String crsid) {
        // An empty id makes no request, so a screen opened with no product and no id stays in its
        // loading state.
        if (TextUtils.isEmpty(crsid)) {
            return;
        }

        ConvertApi.fetchDetail(crsid, new DetailCallback() {

            @Override
            public void onDetail(DtkDetailBean bean) {
                super.onDetail(bean);
                // A null detail is ignored and leaves `detailBean` unchanged.
                if (bean == null) return;
                detailBean = bean;

                // Mirrors loadDetail: with no product the detail becomes the product and
                // everything is bound; otherwise it only fills gaps.
                if (ware == null) {
                    ware = DtkDetailBean.parse(bean);

                    refreshBanner();
                    bindWareInfo();
                    loadGuessLike();
                    saveBrowseHistory();

                } else {
                    if (detailBean != null && detailBean.getImgList() != null && ware.getSmallImages() == null) {
                        ware.setSmallImages(detailBean.getImgList());
                    }

                    if (detailBean != null && !TextUtils.isEmpty(detailBean.getImgs())
                            && TextUtils.isEmpty(ware.getSimgs())) {
                        ware.setSimgs(detailBean.getImgs());
                    }

                    // The carousel is restarted only when it shows one image or none, such as the
                    // icon fallback, so a fuller carousel is not reset.
                    if (smallImages.size() <= 1) {
                        refreshBanner();
                    }
                }

                RealmList<String> detailPicList = detailBean.getDetailPicList();
                if (detailPicList != null && detailPicList.size() > 0) {
                    try {
                        // A sublist over the whole list; wrapped in try because a failure here
                        // must not block the cache save and shop binding below.
                        detailPics = detailPicList.subList(0, detailPicList.size());
                        imageAdapter.setNewData(detailPics);
                        // setChecked notifies only on a real change, so when the box is already
                        // checked this does not trigger another fetch.
                        loadCheckBox.setChecked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 存储数据
                detailCache.save(bean);

                bindShopInfo();
            }

            @Override
            public void onFailure(int code, Exception exception) {
                super.onFailure(code, exception);
                String errmsg = "onError:" + code + "," + exception.getMessage();
                // A page opened by id alone has no product to show, so the loading state ends.
                if (ware == null) showEmptyState(0, 11, "");

            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAdvert() {
        // Ads load only when the switch value is exactly 1.
        if (AppUtils.getAdSwitch(this) != 1) {
            return;
        }

        AdLoader.getInstance(this).loadAd(1, 1, screenWidth, new AdCallback() {

            @Override
            public void onRendered(View adView) {
                super.onRendered(adView);
                if (advContentLayout != null) {
                    // Any previous ad view is removed first, so a repeat render shows a single ad.
                    advContentLayout.removeAllViews();
                    advContentLayout.addView(adView);
                    advContentLayout.setVisibility(View.VISIBLE);
                    // showbackground
                    showAdvBackground();
                }
            }

            @Override
            public void onClosed() {
                super.onClosed();
                if (advContentLayout != null) {
                    // Closing the ad empties and hides the container, but the tinted background
                    // set earlier stays.
                    advContentLayout.removeAllViews();
                    advContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    // show background
    private void showAdvBackground() {
        if (advBgView != null) {
            // A tinted backdrop at alpha 100 of 255, shown only after an ad has rendered.
            GradientDrawable d = new GradientDrawable();
            d.setColor(getResources().getColor(R.color.redb));
            d.setAlpha(100);
            advBgView.setImageDrawable(d);
        }
    }

    private void loadGuessLike() {
        // Requests the current page of recommendations for this product, 50 items per page; `ware`
        // must be set.
        ApiClient.fetchList(2, ware.getSid(), page, pageSize, new ResponseCallback() {

            @Override
            public void onFailure(int code, Exception exception) {
                // A failure shows the empty state only if nothing is listed yet; otherwise
                // load-more is marked as finished with no more data.
                if (guessList == null || guessList.size() <= 0) {
                    showEmptyState(0, 11, "");
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    List<GuessLikeBean> data = JSON.parseArray(json, GuessLikeBean.class);
                    if (data != null && data.size() > 0) {
                        // Page 1 replaces the list and later pages append; e.g. a first result of
                        // 50 items sets page to 2, and the next load-more requests page 2.
                        if (page == 1) {
                            guessList = data;
                            sameAdapter.setNewData(guessList);
                        } else {
                            guessList.addAll(data);
                            sameAdapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        page++;

                    } else {
                        // An empty page means the end: the empty state if nothing was ever listed,
                        // otherwise no more data.
                        if (guessList == null || guessList.size() <= 0) {
                            showEmptyState(0, 11, "");
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 等级旁显示内容
    private void setScoreBadge(TextView badgeView, int type) {
        // Type -1 is red, 0 is yellow and any other value is green.
        int colorId = R.color.green;
        switch (type) {
            case -1:
                colorId = R.color.red;
                break;
            case 0:
                colorId = R.color.yellow;
                break;
        }
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(5f);
        d.setColor(getResources().getColor(colorId));
        badgeView.setBackground(d);
    }

    private AlphaAnimation createAlphaAnimation(int alphaF, int alphaT) {
        float af = AppUtils.toAlpha(alphaF);
        float at = AppUtils.toAlpha(alphaT);

        AlphaAnimation animation = new AlphaAnimation(af, at);
        // Zero duration with fill-after makes each call an instant jump that persists until the
        // next animation replaces it.
        animation.setDuration(0);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Each load-more gesture requests the page that `page` currently points to.
        loadGuessLike();
    }

    /**
     * 倒计时
     */
    private void startCountdown(final int seconds, final int op) {
        // 转换倒计时（防跳出）
        AppUtils.countdown(seconds, new CallbackAdapter<Long>() {

            @Override
            public void onStart() {
                dismissLoading();
                if (op == 0) {// 购买跳转
                    // 跳转购买
                    openShopLink();
                }
            }

            @Override
            public void onSuccess(Long time) {
            }

            @Override
            public void onFinish() {

            }

        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }
}
