/*
 * Binds BabyActivity's four view fields to views looked up by id in source, and clears them again
 * on unbind. Each lookup through findRequiredViewAsType throws when the id is missing from source
 * or its view has a different type. The error names the field it was meant for.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;

public class BabyActivity_ViewBinding implements Unbinder {

    private BabyActivity target;

    @UiThread
    public BabyActivity_ViewBinding(BabyActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.muying_back, "field 'mBack'", ImageView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.muying_scrollview, "field 'mScroll'", ScrollView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.muying_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.muying_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BabyActivity target = this.target;
        // unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mScroll = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
