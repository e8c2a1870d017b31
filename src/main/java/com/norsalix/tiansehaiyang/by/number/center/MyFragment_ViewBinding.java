/*
 * Wires MyFragment's header fields to the views of the bound header layout and sends clicks on
 * seven of them (icon, phone, withdraw and the four order tabs) to target.onClick. The constructor
 * looks up each id as required, so a missing view fails at bind time rather than later. unbind
 * clears the fields and detaches the listeners, and can run only once.
 */
package com.norsalix.tiansehaiyang.by.number.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    /**
     * The clickable views are kept so that unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View iconView;

    private View phoneView;

    private View tixianView;

    private View orderAddView;

    private View orderComingView;

    private View orderInView;

    private View orderFailView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        target.mHolder = Utils.findRequiredView(source, R.id.my_holder, "field 'mHolder'");
        // The same view both fills a field and receives the click listener; its description names
        // both uses for the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.my_icon, "field 'mIcon' and method 'onClick'");
        target.mIcon = Utils.castView(view, R.id.my_icon, "field 'mIcon'", ImageView.class);
        iconView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before its pending
        // re-enable runs, so quick double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_phone, "field 'mPhone' and method 'onClick'");
        target.mPhone = Utils.castView(view, R.id.my_phone, "field 'mPhone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views only fill fields and get no click handling.
        target.mAlt = Utils.findRequiredViewAsType(source, R.id.my_alt, "field 'mAlt'", TextView.class);
        target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.my_account_layout, "field 'mAccountLayout'", RelativeLayout.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'mMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_tixian_btn, "field 'mTixian' and method 'onClick'");
        target.mTixian = Utils.castView(view, R.id.my_tixian_btn, "field 'mTixian'", TextView.class);
        tixianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_add, "field 'mOrderAdd' and method 'onClick'");
        target.mOrderAdd = Utils.castView(view, R.id.my_order_add, "field 'mOrderAdd'", TextView.class);
        orderAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_coming, "field 'mOrderComing' and method 'onClick'");
        target.mOrderComing = Utils.castView(view, R.id.my_order_coming, "field 'mOrderComing'", TextView.class);
        orderComingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_in, "field 'mOrderIn' and method 'onClick'");
        target.mOrderIn = Utils.castView(view, R.id.my_order_in, "field 'mOrderIn'", TextView.class);
        orderInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_fail, "field 'mOrderFail' and method 'onClick'");
        target.mOrderFail = Utils.castView(view, R.id.my_order_fail, "field 'mOrderFail'", TextView.class);
        orderFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'mBanner'", Banner.class);
        target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.my_service_layout, "field 'mServiceLayout'", LinearLayout.class);
        target.mServRecycler = Utils.findRequiredViewAsType(source, R.id.my_serv_recycler, "field 'mServRecycler'", RecyclerView.class);
        target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.my_adv_content, "field 'mAdvContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first so that a later unbind fails fast.
        this.target = null;

        target.mHolder = null;
        target.mIcon = null;
        target.mPhone = null;
        target.mAlt = null;
        target.mAccountLayout = null;
        target.mMoney = null;
        target.mTixian = null;
        target.mOrderAdd = null;
        target.mOrderComing = null;
        target.mOrderIn = null;
        target.mOrderFail = null;
        target.mBanner = null;
        target.mServiceLayout = null;
        target.mServRecycler = null;
        target.mAdvContent = null;

        // Removing the listeners drops the references to target held by the anonymous click
        // handlers.
        iconView.setOnClickListener(null);
        iconView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        tixianView.setOnClickListener(null);
        tixianView = null;
        orderAddView.setOnClickListener(null);
        orderAddView = null;
        orderComingView.setOnClickListener(null);
        orderComingView = null;
        orderInView.setOnClickListener(null);
        orderInView = null;
        orderFailView.setOnClickListener(null);
        orderFailView = null;
    }
}
