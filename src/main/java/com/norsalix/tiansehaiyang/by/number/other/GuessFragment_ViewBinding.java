/*
 * Connects the fragment's view fields to the inflated layout; the fields are package-private, so
 * this class, in the same package, assigns them directly.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalix.tiansehaiyang.by.number.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds GuessFragment's four view fields by id from the inflated layout. Calling unbind() clears them
 * and works only once.
 */
public class GuessFragment_ViewBinding implements Unbinder {
  private GuessFragment target;

  @UiThread
  public GuessFragment_ViewBinding(GuessFragment target, View source) {
    this.target = target;

    // Each lookup takes the view id and a label naming the field it fills; the typed variant also
    // casts the found view to the given class.
    target.holder = Utils.findRequiredView(source, R.id.guess_holder, "field 'holder'");
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.guess_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.guess_recycler, "field 'mRecycler'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.guess_move_top, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind fails the null check
    // above.
    this.target = null;

    target.holder = null;
    target.mSmartRefresh = null;
    target.mRecycler = null;
    target.moveTop = null;
  }
}
