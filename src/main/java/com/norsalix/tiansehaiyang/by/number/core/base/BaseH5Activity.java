/*
 * Runs one web page inside a portrait activity. onCreate binds the layout, configures the
 * subclass's WebView and adds the JavaScript bridge, then calls initViews and loadPage, in that
 * order. The WebView's client callbacks are forwarded to empty protected hooks, so subclasses
 * react to loading, titles, errors, URLs, scrolling and item picks by overriding only what they
 * need. getWebView must return a view that exists once the layout is set, since setup, the bridge,
 * callJs and reload all use it.
 */
package com.norsalix.tiansehaiyang.by.number.core.base;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base for screens that show one web page. It binds the layout, sets up the subclass's WebView
 * and routes the page's events to the hooks below. Pages reach it as window.base.
 */
public abstract class BaseH5Activity extends RxAppCompatActivity {

    /**
     * Values passed to onStateChanged.
     */
    public static final int STATE_LOADING = 0, STATE_LOADED = 1, STATE_ERROR = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Views are bound before the WebView is set up, so a getWebView that returns a bound field
        // is already set when setupWebView runs.
        ButterKnife.bind(this);
        initUser();
        setupWebView(getWebView());
        // The bridge is added before loadPage, so the first page loaded can already reach
        // window.base.
        addJsBridge();
        initViews();
        loadPage();
    }

    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BaseH5Activity.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The window title follows the page title unless a subclass turns this off;
                // onTitleReceived runs either way.
                if (shouldShowTitle()) {
                    setTitle(title);
                }
                onTitleReceived(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress at page start is reported first, then the loading state.
                onPageStart(view.getProgress());
                onStateChanged(STATE_LOADING);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Order on finish: the URL hook, then the page hook, then the loaded state.
                onUrlLoaded(url);
                BaseH5Activity.this.onPageFinished();
                onStateChanged(STATE_LOADED);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This callback overload only exists from API 23 on. Only main-frame failures are
                // reported, so a failed image or script inside the page does not put the screen
                // into the error state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    onErrorCode(error.getErrorCode());
                    onStateChanged(STATE_ERROR);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When shouldOverrideUrl returns true, the WebView does not load the URL; the
                // default false lets it load.
                return shouldOverrideUrl(url);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the new vertical offset is passed on; View.setOnScrollChangeListener needs API
            // 23.
            webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrollChanged(y));
        }
    }

    private class JsBridge {
        /**
         * The page picked an item; sid is its id.
         */
        @JavascriptInterface
        public void openDetail(String sid) {
            // JavaScript interface methods are called on a WebView background thread, so the hook
            // is posted to the UI thread.
            runOnUiThread(() -> onItemSelected(sid));
        }
    }

    protected void addJsBridge() {
        // Only methods marked @JavascriptInterface are visible to page script, so openDetail is
        // all that window.base offers.
        getWebView().addJavascriptInterface(new JsBridge(), "base");
    }

    protected void callJs(String function) {
        // function is a bare function name: "()" is appended and the result is ignored. For
        // example, callJs("refresh") evaluates javascript:refresh(). Posting to the UI thread lets
        // it be called from any thread.
        runOnUiThread(() -> getWebView().evaluateJavascript("javascript:" + function + "()", null));
    }

    protected abstract int getLayoutId();

    protected abstract WebView getWebView();

    protected void initUser() {
    }

    protected void initViews() {
    }

    protected void loadPage() {
    }

    protected void reloadPage() {
        getWebView().reload();
    }

    /**
     * Whether back steps back through the page history before leaving the screen.
     */
    protected boolean allowBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first when that is allowed and possible; otherwise
        // the activity handles back as usual.
        if (allowBack() && getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected boolean shouldShowTitle() {
        return true;
    }

    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    protected void onItemSelected(String sid) {
    }

    protected void onStateChanged(int state) {
    }

    protected void onProgressChanged(int progress) {
    }

    protected void onTitleReceived(String title) {
    }

    protected void onUrlLoaded(String url) {
    }

    protected void onPageStart(int progress) {
    }

    protected void onPageFinished() {
    }

    protected void onErrorCode(int errorCode) {
    }

    protected void onScrollChanged(int scrollY) {
    }
}
