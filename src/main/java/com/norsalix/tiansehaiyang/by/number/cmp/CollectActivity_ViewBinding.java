/*
 * Binds CollectActivity's two header icons, its refresh layout and its list from a source view.
 * Utils throws when a required id is missing or has the wrong type. Both icons get debounced
 * listeners that forward to the activity's onClick, which switches on view id. unbind clears the
 * four fields and detaches both listeners. A second unbind throws, because target is nulled on the
 * first call.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field has been nulled.
   */
  private View backView;

  /**
   * Holds the menu icon, which is a different object from the popup content in CollectActivity's
   * own menuView field.
   */
  private View menuView;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.collection_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.collection_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_menu, "field 'mMenu' and method 'onClick'");
    target.mMenu = Utils.castView(view, R.id.collection_menu, "field 'mMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_swip_view, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mMenu = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed through these saved references, because the activity's fields were
    // nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
