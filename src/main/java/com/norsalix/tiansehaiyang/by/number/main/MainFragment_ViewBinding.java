/*
 * Assigns MainFragment's four view fields from views looked up by id in source, and nulls them
 * again on unbind. mHolder is fetched as a plain View, and the other three are checked against
 * their declared types. A missing or mistyped view makes the lookup throw, naming the field it was
 * meant for.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {

    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.mHolder = Utils.findRequiredView(source, R.id.main_holder, "field 'mHolder'");
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.main_search_bar, "field 'mSearchBar'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainFragment target = this.target;
        // The first unbind clears target, so any later call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHolder = null;
        target.mSearchBar = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
