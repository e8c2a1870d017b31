/*
 * Binds three TjFragment fields to views found by id in the given root view, failing at bind time
 * if any is missing or has the wrong type. unbind sets those fields back to null and drops the
 * stored fragment, so a second unbind call throws.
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

public class TjFragment_ViewBinding implements Unbinder {
  private TjFragment target;

  @UiThread
  public TjFragment_ViewBinding(TjFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the expected
    // class, naming the field in the message.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.tj_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.tj_recycler, "field 'mRecycler'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.tj_move_top, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any further unbind call fail with the exception above.
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecycler = null;
    target.moveTop = null;
  }
}
