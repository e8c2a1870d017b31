/*
 * Bottom-tab web page. newInstance stores the BottomButtonBean in the fragment arguments, and
 * initContent reads it back and loads its url into the WebView the base class obtains through
 * getWebView. On the JS fallback the page is reloaded. Both override checks return false, caching
 * is off, and the title, progress, error and page-finished callbacks do nothing.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.norsalix.tiansehaiyang.by.number.core.bean.BottomButtonBean;

/**
 * 第三个底部页：服务端配置的网页（BottomButtonBean 的 url）。
 */
public class H5Fragment extends BaseH5Fragment {
    /**
     * Assigned by H5Fragment_ViewBinding; it is package-private so that class can set it.
     */
    WebView mWebView;

    public static H5Fragment newInstance(BottomButtonBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        H5Fragment fragment = new H5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_h5;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void initContent() {
        super.initContent();
        // Assumes the fragment came from newInstance. If it did not, the arguments or the bean are
        // null and this line throws.
        BottomButtonBean bean = (BottomButtonBean) getArguments().getSerializable("bean");
        mWebView.loadUrl(bean.getUrl());
    }

    @Override
    protected void onJsFallback() {
        mWebView.reload();
    }

    @Override
    protected boolean shouldOverrideUri(Uri uri) {
        return false;
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected void onTitleReceived(String title) {
    }

    @Override
    protected void onProgress(int progress) {
    }

    @Override
    protected void onWebError(int code) {
    }

    @Override
    protected void onSslError(int code) {
    }

    @Override
    protected void onHttpError(int code) {
    }

    @Override
    protected void onPageFinished(String url) {
    }
}
