/*
 * Connects NineFragment to its layout: the constructor looks up the header, tab strip, pager, ad
 * container and back button by id, checks the type of each and stores them in the fragment's
 * fields, and it routes back button clicks to onViewClicked. unbind reverses this and can run only
 * once.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;

public class NineFragment_ViewBinding implements Unbinder {
    private NineFragment target;

    private View backClickView;

    @UiThread
    public NineFragment_ViewBinding(final NineFragment target, View source) {
        this.target = target;

        View view;
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.nine_head_layout, "field 'mHeadLayout'", RelativeLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.nine_tab_layout, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nine_view_pager, "field 'mViewPager'", ViewPager.class);
        target.advContent = Utils.findRequiredViewAsType(source, R.id.nine_adv_content, "field 'advContent'", RelativeLayout.class);
        // The back view is found once and used both as the backBtn field, after a cast to
        // ImageView, and as the click source; backClickView keeps it so unbind can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.nine_back, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.nine_back, "field 'backBtn'", ImageView.class);
        backClickView = view;
        // The debouncing listener drops clicks that arrive before the main thread has handled the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadLayout = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.advContent = null;
        target.backBtn = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
