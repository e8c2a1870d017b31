/*
 * Full-screen web page. initViews puts the intent's "title" extra in the header and wires back to
 * finish, and loadPage loads the intent's "link" extra into the WebView the base gets from
 * getWebView.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseH5Activity;

/**
 * 网页：显示 "link" 的页面，标题栏显示 "title"（没有时用页面的标题）。
 */
public class HtmlActivity extends BaseH5Activity {

    ImageView mBack;
    TextView mTitle;
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText(getIntent().getStringExtra("title"));
        mBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadPage() {
        super.loadPage();
        mWebView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    @Override
    protected void onTitleReceived(String title) {
        // The page's own title is used only while the header is empty, so a non-empty "title"
        // extra set in initViews is kept.
        if (TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setText(title);
        }
    }
}
