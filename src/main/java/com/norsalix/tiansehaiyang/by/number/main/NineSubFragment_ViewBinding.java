/*
 * Connects NineSubFragment to its layout by finding the refresh layout, the RecyclerView and the
 * back-to-top FrameLayout by id and storing them in the fragment's fields.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NineSubFragment_ViewBinding implements Unbinder {
    private NineSubFragment target;

    @UiThread
    public NineSubFragment_ViewBinding(NineSubFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nine_sub_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nine_sub_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.nine_sub_movetop, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NineSubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind fail at the check above; the fragment's
        // view fields are then set to null so they no longer point at the old views.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;
    }
}
