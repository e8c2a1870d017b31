/*
 * Connects BannerListActivity to its layout. The constructor looks up each required view in the
 * given source, casts it, and stores it in the activity's fields. It also routes clicks on the
 * back and move-to-top views to onClicked. unbind reverses all of this, clearing the fields and
 * listeners, and works only once per binding.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BannerListActivity_ViewBinding implements Unbinder {
  private BannerListActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View backView;

  private View moveTopView;

  @UiThread
  public BannerListActivity_ViewBinding(final BannerListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout; the quoted text names the field in
    // that error message.
    target.mHolder = Utils.findRequiredView(source, R.id.banner_list_pholder, "field 'mHolder'");
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.banner_list_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.banner_list_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.banner_list_back, "field 'mBack'", TextView.class);
    backView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // re-enabled clicks after the previous one, so a double tap cannot trigger finish or the
    // scroll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.banner_list_title_img, "field 'mTitleImg'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.banner_list_title_text, "field 'mTitleText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.banner_list_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.banner_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.banner_list_move_top, "field 'moveTopLayout' and method 'onClicked'");
    target.moveTopLayout = Utils.castView(view, R.id.banner_list_move_top, "field 'moveTopLayout'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerListActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHolder = null;
    target.mTitleLayout = null;
    target.mBack = null;
    target.mTitleImg = null;
    target.mTitleText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTopLayout = null;

    // Removing the listeners drops the views' references to the activity through these anonymous
    // classes.
    backView.setOnClickListener(null);
    backView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
