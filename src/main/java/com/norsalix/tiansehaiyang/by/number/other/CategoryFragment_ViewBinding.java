package com.norsalix.tiansehaiyang.by.number.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c;

/**
 * Binds the fragment's views by id and routes clicks on both the search bar and the edit box to
 * onViewClicked.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    private View srchBarView;
    private View srchEditView;


    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        View view;

        view = c.a(source, R.id.srch_bar_layout, "field 'mSrchBarLayout' and method 'onViewClicked'");
        target.mSrchBarLayout = c.a(view, R.id.srch_bar_layout, "field 'mSrchBarLayout'", LinearLayout.class);
        // Kept so that a() can remove its click listener.
        srchBarView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked();
            }
        });

        view = c.a(source, R.id.srch_edit, "field 'mEditText' and method 'onViewClicked'");
        target.mEditText = c.a(view, R.id.srch_edit, "field 'mEditText'", EditText.class);
        // Kept so that a() can remove its click listener.
        srchEditView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked();
            }
        });

        target.webview = c.b(source, R.id.active_webview, "field 'webview'", WebView.class);
        target.mSrchIcon = c.b(source, R.id.srch_icon, "field 'mSrchIcon'", ImageView.class);

        target.holderView = c.a(source, R.id.cate_holder_view, "field 'holderView'");
    }

    @Override
    @CallSuper
    public void a() {
        CategoryFragment target = this.target;
        // Unbinding can happen only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSrchBarLayout = null;
        target.mEditText = null;
        target.webview = null;
        target.mSrchIcon = null;
        target.holderView = null;
        // The anonymous listeners capture the fragment. Removing them stops the views from keeping
        // it reachable after unbinding.
        srchBarView.setOnClickListener(null);
        srchBarView = null;
        srchEditView.setOnClickListener(null);
        srchEditView = null;
    }
}
