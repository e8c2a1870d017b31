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
import butterknife.c.b_2;
import butterknife.c.c;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BannerListActivity_ViewBinding implements Unbinder {
  private BannerListActivity target;

  private View backView;

  private View moveTopView;

  @UiThread
  public BannerListActivity_ViewBinding(final BannerListActivity target, View source) {
    this.target = target;

    View view;
    target.mHolder = c.a(source, R.id.banner_list_pholder, "field 'mHolder'");
    target.mTitleLayout = c.b(source, R.id.banner_list_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    view = c.a(source, R.id.banner_list_back, "field 'mBack' and method 'OnClicked'");
    target.mBack = c.a(view, R.id.banner_list_back, "field 'mBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.OnClicked(v);
      }
    });
    target.mTitleImg = c.b(source, R.id.banner_list_title_img, "field 'mTitleImg'", ImageView.class);
    target.mTitleText = c.b(source, R.id.banner_list_title_text, "field 'mTitleText'", TextView.class);
    target.mRefreshLayout = c.b(source, R.id.banner_list_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = c.b(source, R.id.banner_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = c.a(source, R.id.banner_list_move_top, "field 'moveTopLayout' and method 'OnClicked'");
    target.moveTopLayout = c.a(view, R.id.banner_list_move_top, "field 'moveTopLayout'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.OnClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    BannerListActivity target = this.target;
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

    backView.setOnClickListener(null);
    backView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
