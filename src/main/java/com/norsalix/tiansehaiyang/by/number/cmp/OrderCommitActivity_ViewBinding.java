/*
 * Binds the order-commit screen's views into an OrderCommitActivity and routes their clicks to it.
 * The constructor looks up each required view in source, casts it to the field's type and assigns
 * it. The back image, the submit button and the expd text view all forward clicks to the same
 * target.onClick, which must tell them apart by view. unbind reverses this once: it clears the
 * target's fields and detaches the three listeners, and a second call throws.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private OrderCommitActivity target;

  /**
   * Kept so unbind can remove the click listener, because the target's own field is nulled before
   * the listeners are cleared.
   */
  private View backView;

  private View subBtnView;

  private View expdView;

  @UiThread
  public OrderCommitActivity_ViewBinding(OrderCommitActivity target, View source) {
    this.target = target;

    View backView;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field and method that needed it.
    backView = Utils.findRequiredView(source, R.id.order_com_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(backView, R.id.order_com_back, "field 'mBack'", ImageView.class);
    this.backView = backView;
    // Butterknife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched, so a quick double tap reaches onClick once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oidLayout = Utils.findRequiredViewAsType(source, R.id.order_comit_oid_layout, "field 'oidLayout'", RelativeLayout.class);
    target.oidEdtxt = Utils.findRequiredViewAsType(source, R.id.order_comit_oid, "field 'oidEdtxt'", EditText.class);
    target.alt = Utils.findRequiredViewAsType(source, R.id.order_comit_alt, "field 'alt'", TextView.class);
    View subBtnView;
    subBtnView = Utils.findRequiredView(source, R.id.order_comit_sub, "field 'subBtn' and method 'onClick'");
    target.subBtn = Utils.castView(subBtnView, R.id.order_comit_sub, "field 'subBtn'", Button.class);
    this.subBtnView = subBtnView;
    subBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expa = Utils.findRequiredViewAsType(source, R.id.order_comit_expa, "field 'expa'", TextView.class);
    View expdView;
    expdView = Utils.findRequiredView(source, R.id.order_comit_expd, "field 'expd' and method 'onClick'");
    target.expd = Utils.castView(expdView, R.id.order_comit_expd, "field 'expd'", TextView.class);
    this.expdView = expdView;
    expdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.oidLayout = null;
    target.oidEdtxt = null;
    target.alt = null;
    target.subBtn = null;
    target.expa = null;
    target.expd = null;

    // Listeners are cleared through the views kept in this binding's own fields, since the
    // target's fields are already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    subBtnView.setOnClickListener(null);
    subBtnView = null;
    expdView.setOnClickListener(null);
    expdView = null;
  }
}
