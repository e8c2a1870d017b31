/*
 * Hosts a user-specific web page in a WebView with pull-to-refresh, and exposes a JavaScript
 * object named active through which the page can start login and ask whether a user is known.
 * initScreenSize builds the page address from the stored user, and initContent loads it. A login
 * result with request code 3001 replaces the user, rebuilds the address and loads it again.
 * progressDone lets the first progress report of 100 after each reload end the refresh animation
 * once. The user repository opened in initScreenSize is held until onDestroy releases it.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.norsalix.tiansehaiyang.by.number.cmp.BaseH5Fragment;
import com.norsalix.tiansehaiyang.by.number.cmp.LoginActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.UrlBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FreeChouFragment extends BaseH5Fragment implements OnRefreshListener {
    WebView mWebView;
    SmartRefreshLayout mRefreshLayout;
    private UserRepository userHelper;
    private UserBean userBean;
    /**
     * Static, and rebuilt from the stored user each time the view is created and after a login.
     */
    private static String url;
    /**
     * Reset to false before each reload, so that onProgress can end the refresh again.
     */
    private boolean progressDone = false;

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
        return mWebView;
    }

    @Override
    protected void onJsFallback() {

        if (mWebView != null) {
            progressDone = false;
            // The reload happens only while the WebView still shows the built page. After the page
            // has navigated elsewhere, only the refresh animation is ended.
            if (url.equals(mWebView.getUrl())) {
                mWebView.reload();
            }
        }
        if (mRefreshLayout != null) {
            // This ends the animation after 2000 ms. onProgress may end it sooner, once loading
            // reaches 100.
            mRefreshLayout.finishRefresh(2000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_free_chou;
    }

    @Override
    protected void initScreenSize() {
        super.initScreenSize();
        // The helper is created here and released in onDestroy. Without a stored user, url becomes
        // the page without a user.
        userHelper = new UserRepository();
        userBean = userHelper.getUser();
        url = UrlBuilder.buildUserUrl(getContext(), userBean);
    }

    @Override
    protected void onTitleReceived(String title) {
    }

    @Override
    protected void onProgress(int progress) {
        // Progress can report 100 more than once per load. The flag makes only the first report
        // count.
        if (!progressDone && progress >= 100) {
            progressDone = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    protected void onSslError(int code) {
    }

    @Override
    protected void onWebError(int code) {
    }

    @Override
    protected void onHttpError(int code) {
    }

    @Override
    protected void initContent() {
        super.initContent();
        // Only pull-down refresh is enabled, and load-more is turned off because the page has no
        // paging.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        // url must already have been set by initScreenSize at this point.
        mWebView.loadUrl(url);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mWebView != null) {
            progressDone = false;
            // Follows the same path as onJsFallback, so a refresh on a page other than the built
            // one reloads nothing.
            if (url.equals(mWebView.getUrl())) {
                mWebView.reload();
            }
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(2000);
        }
    }

    @Override
    protected void onSetupWebView() {
        super.onSetupWebView();
        // The bridge has to be in place before the first loadUrl for the page to find it under the
        // name active.
        mWebView.addJavascriptInterface(new JsBridge(), "active");
    }

    public void reportReturnUn() {
        try {
            // Calls returnUn in the page only when the WebView has moved off the built page. Any
            // exception here, such as from a null current URL, is printed and ignored.
            if (!mWebView.getUrl().equals(url)) {
                callJsNoArgs("returnUn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3001 matches the request code that JsBridge.login starts LoginActivity with.
        if (requestCode == 3001) {
            if (data == null) {
                return;
            }
            String bean = data.getStringExtra("bean");
            if (TextUtils.isEmpty(bean)) {
                return;
            }
            // The result carries the user as JSON under the key bean. A missing or empty string,
            // or JSON that parses to null, leaves the current user and page unchanged.
            UserBean userBean = JSON.parseObject(bean, UserBean.class);
            if (userBean == null) {
                return;
            }
            this.userBean = userBean;
            url = UrlBuilder.buildUserUrl(getContext(), this.userBean);
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userHelper != null) {
            userHelper.release();
        }
    }

    /**
     * The page calls these methods on a WebView thread, not on the main thread.
     */
    private class JsBridge {

        @JavascriptInterface
        public void login() {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 3001);
        }

        @JavascriptInterface
        public int isLogined() {
            if (userBean == null) {
                AppUtils.log("isLogin:false");
                return 0;
            }
            return 1;
        }
    }
}
