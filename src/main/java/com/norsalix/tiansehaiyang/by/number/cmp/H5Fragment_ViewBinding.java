/*
 * ButterKnife binding that looks up R.id.h5_web_view in the source view and assigns it to the
 * fragment's mWebView; unbind clears it and may run only once.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class H5Fragment_ViewBinding implements Unbinder {
    private H5Fragment target;

    @UiThread
    public H5Fragment_ViewBinding(H5Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a WebView, and the
        // quoted field text goes into that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
