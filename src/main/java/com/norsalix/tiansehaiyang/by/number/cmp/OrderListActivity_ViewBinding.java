/*
 * Binds OrderListActivity's back icon, tab bar and pager from a layout view, sending back-icon
 * clicks through a debouncing listener to target.onClick. unbind clears the three fields and the
 * listener once; calling it again throws IllegalStateException.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Retained so unbind can detach the listener after the target's mBack field has been nulled.
   */
  private View backView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    View backView;
    backView = Utils.findRequiredView(source, R.id.order_list_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(backView, R.id.order_list_back, "field 'mBack'", ImageView.class);
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'tab'", TabLayout.class);
    // Required lookups throw if the layout lacks the id, so a layout change shows up at bind time
    // rather than at first use.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_list_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tab = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
