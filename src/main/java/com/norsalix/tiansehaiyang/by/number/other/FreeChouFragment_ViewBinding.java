/*
 * Both lookups are required, so the layout must contain free_smart_refresh and free_web_view, or
 * construction fails with the given description. No click listeners are set, so unbinding only
 * clears the target and the two fields.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and web view by id. unbind() clears them and may be called only once.
 */
public class FreeChouFragment_ViewBinding implements Unbinder {
    private FreeChouFragment target;


    @UiThread
    public FreeChouFragment_ViewBinding(FreeChouFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.free_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.free_web_view, "field 'mWebView'", WebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FreeChouFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call throw.
        this.target = null;
        target.mRefreshLayout = null;
        target.mWebView = null;

    }
}
