/*
 * Looks up the category fragment's views by id when it is constructed, writes them into the
 * fragment's package-visible fields, and sends clicks on the search bar layout and the search
 * field to onViewClicked. Each lookup is required, so a layout missing any of these ids fails
 * construction with the given description string. unbind clears the fields and both listeners and
 * may run only once.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is how a second unbind call is detected.
     */
    private CategoryFragment target;

    private View srchBarView;
    private View srchEditView;


    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.srch_bar_layout, "field 'mSrchBarLayout' and method 'onViewClicked'");
        target.mSrchBarLayout = Utils.castView(view, R.id.srch_bar_layout, "field 'mSrchBarLayout'", LinearLayout.class);
        // Kept so that unbind() can remove its click listener.
        srchBarView = view;
        // The debouncing listener ignores a second tap that arrives before it resets, so a quick
        // double tap does not start two search screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.srch_edit, "field 'mEditText' and method 'onViewClicked'");
        // The field gets the same handler, so tapping it also opens the separate search screen.
        target.mEditText = Utils.castView(view, R.id.srch_edit, "field 'mEditText'", EditText.class);
        // Kept so that unbind() can remove its click listener.
        srchEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cate_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.active_webview, "field 'webview'", WebView.class);
        target.mSrchIcon = Utils.findRequiredViewAsType(source, R.id.srch_icon, "field 'mSrchIcon'", ImageView.class);

        // holderView is used as a plain View, so no cast is needed.
        target.holderView = Utils.findRequiredView(source, R.id.cate_holder_view, "field 'holderView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // A second call fails here, before it reaches the listener fields that were already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSrchBarLayout = null;
        target.mEditText = null;
        target.mRefreshLayout = null;
        target.webview = null;
        target.mSrchIcon = null;
        target.holderView = null;
        // Removing the listeners means the views no longer refer to the fragment once it is
        // unbound.
        srchBarView.setOnClickListener(null);
        srchBarView = null;
        srchEditView.setOnClickListener(null);
        srchEditView = null;
    }
}
