/*
 * Searches goods by keyword or lists the materials for an id passed in the intent, and shows the
 * results in a two-column grid that loads more pages as the user scrolls, with sort buttons and a
 * coupon-only switch. Keyword mode calls searchWare, whose answer arrives in searchCallback.
 * Material mode calls searchMaterial, which parses the raw JSON itself. Both paths replace or
 * extend dataList and the adapter the same way. Every trigger (submit, sort tap, switch toggle,
 * load more) first sets the shared page, sort, couponOnly and keyword state, then runs the search
 * for the current searchMode. Past keywords live in SearchHistoryStore and appear as flow-layout
 * tags, and tapping a result opens either a detail dialog with an optional native ad or
 * DetailActivity.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.SearchAdapter;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.AdEventCallback;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressAdHelper;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressLoadListener;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.api.convert.ConvertApi;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.MaterialBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.SearchBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.SrhTagBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.dialog.TaobaoJumpDialog;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.SearchResultCallback;
import com.norsalix.tiansehaiyang.by.number.core.stats.AdCodeReporter;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.store.SearchHistoryStore;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.MaterialConverter;
import com.norsalix.tiansehaiyang.by.number.core.view.CenteredImageSpan;
import com.norsalix.tiansehaiyang.by.number.core.view.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnTouchListener, OnLoadMoreListener, TagFlowLayout.OnTagClickListener, OnItemClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    //region views

    EditText mSearchEdit;//输入框

    TextView mSearchBtn;//搜索按钮

    LinearLayout mSearchLayout;

    ImageView mSearchIcon;

    LinearLayout mGonglueLayout;

    TextView mGonglueMore;

    LinearLayout mHistoryLayout;

    TextView mHistoryText;

    TextView mHistoryClear;

    TagFlowLayout mFlowLayout;//搜索标签布局

    LinearLayout mSortLayout;//排序

    RadioGroup mGroup;//排序组

    RadioButton mRadioBtna;//综合

    RadioButton mRadioBtnb;//价格

    RadioButton mRadioBtnc;//销量

    TextView mSortText;//仅显示有券商品

    SwitchButton mSwitchBtn;//是否只显示有券商品

    RelativeLayout advContent;

    RecyclerView mRecyclerView;

    SmartRefreshLayout mRefreshLayout;

    FrameLayout moveTop;//回到顶部
    //endregion

    private static long lastSearchTime = 0;//上次搜索时间
    /**
     * Both fields are static, so the one-second duplicate check in searchWare applies across every
     * instance of this activity, not just the current one.
     */
    private static String lastSearch = "";//上次搜索的请求

    //降序   升序       未排序
    private static int[] sortIcons = new int[]{R.mipmap.ic_sort_desc, R.mipmap.ic_sort_aesc, R.mipmap.ic_sort_none};

    /**
     * One-based page index sent with each request. Every new query, sort change or switch toggle
     * resets it to 1, and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * The sort code passed as the fourth argument to searchWare: 40 general, 20/21 price, 10/11
     * sales. Any change here must match the codes set in onTouch and
     * submitSearch.
     */
    private int sort = 40;//排序方式：40综合 20/21价格 10/11销量

    /**
     * Built in initViews and handed to the adapter in initData, so the grid shows it whenever the
     * list is empty.
     */
    private View emptyView;//列表空布局
    /**
     * Attached only when a search runs out of results while more than four items are shown.
     */
    private View footerView;//列表脚布局
    private SearchAdapter adapter;
    /**
     * Filled once from the store in initSizes; saveHistory writes only to the store, so a new
     * keyword shows up as a tag the next time the screen is built.
     */
    private List<String> tagList;//历史记录
    private KeywordTagAdapter tagAdapter;
    private boolean couponOnly = false;//是否只搜索有券商品 true--是
    private SearchHistoryStore searchHistory;//历史记录
    private InputMethodManager inputMethodManager;//输入工具
    private TaobaoJumpDialog wareDetailHelper;//商品详情
    private int materialId;//素材ID
    private String materialName;//素材名称
    /**
     * Set in initSizes: 1 when the intent carries a non-zero materialId, otherwise 0. onTouched
     * switches it back to 0.
     */
    private int searchMode;//0--关键词搜索  1--类目搜索
    private String keyword = "";//搜索关键词
    /**
     * The same list object the adapter displays, so onItemClick can index it with the adapter
     * position. Page 1 replaces it with the response list and later pages append to it.
     */
    private List<SearchBean> dataList = new ArrayList<>();//列表数据

    /**
     * Toggling the switch restarts the current mode's search at page 1 with the new filter. The
     * flag is sent only by searchWare; searchMaterial does not pass it.
     */
    private SwitchButton.OnCheckedChangeListener switchListener = (view, isChecked) -> {
        couponOnly = isChecked;
        page = 1;
        if (searchMode == 0) {
            searchWare();
        } else
            searchMaterial();
        if (mRefreshLayout != null) {
            mRecyclerView.smoothScrollToPosition(0);//滚动到顶部
        }
    };

    //广告反馈回调
    AdEventCallback adListener = new AdEventCallback() {
        @Override
        protected void onRendered(View adView) {
            super.onRendered(adView);
            wareDetailHelper.showAdView(adView);
        }

        @Override
        protected void onDislikeSelected() {
            super.onDislikeSelected();
            wareDetailHelper.dismissAndClean();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            //关闭商品详情弹窗
            wareDetailHelper.dismissAndClean();
        }
    };

    //网络请求回调
    private SearchResultCallback searchCallback = new SearchResultCallback() {
        @Override
        public void onSearchResult(List<SearchBean> resultList) {
            // Page 1 replaces the list and switches between the empty message with history and the
            // result view. Later pages append and end the load-more animation. Any empty page
            // stops further loading.
            int size = dataList.size();
            if (page == 1) {
                dataList = resultList;
                if (dataList == null || dataList.size() <= 0) {
                    showEmptyState(0, 11, "没有找到您要的宝贝");
                    updateSearchState(false);
                } else {
                    updateSearchState(true);
                }
                adapter.setNewData(dataList);
            } else {
                if (resultList != null && resultList.size() > 0) {
                    dataList.addAll(resultList);
                    adapter.notifyDataSetChanged();
                }
                mRefreshLayout.finishLoadMore();
            }
            if (resultList == null || resultList.size() <= 0) {
                mRefreshLayout.setEnableLoadMore(false);//没有更多数据了
                // The "no more" footer is shown only when more than four items are listed, so a
                // short list ends without a footer.
                if (dataList.size() > 4)
                    adapter.setFooterView(footerView);
                else
                    adapter.removeAllFooterView();
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        @Override
        public void onFailure(int code, Exception e) {
            // A failure with code 1 on a later page is handled as an empty page: loading finishes,
            // load-more is disabled and the footer is set. Other failures clear page 1 or just end
            // the load-more animation.
            if (page > 1 && code == 1) {
                onSearchResult(null);
                return;
            }
            if (page == 1) {
                adapter.setNewData(null);
                mRefreshLayout.setEnableLoadMore(false);
                showEmptyState(0, 11, "没有找到您要的宝贝");
            } else {
                mRefreshLayout.finishLoadMore();
            }
            updateSearchState(true);
            toggleKeyboard(false);
        }
    };

    /**
     * Clears the store and the in-memory tag list; the tag adapter wraps that same list, so
     * notifying it empties the flow layout.
     */
    private void clearHistory() {
        searchHistory.clearAll();
        tagList.clear();
        tagAdapter.notifyDataChanged();
    }

    //加载历史记录
    private void loadHistoryTags() {
        List<SrhTagBean> list = searchHistory.getAll();
        if (list == null || list.size() <= 0) return;
        for (SrhTagBean bean : list)
            tagList.add(bean.getKeyword());
    }

    //搜索素材
    private void searchMaterial() {
        // Requests 30 items per page for the material id. The response must hold a "data" object
        // with a "list" array, which MaterialConverter turns into SearchBeans so both modes share
        // the adapter.
        ConvertApi.getMaterialList(page, 30, materialId + "", new ResponseCallback() {
            @Override
            public void onRawData(String resp) {
                JSONObject jo = JSON.parseObject(resp).getJSONObject("data");
                if (jo == null) {
                    // A response without a "data" object goes to the failure branch below, which
                    // disables load-more and shows the empty message on page 1.
                    onFailure(0, null);//没有更多数据了
                    return;
                }
                String data = jo.getString("list");
                List<MaterialBean> list = JSON.parseArray(data, MaterialBean.class);
                List<SearchBean> resultList = MaterialConverter.toSearchBeans(list);
                int size = dataList.size();
                if (page == 1) {
                    dataList = resultList;
                    if (dataList == null || dataList.size() <= 0) {
                        showEmptyState(0, 11, "没有找到您要的宝贝");
                        updateSearchState(false);
                    } else {
                        updateSearchState(true);
                    }
                    adapter.setNewData(dataList);
                } else {
                    // The end-of-data check uses the parsed material list rather than the
                    // converted result list.
                    if (list != null && list.size() > 0) {
                        dataList.addAll(resultList);
                        adapter.notifyDataSetChanged();
                    }
                    mRefreshLayout.finishLoadMore();
                }
                if (list == null || list.size() <= 0) {
                    mRefreshLayout.setEnableLoadMore(false);//没有更多数据了
                    if (dataList.size() > 4)
                        adapter.setFooterView(footerView);
                    else
                        adapter.removeAllFooterView();
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                mRefreshLayout.setEnableLoadMore(false);
                // On page 1 the empty message replaces the list; on later pages the existing items
                // stay and only the load-more animation stops.
                if (page == 1) {
                    showEmptyState(0, 11, "没有找到您要的宝贝");
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    //搜索商品
    private void searchWare() {
        // The same request (keyword, page, sort and filter) made within 1000 ms of the previous
        // call is dropped, but it still resets the timestamp. Any other request is sent.
        String search = keyword + "," + page + "," + sort + "," + couponOnly;
        if (search.equals(lastSearch) && System.currentTimeMillis() - lastSearchTime <= 1000) {
            lastSearchTime = System.currentTimeMillis();
            return;
        }
        lastSearch = search;
        lastSearchTime = System.currentTimeMillis();
        // Asks for 30 items per page; the reply goes to searchCallback.
        ConvertApi.searchWare(keyword, page, 30, sort, couponOnly, searchCallback);
    }

    //加载横幅形式的广告
    private void loadBannerAd() {
        // Loads the banner only when the ad switch equals 1, sized to 94% of the screen width;
        // each rendered view replaces what advContent held.
        if (AppUtils.getAdSwitch(this) != 1) return;
        AdLoader.getInstance(this).loadAd(0, 1, (int) (0.94 * screenWidth), new AdCallback() {
            @Override
            public void onRendered(View adView) {
                super.onRendered(adView);
                if (advContent != null && adView != null) {
                    advContent.removeAllViews();
                    advContent.addView(adView);
                }
            }

            @Override
            public void onClosed() {
                super.onClosed();
                if (advContent != null) {
                    advContent.removeAllViews();
                }
            }
        });
    }

    //搜索
    private void submitSearch() {
        // All spaces are stripped, so input made only of spaces counts as empty and triggers the
        // toast instead of a search.
        String key = mSearchEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(key)) {
            AppUtils.showToast("请输入要搜索的宝贝名称");
            return;
        }
        if (!keyword.equals(key)) {
            keyword = key;
        }
        page = 1;
        updateSearchState(true);
        toggleKeyboard(false);
        mSearchEdit.clearFocus();
        showLoading(11, "正在搜索宝贝");
        keyword = key;
        // A new keyword always starts with the general sort (40) and the coupon filter off.
        // Unchecking the switch here may also run its listener, which resets page and searches
        // again. The duplicate check in searchWare drops the repeat if it has the same key and
        // comes within a second.
        sort = 40;
        couponOnly = false;
        mSwitchBtn.setChecked(false);
        searchWare();//搜索
        if (mRefreshLayout != null) {
            mRecyclerView.smoothScrollToPosition(0);//滚动到顶部
        }
        //保存历史记录
        saveHistory(key);
        UmengEvents.reportSearch(getApplicationContext(), key);//统计搜索
        // Reports the search with the current keyword, which has just been set to the trimmed
        // input.
        AdCodeReporter.reportGroup1300(0, keyword);
    }

    //重新加载素材列表
    private void resumeMaterialSearch() {
        // Clears the old list and adapter first so page 1 of the material list starts from an
        // empty grid. The material name is then shown in the search box.
        page = 1;
        if (dataList != null) dataList.clear();
        if (adapter != null) adapter.setNewData(null);
        updateSearchState(true);
        toggleKeyboard(false);
        mSearchEdit.clearFocus();
        mSearchEdit.setText(materialName);
        showLoading(11, "正在搜索宝贝");
        searchMaterial();
        UmengEvents.reportCategoryItem(this, materialName);
    }

    //region life callback
    @Override
    protected void initViews() {
        super.initViews();
        //搜索布局
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams((int) (0.96 * screenWidth), (int) (0.8 * layoutWidth));
        lpp.setMargins(20, 20, 20, 20);
        lpp.gravity = Gravity.CENTER;
        mSearchLayout.setLayoutParams(lpp);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(20);
        bg.setColor(getResources().getColor(R.color.bgcolor));
        bg.setAlpha(200);
        mSearchLayout.setBackground(bg);
        //搜索图标
        LinearLayout.LayoutParams si = new LinearLayout.LayoutParams(layoutWidth / 3, layoutWidth / 3);
        si.gravity = Gravity.CENTER_VERTICAL;
        si.setMargins(20, 0, 10, 0);
        mSearchIcon.setLayoutParams(si);
        //搜索按钮
        LinearLayout.LayoutParams lpb = new LinearLayout.LayoutParams((int) (layoutWidth * 1.5), LinearLayout.LayoutParams.MATCH_PARENT);
        lpb.gravity = Gravity.RIGHT;
        mSearchBtn.setLayoutParams(lpb);
        GradientDrawable bgSrhBtn = new GradientDrawable();
        // The eight radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the right side of the button is rounded and it fits the box's end.
        bgSrhBtn.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
        bgSrhBtn.setColor(getResources().getColor(R.color.redb));
        mSearchBtn.setBackground(bgSrhBtn);
        //攻略布局
        LinearLayout.LayoutParams lpg = new LinearLayout.LayoutParams((int) (0.96 * screenWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
        lpg.setMargins(0, 10, 0, 0);
        lpg.gravity = Gravity.CENTER;
        mGonglueLayout.setLayoutParams(lpg);
        GradientDrawable bgg = new GradientDrawable();
        bgg.setColor(getResources().getColor(R.color.bgcolor));
        bgg.setCornerRadius(20);
        bgg.setAlpha(200);
        mGonglueLayout.setBackground(bgg);
        //历史记录内容
        String strh = "[icon]  历史搜索";
        SpannableString sph = new SpannableString(strh);
        Drawable des = getResources().getDrawable(R.drawable.ic_history);
        des.setBounds(0, 0, layoutWidth / 3, layoutWidth / 3);
        CenteredImageSpan span = new CenteredImageSpan(des, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers characters 0 to 6, exactly the "[icon]" placeholder, so the history icon
        // is drawn in its place before the label.
        sph.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mHistoryText.setText(sph);
        //历史记录清空
        mHistoryClear.setText("清空");
        //标签布局
        mFlowLayout.setOnTagClickListener(this);
        //排序组
        int margin = layoutWidth / 2;
        final int height = (int) (0.7 * layoutWidth);
        RadioGroup.LayoutParams lprg = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, height);
        lprg.setMargins(margin, 0, margin, 0);
        mRadioBtna.setLayoutParams(lprg);
        mRadioBtna.setText("综合");
        // The tag holds each button's sort state for onTouch: 2 unsorted, 0 descending, 1
        // ascending; the general button's -1 is never compared. The same value indexes sortIcons.
        mRadioBtna.setTag(-1);
        mRadioBtna.setOnTouchListener(this);
        mRadioBtnb.setLayoutParams(lprg);
        mRadioBtnb.setText("价格");
        mRadioBtnb.setTag(2);
        mRadioBtnb.setOnTouchListener(this);
        setSortIcon(mRadioBtnb, 2);
        mRadioBtnc.setLayoutParams(lprg);
        mRadioBtnc.setText("销量");
        mRadioBtnc.setTag(2);
        mRadioBtnc.setOnTouchListener(this);
        setSortIcon(mRadioBtnc, 2);
        //仅显示有券
        RelativeLayout.LayoutParams rtlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
        rtlp.setMargins(margin, 0, 0, 0);
        mSortText.setLayoutParams(rtlp);
        Drawable dtwo = getResources().getDrawable(R.mipmap.ic_has_coupon);
        dtwo.setBounds(0, 0, layoutWidth / 3, layoutWidth / 3);
        mSortText.setCompoundDrawables(dtwo, null, null, null);
        mSortText.setCompoundDrawablePadding(10);
        mSortText.setText("仅显示有券商品");
        //swtich button
        RelativeLayout.LayoutParams rtlswt = new RelativeLayout.LayoutParams((int) (1.1 * layoutWidth), (int) (0.6 * layoutWidth));
        rtlswt.addRule(RelativeLayout.CENTER_VERTICAL);
        rtlswt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rtlswt.setMargins(0, 0, margin, 0);
        mSwitchBtn.setLayoutParams(rtlswt);
        //开关回调
        mSwitchBtn.setOnCheckedChangeListener(switchListener);
        // The empty view needs the RecyclerView's parent to inflate against, so it is built after
        // the views are bound.
        emptyView = createEmptyView((ViewGroup) mRecyclerView.getParent());
        footerView = createFooterView();
        //回到顶部的布局
        layoutBackTop();
        // In material mode the list loads immediately, because initData only auto-submits keyword
        // searches.
        if (searchMode == 1) {
            resumeMaterialSearch();
        }
    }

    //控件点击事件
    public void onClicked(android.view.View v) {
        int id = v.getId();
        if (id == R.id.search_gonglue_more) {
            startActivity(new Intent(this, SchoolActivity.class));
        } else if (id == R.id.search_history_clear) {
            clearHistory();
        } else if (id == R.id.search_edit) {
            // Tapping the box refocuses it and switches to the result view.
            mSearchEdit.requestFocus();
            updateSearchState(true);
        } else if (id == R.id.base_activity_move_top) {
            hideBackTop();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchHistory != null)
            searchHistory.close();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus switches to the history view; losing focus changes nothing.
        if (hasFocus) {
            updateSearchState(false);
        }
    }

    //region listener

    //商品详情
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position comes from the adapter, which shares dataList, so it indexes the shown item
        // directly.
        SearchBean sb = dataList.get(position);
        if (sb == null) return;
        WareBean ware = SearchBean.parse(sb);
        if (ware == null) return;
        openWareDetail(ware);
        AdCodeReporter.reportGroup1300(1, ware.getSid());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On press, the checked price or sales button gets the unsorted icon, but its tag is left
        // as is. For example, if price was descending (tag 0) and sales is then tapped, price
        // shows unsorted, yet its next tap yields 21 (ascending), since only tags 2 and 1 lead to
        // descending.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int secid = mGroup.getCheckedRadioButtonId();
            if (secid == R.id.search_sort_b) {
                setSortIcon(mRadioBtnb, 2);
            } else if (secid == R.id.search_sort_c) {
                setSortIcon(mRadioBtnc, 2);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int tag = (int) view.getTag();
            int id = view.getId();
            if (id == R.id.search_sort_a) {
                sort = 40;
            } else if (id == R.id.search_sort_b) {
                // Price steps from unsorted or ascending to descending (20), and from descending
                // to ascending (21). Sales does the same with 10 and 11.
                if (tag == 2 || tag == 1) {
                    sort = 20;
                    view.setTag(0);
                    setSortIcon(view, 0);
                } else {
                    sort = 21;
                    view.setTag(1);
                    setSortIcon(view, 1);
                }
            } else if (id == R.id.search_sort_c) {
                if (tag == 2 || tag == 1) {
                    sort = 10;
                    view.setTag(0);
                    setSortIcon(view, 0);
                } else {
                    sort = 11;
                    view.setTag(1);
                    setSortIcon(view, 1);
                }
            }
            page = 1;
            if (searchMode == 0)
                searchWare();//搜索
            else
                searchMaterial();
            if (mRefreshLayout != null) {
                mRecyclerView.smoothScrollToPosition(0);//滚动到顶部
            }
        }
        // Returning false lets the RadioButton still handle the touch and update the group's
        // checked button.
        return false;
    }

    public boolean onTouched(View view, MotionEvent event) {
        // Pressing dims the background and runs a keyword search right away, leaving material
        // mode; releasing restores full opacity. Returning true consumes the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.getBackground().setAlpha(160);
            searchMode = 0;
            submitSearch();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.getBackground().setAlpha(255);
        }
        return true;
    }
    //endregion

    @Override
    protected void initData() {
        super.initData();
        // tagList must already exist here; initSizes creates and fills it.
        tagAdapter = new KeywordTagAdapter(tagList);
        mFlowLayout.setAdapter(tagAdapter);
        adapter = new SearchAdapter(this, R.layout.layout_srh_list_item, dataList);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        // Lets the empty view show together with any header, and the adapter starts with the
        // shared dataList.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableRefresh(false);//禁用下拉刷新
        // Load-more stays off until a search callback sees a non-empty page and enables it.
        mRefreshLayout.setEnableLoadMore(false);//禁用加载更多
        mRefreshLayout.setOnLoadMoreListener(this);//加载更多监听
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addOnScrollListener(scrollListener);//滑动监听回到顶部布局
        mRecyclerView.setAdapter(adapter);
        if (getIntent().hasExtra("keyword")) {
            String key = getIntent().getStringExtra("keyword");
            if (!TextUtils.isEmpty(key)) {
                mSearchEdit.setText(key);
                mSearchEdit.setSelection(key.length());
                // A keyword from the intent is placed in the box with the cursor at the end and
                // searched at once, but only in keyword mode; in material mode
                // resumeMaterialSearch in initViews runs the list instead.
                if (searchMode == 0)
                    submitSearch();
            }
        }
        if (searchMode == 0) mSearchEdit.requestFocus();
        loadBannerAd();//加载横幅形式广告
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        searchHistory = new SearchHistoryStore();
        tagList = new ArrayList<>();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //获取跳转参数
        Intent intent = getIntent();
        String key = intent.getStringExtra("keyword");
        // A missing materialId reads as 0, which selects keyword mode.
        materialId = intent.getIntExtra("materialId", 0);
        materialName = intent.getStringExtra("materialName");
        searchMode = materialId == 0 ? 0 : 1;//是否素材搜索
        loadHistoryTags();//加载缓存数据
    }
    //endregion

    private void toggleKeyboard(boolean enable) {
        // Fetches the input service again if it was not set, so hiding the keyboard works even
        // before initSizes.
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (enable) {
            inputMethodManager.showSoftInput(mSearchEdit, InputMethodManager.SHOW_FORCED);
        } else {
            inputMethodManager.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0); //隐藏键盘
        }
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page is advanced before the check, so in keyword mode with no keyword the counter
        // still moves up and only the load-more animation is stopped.
        page++;
        if (searchMode == 0 && TextUtils.isEmpty(keyword)) {
            refreshLayout.finishLoadMore();
            return;
        }
        if (searchMode == 0) {
            searchWare();
        } else
            searchMaterial();
    }

    //保存历史记录
    private void saveHistory(String key) {
        SrhTagBean bean = new SrhTagBean();
        bean.setKeyword(key);
        searchHistory.save(bean);
    }


    //标签点击
    @Override
    public boolean onTagClick(android.view.View v, int position, FlowLayout parent) {
        // Fills the box with the tapped keyword and runs a normal submit, so the tag is also saved
        // again and reported.
        String key = tagList.get(position);
        mSearchEdit.setText(key);
        mSearchEdit.setSelection(key.length());
        submitSearch();
        return false;
    }

    //排序图标
    private void setSortIcon(View view, int state) {
        if (view == null) return;
        try {
            RadioButton rbtn = (RadioButton) view;
            // state indexes sortIcons: 0 descending, 1 ascending, 2 unsorted. An out-of-range
            // state or a view that is not a RadioButton ends in the catch and leaves the icon
            // unchanged.
            int res = sortIcons[state];
            Drawable des = getResources().getDrawable(res);
            des.setBounds(0, 0, layoutWidth / 3, layoutWidth / 3);
            rbtn.setCompoundDrawablePadding(5);
            rbtn.setCompoundDrawables(null, null, des, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //标签布局
    private TextView createTagView(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(13);
        // Limits each tag to one line of about 20 ems and cuts longer keywords with an ellipsis at
        // the end.
        tv.setMaxEms(20);
        tv.setSingleLine(true);
        tv.setSingleLine();
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(getResources().getColor(R.color.gray));
        tv.setBackgroundResource(R.drawable.srh_hist_tag_style);
        return tv;
    }

    //更新搜索框状态
    private void updateSearchState(boolean showResults) {
        // true shows the result view: history hidden, sort bar shown only in keyword mode, darker
        // text. false shows the history and hides the sort bar.
        mHistoryLayout.setVisibility(showResults ? View.GONE : View.VISIBLE);
        mSortLayout.setVisibility(showResults&&searchMode==0 ? View.VISIBLE : View.GONE);
        if (showResults) {
            mSearchEdit.setTextColor(getResources().getColor(R.color.darkgray));
        } else {
            mSearchEdit.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    //tag adapter
    private class KeywordTagAdapter extends com.zhy.view.flowlayout.TagAdapter<String> {

        /**
         * Keeps the list it is given, which is the activity's tagList, so changes to that list
         * show after notifyDataChanged.
         */
        public KeywordTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public android.view.View getView(FlowLayout parent, int position, String keyword) {
            // Each tag is a new TextView from createTagView.
            return createTagView(keyword);
        }
    }

    //加载商品详情
    private void openWareDetail(WareBean ware) {
        // With jump type 1 a dialog opens at once and a native ad loads only when the ad switch is
        // not 0. The first ad returned is rendered through adListener, which places it in the
        // dialog or closes the dialog. Any other jump type opens DetailActivity with the item as
        // JSON and request code 2019.
        if (AppUtils.getJumpType(this) == 1) {
            // Each opening replaces wareDetailHelper, so a late ad callback acts on the most
            // recent dialog.
            wareDetailHelper = new TaobaoJumpDialog(this, ware);
            wareDetailHelper.show();
            if (AppUtils.getAdSwitch(this) == 0) return;
            NativeExpressAdHelper.getInstance(this).loadAd(0, 1, (int) (0.8 * screenWidth), new NativeExpressLoadListener() {

                @Override
                protected void onAdsLoaded(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() <= 0) return;
                    TTNativeExpressAd ad = ads.get(0);
                    if (ad == null) return;
                    NativeExpressAdHelper.getInstance(SearchActivity.this).renderAd(ad, adListener);
                }

                @Override
                protected void onLoadFailed() {

                }
            });
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(ware));
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        }

    }
}
