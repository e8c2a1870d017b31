/*
 * Connects NineActivity to its layout by finding the FrameLayout with id nine_layout and storing
 * it in nineLayout; unbind clears the field and the stored target.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NineActivity_ViewBinding implements Unbinder {
    private NineActivity target;

    @UiThread
    public NineActivity_ViewBinding(NineActivity target, View source) {
        this.target = target;

        target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeat call fails at the check above.
        this.target = null;

        target.nineLayout = null;
    }
}
