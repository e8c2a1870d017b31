/*
 * Lists the user's collected wares from CollectRepository in a single-column list, with a popup
 * menu that clears them all and row actions to open details, share, or uncollect. collectedList is
 * the list the adapter displays and the list the click handlers index by adapter position, so each
 * query replaces it as a whole. initData relies on the repository and list from initSizes and on
 * emptyView from initViews, so those hooks must run before it. Sharing reuses a ware's stored
 * token and link when both are present. Otherwise it converts the sid remotely, writes the new
 * links back through the repository, and then opens the share dialog.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import com.trello.rxlifecycle2.android.ActivityEvent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.CollectionAdapter;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.MenuAdapter;
import com.norsalix.tiansehaiyang.by.number.core.api.convert.ConvertApi;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.convert.ConvertBean;
import com.norsalix.tiansehaiyang.by.number.core.dialog.LoadingDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.PopupHelper;
import com.norsalix.tiansehaiyang.by.number.core.dialog.ShareDialog;
import com.norsalix.tiansehaiyang.by.number.core.clipboard.ClipboardHelper;
import com.norsalix.tiansehaiyang.by.number.core.http.CallbackAdapter;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ConvertCallback;
import com.norsalix.tiansehaiyang.by.number.core.stats.AdCodeReporter;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.repository.CollectRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.DialogListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as both the item-click and the item-child-click listener of collectionAdapter in
 * initData. The four view fields below are package-private so that CollectActivity_ViewBinding can
 * assign them.
 */
public class CollectActivity extends BaseActivity implements OnItemClickListener, OnItemChildClickListener {

    ImageView mBack;
    ImageView mMenu;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * Built once in initViews and handed to collectionAdapter in initData, which shows it while
     * the list is empty.
     */
    private View emptyView;
    /**
     * Null until the menu is first opened and replaced on every showMenu call, which is why the
     * clear handler checks it before dismissing.
     */
    private PopupHelper menuPopup;
    /**
     * Inflated once in initViews and reused as the content of each new PopupHelper.
     */
    private View menuView;
    private CollectRepository repository;
    private CollectionAdapter collectionAdapter;
    /**
     * Never null after initSizes. loadCollection swaps in a new list instead of mutating this one,
     * and passes that same list object to the adapter.
     */
    private List<WareBean> collectedList;
    /**
     * Holds only the most recent dialog, because showLoading creates a new one each time.
     */
    private LoadingDialog loadingHelper;

    /**
     * Handler for the menu popup's only entry. It ignores the position, so any child click in that
     * list runs clearCollections and then closes the popup.
     */
    private OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> {
        clearCollections();
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    };

