/*
 * Assigns fourteen DetailActivity fields from a source view, with each required id checked by
 * Utils. Nine of those views also get debounced click listeners. Six listeners are separate
 * anonymous instances, while the three title radio buttons share the single tabClick instance.
 * Each clickable view is also kept in a field of this class, so unbind can detach its listener
 * after the activity's own fields are nulled.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds DetailActivity's views. All clickable views forward to the single onClicked, which
 * must switch on view id.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor. unbind uses null here as its already-cleared marker.
   */
  private DetailActivity target;

  /**
   * This field and the eight view fields below are held only so unbind can remove each view's
   * click listener.
   */
  private View backView;

  private View backbView;

  private View bbView;

  private View xqView;

  private View tjView;

  private View moveTopView;

  private View collectView;

  private View shareView;

  private View purchaseView;

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used to name the
    // field and method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.detail_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // headLayout, placeholdView, refresh layout, recycler view and btmLayout get no listener and
    // are only assigned.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.detail_head_layout, "field 'headLayout'", LinearLayout.class);
    // Stays a plain View, so no castView type check runs for it.
    target.placeholdView = Utils.findRequiredView(source, R.id.detail_head_plview, "field 'placeholdView'");
    view = Utils.findRequiredView(source, R.id.detail_backb, "field 'backb' and method 'onClicked'");
    target.backb = Utils.castView(view, R.id.detail_backb, "field 'backb'", ImageView.class);
    backbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The three radio buttons are fetched with their type checked first, and their listeners are
    // attached below.
    target.bbRb = Utils.findRequiredViewAsType(source, R.id.detail_title_bb, "field 'bbRb'", RadioButton.class);
    target.xqRb = Utils.findRequiredViewAsType(source, R.id.detail_title_xq, "field 'xqRb'", RadioButton.class);
    target.tjRb = Utils.findRequiredViewAsType(source, R.id.detail_title_tj, "field 'tjRb'", RadioButton.class);
    // A single listener shared by the three tabs, so onClicked must tell them apart by id.
    DebouncingOnClickListener tabClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    };
    // Tab views are taken from the fields just assigned instead of being looked up again, so they
    // are the same objects the activity holds.
    bbView = target.bbRb;
    bbView.setOnClickListener(tabClick);
    xqView = target.xqRb;
    xqView.setOnClickListener(tabClick);
    tjView = target.tjRb;
    tjView.setOnClickListener(tabClick);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_easy_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_parent_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.detail_move_top, "field 'moveTop' and method 'onClicked'");
    // Unlike the other clickable views, moveTop is cast to FrameLayout.
    target.moveTop = Utils.castView(view, R.id.detail_move_top, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.btmLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_layout, "field 'btmLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_btm_collect, "field 'mCollect' and method 'onClicked'");
    // The three bottom actions are TextViews, each with its own debounced listener forwarding to
    // onClicked.
    target.mCollect = Utils.castView(view, R.id.detail_btm_collect, "field 'mCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btm_share, "field 'mShare' and method 'onClicked'");
    target.mShare = Utils.castView(view, R.id.detail_btm_share, "field 'mShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btm_purchase, "field 'mPurchase' and method 'onClicked'");
    target.mPurchase = Utils.castView(view, R.id.detail_btm_purchase, "field 'mPurchase'", TextView.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Calling this twice throws, because target is nulled on the first call. All fourteen bound
   * fields are cleared first, then the nine click listeners are detached and their views dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.headLayout = null;
    target.placeholdView = null;
    target.backb = null;
    target.bbRb = null;
    target.xqRb = null;
    target.tjRb = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
    target.btmLayout = null;
    target.mCollect = null;
    target.mShare = null;
    target.mPurchase = null;

    backView.setOnClickListener(null);
    backView = null;
    backbView.setOnClickListener(null);
    backbView = null;
    bbView.setOnClickListener(null);
    bbView = null;
    xqView.setOnClickListener(null);
    xqView = null;
    tjView.setOnClickListener(null);
    tjView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
