/*
 * Shows a category web page in a WebView under a rounded search bar, and pull-to-refresh loads the
 * page again. initScreenSize stores the unit and holder sizes in screenHeight and screenWidth and
 * reads the stored user. initContent then uses those sizes to lay out the search bar and starts
 * the first load. Each page load, whether first, fallback or refresh, goes through buildUrl. A tap
 * on the search bar or its field reaches onViewClicked through the view binding and opens
 * SearchActivity. Both URL-override hooks and the cache flag return false, and the remaining
 * callbacks are left empty.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.norsalix.tiansehaiyang.by.number.cmp.BaseH5Fragment;
import com.norsalix.tiansehaiyang.by.number.cmp.SearchActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.UrlBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CategoryFragment extends BaseH5Fragment implements OnRefreshListener {
    WebView webview;
    SmartRefreshLayout mRefreshLayout;
    EditText mEditText;
    private UserBean userBean;
    ImageView mSrchIcon;
    LinearLayout mSrchBarLayout;
    View holderView;

    @Override
    protected boolean shouldOverrideUri(Uri uri) {
        return false;
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    protected void onPageFinished(String url) {
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected WebView getWebView() {
        return webview;
    }

    @Override
    protected void onJsFallback() {
        // The view is null once the bindings are cleared, so a late fallback then does nothing.
        if (webview != null) {
            webview.loadUrl(buildUrl());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_category;
    }

    @Override
    protected void initScreenSize() {
        super.initScreenSize();
        // The search bar is sized in layout units: the bar one unit tall, the holder the status bar.
        screenHeight = AppUtils.getUnitSize(getContext());
        screenWidth = AppUtils.getLayoutHeight(getContext());
        // The repository is opened only to read the user and is released at once. A null user is
        // handled in buildUrl.
        UserRepository users = new UserRepository();
        userBean = users.getUser();
        users.release();
    }

    @Override
    protected void onTitleReceived(String title) {
    }

    @Override
    protected void onProgress(int progress) {
    }

    @Override
    protected void onSslError(int code) {
    }

    @Override
    protected void initContent() {
        super.initContent();

        // The corner radius is three-fifths of a unit, more than half of the 0.9-unit field
        // height. For example, a unit of 100 gives radius 60, so the bar's ends are round.
        int imgSrchBarRadius = screenHeight * 3 / 5;

        // The holder's height is screenWidth, the status bar height set in initScreenSize.
        holderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth));

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(R.color.bgcolor));
        shape.setCornerRadius(imgSrchBarRadius);
        mSrchBarLayout.setBackground(shape);

        // The field is 0.9 of a unit tall, truncated by the int cast. A unit of 105 gives 94.
        double editHeight = screenHeight * 0.9;
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) editHeight);
        mEditText.setLayoutParams(editParams);

        // The search icon is a square two-fifths of a unit on each side, using integer division. A
        // unit of 100 gives 40 by 40.
        int w = screenHeight * 2 / 5;
        int h = screenHeight * 2 / 5;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        lp.setMargins(0, 5, 15, 5);
        mSrchIcon.setLayoutParams(lp);

        setupWebView();
        webview.requestFocus();
        // Both clients are attached before the first loadUrl, so the first page's callbacks reach
        // this fragment's hooks.
        webview.setWebChromeClient(chromeClient);
        webview.setWebViewClient(webViewClient);
        webview.loadUrl(buildUrl());
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onHttpError(int error) {
    }

    @Override
    protected void onWebError(int error) {
    }

    /**
     * Each call reports one event, so every initial load, fallback and refresh is counted. The pid
     * is empty when nobody is signed in.
     */
    private String buildUrl() {
        // The page address comes from UrlBuilder alone. The pid only goes into the reported event.
        String url = UrlBuilder.getCategoryUrl();
        String pid = userBean != null ? userBean.getPid() : "";
        UmengEvents.reportCategory(getContext(), pid);
        return url;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        webview.loadUrl(buildUrl());
        // The refresh animation ends after a fixed 2000 ms delay, whether or not the page has
        // finished loading.
        refreshLayout.finishRefresh(2000);
    }

    /**
     * Public so that the view binding can call it from both of its click listeners.
     */
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }
}
