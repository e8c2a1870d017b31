/*
 * Looks up the two FreeGetActivity views by id in the inflated layout and fails if either is
 * missing or has the wrong type. unbind nulls them again. It may run only once: a second call
 * throws IllegalStateException because target is already null.
 */
package com.norsalix.tiansehaiyang.by.number.center;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreeGetActivity_ViewBinding implements Unbinder {
    private FreeGetActivity target;

    @UiThread
    public FreeGetActivity_ViewBinding(FreeGetActivity target, View source) {
        this.target = target;

        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.free_smart_layout, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.free_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeGetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefresh = null;
        target.mWebView = null;
    }
}
