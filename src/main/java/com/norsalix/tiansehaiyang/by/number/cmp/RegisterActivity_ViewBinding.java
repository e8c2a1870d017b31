/*
 * ButterKnife binding for the register screen. The constructor finds each required view by id and
 * assigns the ones that have fields to the activity. It gives the back icon, both clear icons, the
 * agreement text and the login link a debouncing listener that calls target.onClicked with the
 * clicked view. Each clickable view is also kept here, so unbind can detach its listener after
 * nulling the activity fields. unbind throws when the bindings were already cleared.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * The five clickable views, held only so unbind can detach their listeners; loginView has no
     * matching activity field.
     */
    private View backView;
    private View phoneClearView;
    private View pswClearView;
    private View argumentView;
    private View loginView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing, and the quoted text naming the field and
        // method goes into that error.
        View view = Utils.findRequiredView(source, R.id.reg_back, "field 'mBack' and method 'onClicked'");
        // castView checks that the found view is an ImageView before assigning it, again failing
        // with the field name.
        target.mBack = Utils.castView(view, R.id.reg_back, "field 'mBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores further taps until a task it posts to the main thread
        // re-enables it, so a double tap runs onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.reg_phone_clear, "field 'phoneClear' and method 'onClicked'");
        target.phoneClear = Utils.castView(view, R.id.reg_phone_clear, "field 'phoneClear'", ImageView.class);
        phoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.psw = Utils.findRequiredViewAsType(source, R.id.reg_psw, "field 'psw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.reg_psw_clear, "field 'pswClear' and method 'onClicked'");
        target.pswClear = Utils.castView(view, R.id.reg_psw_clear, "field 'pswClear'", ImageView.class);
        pswClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.smscode = Utils.findRequiredViewAsType(source, R.id.reg_smscode, "field 'smscode'", EditText.class);
        // Views without click handling are found, type-checked and assigned in one step.
        target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.reg_smscode_get, "field 'sendSmsBtn'", TextView.class);
        target.reg = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'reg'", Button.class);
        view = Utils.findRequiredView(source, R.id.reg_arguments, "field 'argument' and method 'onClicked'");
        target.argument = Utils.castView(view, R.id.reg_arguments, "field 'argument'", TextView.class);
        argumentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Bound only for its click, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.reg_login, "method 'onClicked'");
        loginView = view;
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
        RegisterActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes a second unbind hit the exception above.
            this.target = null;
            activity.mBack = null;
            activity.phone = null;
            activity.phoneClear = null;
            activity.psw = null;
            activity.pswClear = null;
            activity.smscode = null;
            activity.sendSmsBtn = null;
            activity.reg = null;
            activity.argument = null;

            // Each listener holds the activity through target, so detaching it stops the views
            // from reaching the activity after unbind.
            backView.setOnClickListener(null);
            backView = null;

            phoneClearView.setOnClickListener(null);
            phoneClearView = null;

            pswClearView.setOnClickListener(null);
            pswClearView = null;

            argumentView.setOnClickListener(null);
            argumentView = null;

            loginView.setOnClickListener(null);
            loginView = null;
        }
    }
}
