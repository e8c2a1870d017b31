/*
 * Hosts a WebView supplied by a subclass, configures it, and forwards page events to abstract
 * hooks. onCreateView inflates the layout, binds views, reads the screen size and then runs
 * setupWebView. That method applies the settings, registers a JavaScript bridge under the name
 * base, and installs the clients that relay progress, titles, errors, finished loads and URL
 * overrides. Pages can ask through the bridge for a rewarded video. Its result comes back in
 * onActivityResult with request code 4001 and is passed to the page by evaluating a named
 * JavaScript callback.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norsalix.tiansehaiyang.by.number.core.adv.csj.CVideoActivity;
import com.norsalix.tiansehaiyang.by.number.core.adv.tencent.NVideoActivity;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.reflect.Field;

public abstract class BaseH5Fragment extends RxFragment {
    public int screenWidth;
    public int screenHeight;

    public Unbinder unbinder;
    private View rootView;
    /**
     * Relays load progress and page titles to onProgress and onTitleReceived after the default
     * handling.
     */
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            onProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleReceived(title);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebView webView = getWebView();
            if (webView != null) {
                // The hardware layer is switched on only after a page finishes, and only while the
                // subclass still returns a WebView.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            BaseH5Fragment.this.onPageFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // getErrorCode exists only from API 23, so older devices never reach onWebError.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                onWebError(error.getErrorCode());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                onHttpError(errorResponse.getStatusCode());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load before the subclass hook receives the primary error
            // code, so such a page is never allowed to proceed.
            handler.cancel();
            onSslError(error.getPrimaryError());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Older WebViews call this String overload and newer ones the request overload below,
            // and the two route to separate hooks. Returning true stops the WebView from loading
            // the URL itself.
            return shouldOverrideUrl(url);
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUri(request.getUrl());
        }
    };


    protected abstract boolean shouldOverrideUri(Uri uri);

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract WebView getWebView();

    /**
     * Appends /webpage to the activity's external cache directory; it is read only when caching is
     * enabled.
     */
    protected String getWebCachePath() {
        return getActivity().getExternalCacheDir().getAbsolutePath() + "/webpage";
    }

    /*获取屏幕尺寸*/
    protected void initScreenSize() {
        BaseApplication.getScreenWidth();
        BaseApplication.getScreenHeight();
        // Only the AppUtils values are stored in the fields.
        screenHeight = AppUtils.getScreenHeight(getContext());
        screenWidth = AppUtils.getScreenWidth(getContext());
    }

    protected void initContent() {
        setupWebView();
    }

    protected void setupWebView() {
        WebView webView = getWebView();
        hideZoomControls(webView);
        WebSettings webSettings = webView.getSettings();
        // isCacheEnabled drives all cache settings together: true gives LOAD_DEFAULT with database
        // and app cache on at getWebCachePath, and false gives LOAD_NO_CACHE with both turned off.
        boolean enableCache = isCacheEnabled();
        webSettings.setCacheMode(enableCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(enableCache);
        webSettings.setAppCacheEnabled(enableCache);
        if (enableCache) {
            webSettings.setAppCachePath(getWebCachePath());
        }
        //开启 DOM 存储
        webSettings.setDomStorageEnabled(true);
        //开启JS支持
        webSettings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //支持 viewport 宽度
        webSettings.setUseWideViewPort(true);
        //保存密码
        webSettings.setSavePassword(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //是否支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        //设置排版算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置 UserAgent
        String webUserAgent = webSettings.getUserAgentString();
        // Pages see the original user agent followed by ;AndroidFragment.
        webSettings.setUserAgentString(webUserAgent  + ";" + "AndroidFragment");

        //水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //水平边缘渐变
        webView.setHorizontalFadingEdgeEnabled(false);
        //垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        //垂直边缘渐变
        webView.setVerticalFadingEdgeEnabled(false);
        //渐变边缘长度
        webView.setFadingEdgeLength(0);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //建立JS和android的桥梁
        webView.addJavascriptInterface(new JsBridge(), "base");
        // The subclass hook runs after the settings and the bridge but before the clients are
        // installed, so any client set inside onSetupWebView is replaced by the two below.
        onSetupWebView();
        //辅助WebView处理各种通知、请求事件
        webView.setWebChromeClient(chromeClient);
        //处理各种通知
        webView.setWebViewClient(webViewClient);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setBackgroundResource(com.norsalix.tiansehaiyang.by.number.core.R.color.transparent);
        //关闭远程调试
        WebView.setWebContentsDebuggingEnabled(false);
    }

    /**
     * Empty by default; override it to adjust the WebView before the clients are attached.
     */
    protected void onSetupWebView() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A video closed without its reward (state 0) does not call the page back.
        if (requestCode == 4001 && data != null && data.getIntExtra("state", -1) != 0) {
            // A result with no state extra reads as -1 and still passes the check above. Only a
            // result that carries a callback extra reaches the page, and a missing obj extra gives
            // null, so the call becomes cb(null).
            if (data.hasExtra("callback")) {
                String callback = data.getStringExtra("callback");
                String obj = data.getStringExtra("obj");
                callJs(callback, obj);
            }
        }
    }

    /**
     * Exposed to page scripts as window.base. Its methods run on a WebView background thread
     * rather than the UI thread, so view work is posted with runOnUiThread.
     */
    private class JsBridge {
        @JavascriptInterface
        public int getStatusBarHeight() {
            // Returns AppUtils.getLayoutHeight for the current context.
            return AppUtils.getLayoutHeight(getContext());
        }

        @JavascriptInterface
        public void openCategoryItem(int mid, String mname) {
            // Opens SearchActivity with the category id and name as the materialId and
            // materialName extras.
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("materialId", mid);
            intent.putExtra("materialName", mname);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openTaoBao(String url) {
            getActivity().runOnUiThread(() -> AppUtils.openUrl(getContext(), url));
        }

        @JavascriptInterface
        public void videoAd(String callback) {
            // This single-argument form passes an empty obj; if no video is started, the page
            // callback then runs as cb().
            playVideoAd(callback, "");
        }

        @JavascriptInterface
        public void videoAd(String obj, String callback) {
            // The page passes obj first and callback second, and the order is swapped for
            // playVideoAd.
            playVideoAd(callback, obj);
        }

    }

    /**
     * Only when the ad switch is 1 is a video activity started, chosen by the insp_video_flag
     * preference: below 2 gives CVideoActivity, otherwise NVideoActivity. It is started for
     * request code 4001 and carries the callback plus any non-empty obj.
     */
    private void playVideoAd(String callback, String obj) {
        if (AppUtils.getAdSwitch(getContext()) == 1) {
            int flag = PrefUtils.getInt(getActivity(), "insp_video_flag");
            Intent intent = flag < 2 && !TextUtils.isEmpty("CSJ_APP_ID") && !TextUtils.isEmpty("CSJ_VIDEO_CODE_ID") ?
                    new Intent(getActivity(), CVideoActivity.class) :
                    !TextUtils.isEmpty("GDT_APP_ID") && !TextUtils.isEmpty("GDT_VIDEO_POS_ID") ?
                            new Intent(getActivity(), NVideoActivity.class) : null;
            if (intent != null) {
                intent.putExtra("callback", callback);
                if (!TextUtils.isEmpty(obj)) {
                    intent.putExtra("obj", obj);
                }
                startActivityForResult(intent, 4001);
                return;
            }
        }
        // Reached without a video: the page gets its callback at once with the original obj, e.g.
        // callJs("done", "") evaluates done().
        callJs(callback, obj);
        onJsFallback();
    }

    protected abstract void onTitleReceived(String title);

    protected abstract void onProgress(int progress);

    /**
     * Receives WebResourceError codes, and only on API 23 and up.
     */
    protected abstract void onWebError(int code);

    /**
     * Called after the load has already been canceled, with SslError's primary error code.
     */
    protected abstract void onSslError(int code);

    protected abstract void onHttpError(int code);

    /**
     * Called after the WebView's own onPageFinished and the hardware-layer switch.
     */
    protected abstract void onPageFinished(String url);

    /**
     * Return true to keep the WebView from loading the URL; this serves the String callback, and
     * shouldOverrideUri serves the request one.
     */
    protected abstract boolean shouldOverrideUrl(String url);

    /**
     * Read only inside setupWebView, so a later change in its answer does not alter the applied
     * settings.
     */
    protected abstract boolean isCacheEnabled();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initContent so that fields filled by the binder are set before
        // setupWebView calls getWebView.
        unbinder = ButterKnife.bind(this, rootView);
        initScreenSize();
        initContent();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null when the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageResume();
    }

    /**
     * Empty hook called on every onResume.
     */
    protected void onPageResume() {
    }

    /*反射来隐藏zoomcontrols*/
    protected void hideZoomControls(View view) {
        try {
            // Reflection into a private WebView field replaces its zoom controller with one whose
            // controls have no child views; where the field is absent, the exception is swallowed
            // and setup continues.
            Field mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsController.setAccessible(true);
            ZoomButtonsController zoomController = new ZoomButtonsController(view);
            ((ZoomControls) zoomController.getZoomControls()).removeAllViews();
            mZoomButtonsController.set(view, zoomController);
        } catch (Exception e) {
        }
    }

    protected void callJs(final String func, final String params) {
        // An empty function name skips the call. params is inserted verbatim, so callJs("cb",
        // "{\"a\":1}") runs cb({"a":1}) and a null params gives cb(null).
        if (TextUtils.isEmpty(func)) return;
        if (getWebView() != null) {
            // evaluateJavascript must run on the UI thread, and callers include bridge methods
            // running on a background thread; the result value is ignored.
            getActivity().runOnUiThread(
                    () -> getWebView().evaluateJavascript("javascript:" + func + "(" + params + ")", arg -> {
                    }));
        }
    }

    /**
     * Evaluates func() with no arguments and ignores the result.
     */
    protected void callJsNoArgs(final String func) {
        if (getWebView() != null) {
            getActivity().runOnUiThread(
                    () -> getWebView().evaluateJavascript("javascript:" + func + "()", arg -> {
                    }));
        }
    }

    /**
     * Called right after the immediate callback whenever playVideoAd starts no video activity.
     */
    protected abstract void onJsFallback();

}
