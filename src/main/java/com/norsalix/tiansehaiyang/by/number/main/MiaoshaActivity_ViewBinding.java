/*
 * Connects MiaoshaActivity to its layout: the constructor finds the WebView with id miaosha_web
 * and stores it in the activity's webview field, and unbind clears that field.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MiaoshaActivity_ViewBinding implements Unbinder {
    private MiaoshaActivity target;

    @UiThread
    public MiaoshaActivity_ViewBinding(MiaoshaActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.miaosha_web, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiaoshaActivity target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