    /**
     * Does nothing if no loading dialog has been created yet.
     */
    private void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    /**
     * Any exception from the repository or the adapter is printed and swallowed, so a failed clear
     * leaves the screen unchanged instead of crashing.
     */
    private void clearCollections() {
        try {
            if (repository != null) {
                repository.clearAll();
                collectionAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requeries the store and rebinds the adapter. A null or empty result becomes a fresh empty
     * list plus the empty-state message, so collectedList stays non-null. cancelCollect also calls
     * this, so the list follows the store after an uncollect.
     */
    private void loadCollection() {
        repository.queryCollections(new DataCallback<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> listData) {
                if (listData != null && listData.size() > 0) {
                    collectedList = listData;
                } else {
                    collectedList = new ArrayList<>();
                    showEmptyState(0, 11, "没有收藏的宝贝");
                }
                // The adapter receives the same list object that onItemClick, shareItem and
                // cancelCollect index.
                collectionAdapter.setNewData(collectedList);
                collectionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showLoading() {
        loadingHelper = new LoadingDialog(this);
        loadingHelper.show();
    }

    /**
     * Builds a fresh popup half the screen wide, with a dimmed background, anchored to the menu
     * icon.
     */
    private void showMenu() {
        menuPopup = new PopupHelper(this, menuView);
        int menuW = screenWidth / 2;
        menuPopup.setWidth(menuW);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 屏幕透明度
        menuPopup.setDimAmount(0.5f);
        // 设置位置
        menuPopup.setGravity(Gravity.BOTTOM);
        // The popup shifts left by its own width, less one icon width, because mMenu is
        // layoutWidth/2 wide in initViews. For example, screenWidth 1080 and layoutWidth 120 give
        // menuW 540, xOffset -480 and yOffset 60.
        int xOffset = -menuW + layoutWidth / 2;
        int yOffset = layoutWidth / 2;
        menuPopup.setAnchor(mMenu);
        menuPopup.setXOffset(xOffset);
        menuPopup.setYOffset(yOffset);
        // 显示
        menuPopup.show();
    }

    /**
     * Of the three callbacks, only onStart does any work. The subscription is bound to
     * ActivityEvent.STOP, so stopping the activity disposes it.
     */
    private void startCountdown() {
        // hides the loading dialog from the timer callback
        AppUtils.countdown(5, new CallbackAdapter<Long>() {
            @Override
            public void onStart() {
                hideLoading();
            }

            @Override
            public void onSuccess(Long result) {
            }

            @Override
            public void onFinish() {
            }
        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }

    /**
     * Creates the repository and a non-null empty list before any adapter exists, so initData can
     * pass that list straight to CollectionAdapter.
     */
    @Override
    protected void initSizes() {
        super.initSizes();

        // init data
        repository = new CollectRepository();

        // 初始数据为空
        collectedList = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The back icon becomes a b-by-b square with h margins and h padding on every side. For
        // example, layoutWidth 120 gives h 15 and b 72, which leaves a 42-pixel image area.
        int h = layoutWidth / 8;
        int b = (layoutWidth * 3) / 5;
        RelativeLayout.LayoutParams pars = new RelativeLayout.LayoutParams(b, b);
        pars.addRule(RelativeLayout.CENTER_VERTICAL);
        pars.setMargins(h, h, h, h);
        mBack.setLayoutParams(pars);
        mBack.setPadding(h, h, h, h);

        // The menu icon is a layoutWidth/2 square at the right edge with a layoutWidth/3 right
        // margin. showMenu's offsets depend on this width.
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(layoutWidth / 2, layoutWidth / 2);
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rParams.setMargins(0, 0, layoutWidth / 3, 0);
        mMenu.setLayoutParams(rParams);

        mRecyclerView.setHasFixedSize(true);
        // A one-column grid, so rows stack like a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        emptyView = createEmptyView(mRefreshLayout);
        // Uses the same code and message as the empty branch of loadCollection, so the first
        // render and an empty query look the same.
        showEmptyState(0,11,"没有收藏的宝贝");

        // Inflated with no parent because it becomes popup content. Its single entry triggers
        // clearCollections through itemChildClickListener.
        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        RecyclerView rv = menuView.findViewById(R.id.menu_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        List<String> data = new ArrayList<>();
        data.add("全部取消");
        BaseQuickAdapter<String, BaseVH> adapter = new MenuAdapter(R.layout.layout_menu_item, data);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
        // Row animations play only the first time each row appears, not when rows are recycled.
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        rv.setAdapter(adapter);
    }

    /**
     * Click target for both header icons, wired by CollectActivity_ViewBinding. Any other id is
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.collection_back:
                CollectActivity.this.finish();
                break;
            case R.id.collection_menu:
                showMenu();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The repository is closed after the base teardown. The null check covers a destroy that
        // happens before initSizes has run.
        super.onDestroy();
        if (repository != null) {
            repository.close();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            default:
                break;
            case R.id.recyc_collection_share:
                shareItem(position);
                break;
            case R.id.recyc_collection_cancel:
                cancelCollect(position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The first reporting argument distinguishes the three row actions: 0 here, 1 in
        // shareItem, and 2 in cancelCollect.
        WareBean entity = collectedList.get(position);

        // report
        AdCodeReporter.reportGroup1600(0, entity.getSid());

        Intent intent = new Intent(this, DetailActivity.class);
        // DetailActivity receives the ware as a JSON string under the "data" extra.
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(entity)));
        startActivity(intent);
    }

     /**
      * Shows loading, starts the countdown, and then takes one of two paths. The fast path opens
      * the dialog immediately. The slow path converts the sid remotely and opens the dialog with
      * the returned links. A conversion failure only hides loading and shows a toast.
      */
     private void shareItem(int position) {
        showLoading();
        startCountdown();
        WareBean ware = collectedList.get(position);
        String token = ware.getCrtoken();
        String scLink = ware.getCrslink();

        AdCodeReporter.reportGroup1600(1, ware.getSid());

        // The fast path needs a non-empty token plus either a short link or, when the short link
        // is empty, a long link. For example, an empty crslink with crllink and crtoken set takes
        // the fast path, while a set crslink with an empty crtoken converts.
        if (!TextUtils.isEmpty(TextUtils.isEmpty(scLink) ? ware.getCrllink() : scLink)
                && !TextUtils.isEmpty(token)) {
            hideLoading();
            showShareDialog(WareBean.parse(ware));
        } else {
            final String sid = ware.getSid();
            ConvertApi.convert(sid, new ConvertCallback() {
                @Override
                public void onConvertSuccess(ConvertBean entity) {
                    String shortUrl = entity.getCoupon_short_url();
                    String clickUrl = entity.getCoupon_click_url();
                    String token = entity.getTbk_pwd();

                    // Stores the converted short link, click link and token for this sid, so a
                    // later query returns them.
                    repository.updateLinks(sid, shortUrl, clickUrl, token);

                    // Only short URLs that lack this click-link prefix are sent as a stats event.
                    if (!shortUrl.startsWith("https://s.click.taobao.com")) {
                        // report
                        UmengEvents.reportConvert(getApplicationContext(), sid, shortUrl);
                    }

                    // The dialog is built from the converted links rather than the ones held on
                    // ware.
                    WareBean bean = WareBean.parse(ware);
                    bean.setCrslink(shortUrl);
                    bean.setCrllink(clickUrl);
                    bean.setCrtoken(token);

                    showShareDialog(bean);

                    hideLoading();
                }

                @Override
                public void onFailure(int code, Exception error) {
                    hideLoading();
                    AppUtils.showToast("获取图文信息失败");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        super.initData();
        // Built over the list from initSizes and rebound by loadCollection. Both pull-to-refresh
        // and load-more are disabled below, so the list changes only through loadCollection.
        collectionAdapter = new CollectionAdapter(R.layout.layout_coll_list_item, collectedList);
        collectionAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        collectionAdapter.setAnimationFirstOnly(true);
        collectionAdapter.setOnItemClickListener(this);
        collectionAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(collectionAdapter);
        // Needs the emptyView built in initViews.
        collectionAdapter.setEmptyView(emptyView);
        // The callback writes to collectionAdapter, created above.
        loadCollection();
    }

    /**
     * cancel collect
     */
    private void cancelCollect(int position) {
        // Marks the ware at this position as uncollected by sid and passes loadCollection as the
        // repository callback, so the list is requeried. An out-of-range position or a repository
        // error is printed and ignored.
        try {
            WareBean bean = collectedList.get(position);
            repository.updateCollected(bean.getSid(), false, () -> loadCollection());

            // report
            AdCodeReporter.reportGroup1600(2, bean.getSid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The buttons of ShareDialog carry their index in the view tag. Tag 0 copies the token and tag
     * 1 copies a link. Tags 2 to 4 open ShareBaobeiActivity with channel 0, 1 or 2 and the ware as
     * JSON.
     */
    private void showShareDialog(WareBean ware) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClick(View v) {
                // Each button tag must hold an Integer, because the cast unboxes it.
                int position = (int) v.getTag();

                switch (position) {
                    case 0:
                        // 复制淘口令
                        String token = ware.getCrtoken();
                        // A token that is empty or equals either literal string below counts as
                        // absent. In that case nothing is copied and the dialog stays open.
                        if (!TextUtils.isEmpty(token)) {
                            if (!token.equals("无")
                                    && !token.equals("null")) {
                                ClipboardHelper.copyToClipboard(getApplicationContext(), token);
                                AppUtils.showToast("淘口令已复制");
                                dialog.dismiss();
                            }
                        }
                        break;
                    case 1:
                        // 复制链接
                        String link = ware.getCrslink();
                        // Falls back to the long link when the short link is empty. If neither is
                        // present, nothing happens and the dialog stays open.
                        if (TextUtils.isEmpty(link)) {
                            link = ware.getCrllink();
                        }
                        if (!TextUtils.isEmpty(link)) {
                            ClipboardHelper.copyToClipboard(getApplicationContext(), link);
                            AppUtils.showToast("链接已复制");
                            dialog.dismiss();
                        }
                        break;
                    case 2:
                        Intent fIntent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        fIntent.putExtra("channel", 0);
                        fIntent.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(fIntent);
                        dialog.dismiss();
                        break;
                    case 3:
                        Intent wIntent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        wIntent.putExtra("channel", 1);
                        wIntent.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(wIntent);
                        dialog.dismiss();
                        break;
                    case 4:
                        Intent sIntent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        sIntent.putExtra("channel", 2);
                        sIntent.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(sIntent);
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onShow() {
            }
        });
        dialog.show();
    }
}
