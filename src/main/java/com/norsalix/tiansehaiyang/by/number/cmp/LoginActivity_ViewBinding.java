/*
 * Binds the views of LoginActivity's layout to its fields and routes clicks on the back, clear,
 * register and agreement views to onClicked. The constructor looks up each view by id in source,
 * casts it to the field's type and keeps its own references to the five clickable views. unbind
 * then nulls the activity's fields and removes those listeners, and it can succeed only once after
 * construction.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can reach the activity's fields; unbind sets it to null to mark the
     * bindings as cleared.
     */
    private LoginActivity target;

    /**
     * These five references are kept only so that unbind can remove the click listeners set on
     * them.
     */
    private View backView;
    private View phoneClearView;
    private View pswClearView;
    private View regView;
    private View argumentView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent from source; the description string names the
        // field and method for that error message.
        View view = Utils.findRequiredView(source, R.id.login_back, "field 'mBack' and method 'onClicked'");
        target.mBack = Utils.castView(view, R.id.login_back, "field 'mBack'", ImageView.class);
        backView = view;
        // The debouncing listener filters out rapid repeat clicks before doClick forwards to
        // onClicked, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single call.
        target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_phone_clear, "field 'phoneClear' and method 'onClicked'");
        target.phoneClear = Utils.castView(view, R.id.login_phone_clear, "field 'phoneClear'", ImageView.class);
        phoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.pswLayout = Utils.findRequiredViewAsType(source, R.id.login_psw_layout, "field 'pswLayout'", RelativeLayout.class);
        target.psw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'psw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_psw_clear, "field 'pswClear' and method 'onClicked'");
        target.pswClear = Utils.castView(view, R.id.login_psw_clear, "field 'pswClear'", ImageView.class);
        pswClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.smsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'smsLayout'", RelativeLayout.class);
        target.smscode = Utils.findRequiredViewAsType(source, R.id.login_smscode, "field 'smscode'", EditText.class);
        target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.login_smscode_get, "field 'sendSmsBtn'", TextView.class);
        target.cbox = Utils.findRequiredViewAsType(source, R.id.login_alt_right, "field 'cbox'", CheckBox.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login'", Button.class);
        view = Utils.findRequiredView(source, R.id.login_reg_btn, "field 'reg' and method 'onClicked'");
        target.reg = Utils.castView(view, R.id.login_reg_btn, "field 'reg'", TextView.class);
        regView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_arguments, "field 'argument' and method 'onClicked'");
        target.argument = Utils.castView(view, R.id.login_arguments, "field 'argument'", TextView.class);
        argumentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity activity = this.target;
        // A second call finds target already null and throws, rather than working on cleared
        // references.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mBack = null;
            activity.phone = null;
            activity.phoneClear = null;
            activity.pswLayout = null;
            activity.psw = null;
            activity.pswClear = null;
            activity.smsLayout = null;
            activity.smscode = null;
            activity.sendSmsBtn = null;
            activity.cbox = null;
            activity.login = null;
            activity.reg = null;
            activity.argument = null;

            // Removing the listeners drops the anonymous listener objects, which hold the activity
            // through the captured target parameter.
            backView.setOnClickListener(null);
            backView = null;

            phoneClearView.setOnClickListener(null);
            phoneClearView = null;

            pswClearView.setOnClickListener(null);
            pswClearView = null;

            regView.setOnClickListener(null);
            regView = null;

            argumentView.setOnClickListener(null);
            argumentView = null;
        }
    }
}
