/*
 * Fills the goods message fragment's title, refresh layout, list, back-to-top frame and header
 * layout fields by id from the inflated layout. Each lookup is required and is checked against its
 * expected class. No listeners are registered here, because the fragment wires item clicks and
 * refresh callbacks itself in initViews. unbind clears the target and all five fields, and throws
 * if it is called a second time.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsPushMsgFragment_ViewBinding implements Unbinder {
    private GoodsPushMsgFragment target;


    @UiThread
    public GoodsPushMsgFragment_ViewBinding(GoodsPushMsgFragment target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'mTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hot_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.hot_move_top, "field 'moveTop'", FrameLayout.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.hot_header_layout, "field 'headerLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsPushMsgFragment target = this.target;
        // The null target is the only record that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;
        target.headerLayout = null;
    }
}
