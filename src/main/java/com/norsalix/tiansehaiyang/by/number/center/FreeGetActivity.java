/*
 * Web screen on top of BaseH5Activity that loads a start URL built from the stored user and
 * supports pull-to-refresh. It exposes an "active" script object through which the page asks for
 * login state or opens LoginActivity. A login result holding user JSON replaces the user, rebuilds
 * the URL and loads it. initViews loads freeUrl, so initUser must have set it first.
 */
package com.norsalix.tiansehaiyang.by.number.center;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.norsalix.tiansehaiyang.by.number.cmp.LoginActivity;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseH5Activity;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.UrlBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FreeGetActivity extends BaseH5Activity implements OnRefreshListener {

    /**
     * Static, so it holds the last URL built by any instance. It is compared with the web view's
     * current URL to tell whether the start page is showing.
     */
    private static String freeUrl;

    private UserBean user;
    private UserRepository userRepository;

    SmartRefreshLayout mSmartRefresh;
    WebView mWebView;

    /**
     * Cleared before each reload so that the next progress of 100 ends the refresh indicator
     * exactly once.
     */
    private boolean pageLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_get;
    }

    @Override
    protected boolean allowBack() {
        return false;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void onTitleReceived(String title) {}

    @Override
    protected void onUrlLoaded(String url) {}

    @Override
    protected void onPageStart(int progress) {}

    @Override
    protected void onErrorCode(int code) {}

    /**
     * Only the first 100 after pageLoaded was cleared calls finishRefresh; later ones are ignored.
     */
    @Override
    protected void onProgressChanged(int progress) {
        if (progress >= 100) {
            if (!pageLoaded) {
                pageLoaded = true;
                if (mSmartRefresh != null) {
                    mSmartRefresh.finishRefresh();
                }
            }
        }

    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    protected void initUser() {
        super.initUser();
        userRepository = new UserRepository();
        // Null when no user is stored, which isLogined reports as 0.
        user = userRepository.getUser();
        // A stored user gets an account-specific URL; otherwise the plain page.
        freeUrl = UrlBuilder.buildUserUrl(this, user);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSmartRefresh.setOnRefreshListener(this);
        mWebView.loadUrl(freeUrl);
    }

    /**
     * Reloads only while the web view still shows the start URL; on any other page nothing
     * reloads. The refresh indicator is closed after 2000 ms either way.
     */
    @Override
    protected void reloadPage() {
        if (mWebView != null) {
            pageLoaded = false;
            if (freeUrl.equals(mWebView.getUrl())) {
                mWebView.reload();
            }
        }
        if (mSmartRefresh != null) {
            mSmartRefresh.finishRefresh(2000);
        }
    }


    @Override
    protected void addJsBridge() {
        super.addJsBridge();
        // Script on the page reaches JsBridge as "active", and only its @JavascriptInterface
        // methods are callable.
        mWebView.addJavascriptInterface(new JsBridge(), "active");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Same steps as reloadPage: reload only on the start URL, then close the indicator after
        // 2000 ms.
        if (mWebView != null) {
            pageLoaded = false;
            if (freeUrl.equals(mWebView.getUrl())) {
                mWebView.reload();
            }
        }
        if (mSmartRefresh != null) {
            mSmartRefresh.finishRefresh(2000);
        }
    }

    /** 登录 */
    private class JsBridge {
        /**
         * Returns 1 while a user is held and 0 otherwise. Calls from script arrive on a WebView
         * thread, not the UI thread.
         */
        @JavascriptInterface
        public int isLogined() {
            if (user == null) {
                //未登录
                AppUtils.log("isLogin:false");
                return 0;
            } else {
                //已登录
                return 1;
            }
        }

        @JavascriptInterface
        public void login() {
            // Request code 3001 is the one onActivityResult matches.
            startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 3001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any result with a non-empty "bean" extra that parses to
        // a UserBean logs the user in, while missing data returns quietly.
        if (requestCode == 3001) {
            if (data == null) {
                return;
            }

            String userJson = data.getStringExtra("bean");
            if (TextUtils.isEmpty(userJson)) {
                return;
            }

            UserBean userBean = JSON.parseObject(userJson, UserBean.class);
            if (userBean == null) {
                return;
            }

            user = userBean;
            // The user-specific URL becomes the new start page, so back and refresh compare
            // against it from now on.
            freeUrl = UrlBuilder.buildUserUrl(getApplicationContext(), user);
            if (mWebView != null) {
                mWebView.loadUrl(freeUrl);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the start page, or before any page has been shown, back closes the activity. Elsewhere
        // the page handles it through the returnUn script call.
        if (mWebView.getUrl() == null || mWebView.getUrl().equals(freeUrl)) {
            //当前是首页
            finish();
        } else {
            callJs("returnUn");
        }
    }
}
