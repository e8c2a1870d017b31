/*
 * ButterKnife binding for HtmlActivity. It looks up the back icon, the title text and the WebView
 * by id and assigns them to the activity's fields, failing if any is missing or of the wrong type.
 * unbind nulls the three fields and throws on a second call.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HtmlActivity_ViewBinding implements Unbinder {
    private HtmlActivity target;

    @UiThread
    public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
        // Held so unbind can reach the activity. Nulling it in unbind is what marks the bindings
        // as cleared.
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.html_back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.html_title, "field 'mTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.html_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HtmlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mWebView = null;
    }
}
