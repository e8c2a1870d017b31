/*
 * Assigns MainActivity's tab group and its five tab buttons from a source view when constructed,
 * and sets them back to null on unbind. Each lookup is required and typed, so a missing id or a
 * view of the wrong class fails during construction.
 */
package com.norsalix.tiansehaiyang.by.number;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalix.tiansehaiyang.by.number.core.view.BadgeButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        target.rbSY = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSY'", RadioButton.class);
        target.rbFL = Utils.findRequiredViewAsType(source, R.id.rb_fl, "field 'rbFL'", RadioButton.class);
        target.rbHQ = Utils.findRequiredViewAsType(source, R.id.rb_hq, "field 'rbHQ'", RadioButton.class);
        target.rbBY = Utils.findRequiredViewAsType(source, R.id.rb_by, "field 'rbBY'", RadioButton.class);
        target.rbWD = Utils.findRequiredViewAsType(source, R.id.rb_wd, "field 'rbWD'", BadgeButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws because target is cleared first; the views are then nulled
        // through the saved local reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.group = null;
        target.rbSY = null;
        target.rbFL = null;
        target.rbHQ = null;
        target.rbBY = null;
        target.rbWD = null;
    }
}
