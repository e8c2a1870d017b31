/*
 * Shows a web page in a WebView with no title bar and opens DetailActivity, passing the id under
 * "sid", when the base class reports a selected item. The base class drives loading and callbacks;
 * this class supplies the layout and the WebView, starts loading from UrlBuilder, and leaves the
 * progress, state, error, scroll and title hooks empty.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.content.Intent;
import android.webkit.WebView;

import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseH5Activity;
import com.norsalix.tiansehaiyang.by.number.core.util.UrlBuilder;

public class MiaoshaActivity extends BaseH5Activity {

    /**
     * Package-private so the binding class in the same package can assign it; it stays null until
     * binding has run.
     */
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miaosha;
    }

    @Override
    protected void onStateChanged(int state) {

    }

    @Override
    protected void onProgressChanged(int progress) {

    }

    @Override
    protected void onErrorCode(int errorCode) {

    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    protected void onScrollChanged(int scrollY) {

    }

    @Override
    protected WebView getWebView() {
        return webview;
    }

    @Override
    protected void onTitleReceived(String title) {

    }

    @Override
    protected void onUrlLoaded(String url) {

    }

    @Override
    protected void onItemSelected(String sid) {
        super.onItemSelected(sid);
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("sid", sid);
        startActivity(intent);
    }

    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    @Override
    protected void onPageFinished() {

    }

    @Override
    protected void loadPage() {
        super.loadPage();
        webview.loadUrl(UrlBuilder.getUrl());
    }

}
