/*
 * Looks up each required view in the inflated layout by id, casts it to the field's type and
 * stores it on the TypeFragment. It routes clicks on the search bar, the grid-opening button and
 * the confirm button to the fragment's onClick. Those three views are also kept here so unbind can
 * detach their listeners. unbind may run only once; a second call throws.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;

/**
 * Connects TypeFragment's view fields and click handlers to the inflated layout, and clears them
 * again in unbind().
 */
public class TypeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private TypeFragment target;

    private View searchLayoutView;

    private View subBtnView;

    private View subSelBtnView;

    @UiThread
    public TypeFragment_ViewBinding(final TypeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view so the same lookup can be cast into the field and given a
        // listener.
        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // only names the field and method in that error.
        target.holder = Utils.findRequiredView(source, R.id.type_holder, "field 'holder'");
        view = Utils.findRequiredView(source, R.id.type_search_layout, "field 'searchLayout' and method 'onClick'");
        target.searchLayout = Utils.castView(view, R.id.type_search_layout, "field 'searchLayout'", RelativeLayout.class);
        searchLayoutView = view;
        // The debouncing listener drops a click that comes before the main thread has handled the
        // previous one, so a fast double tap cannot open the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the checked cast for views that need no
        // listener.
        target.searchHint = Utils.findRequiredViewAsType(source, R.id.type_search_hint, "field 'searchHint'", TextView.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.type_search_btn, "field 'searchBtn'", TextView.class);
        target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.type_adv_content, "field 'mAdvContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.type_sub_btn, "field 'mSubBtn' and method 'onClick'");
        target.mSubBtn = Utils.castView(view, R.id.type_sub_btn, "field 'mSubBtn'", ImageView.class);
        subBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSubIndicator = Utils.findRequiredViewAsType(source, R.id.type_magic_ind, "field 'mSubIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.type_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mSubLayout = Utils.findRequiredViewAsType(source, R.id.type_sub_layout, "field 'mSubLayout'", RelativeLayout.class);
        target.mSubRecycler = Utils.findRequiredViewAsType(source, R.id.type_sub_recycler, "field 'mSubRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.type_sub_sel_btn, "field 'mSubSelBtn' and method 'onClick'");
        target.mSubSelBtn = Utils.castView(view, R.id.type_sub_sel_btn, "field 'mSubSelBtn'", TextView.class);
        subSelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeFragment target = this.target;
        // Guards against a second unbind, since target is cleared right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, which is why
        // TypeFragment checks mAdvContent for null in the ad callbacks.
        target.holder = null;
        target.searchLayout = null;
        target.searchHint = null;
        target.searchBtn = null;
        target.mAdvContent = null;
        target.mSubBtn = null;
        target.mSubIndicator = null;
        target.mViewPager = null;
        target.mSubLayout = null;
        target.mSubRecycler = null;
        target.mSubSelBtn = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        subBtnView.setOnClickListener(null);
        subBtnView = null;
        subSelBtnView.setOnClickListener(null);
        subSelBtnView = null;
    }
}
