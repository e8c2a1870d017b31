/*
 * Looks up the three guide ImageViews by id in the source view and writes them into
 * GuideActivity's package-visible fields; unbind nulls them again.
 */
package com.norsalix.tiansehaiyang.by.number.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not an ImageView; the
        // quoted text names the field in that error.
        target.guideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guideImg'", ImageView.class);
        target.guideBtn = Utils.findRequiredViewAsType(source, R.id.guide_btn, "field 'guideBtn'", ImageView.class);
        target.guideBack = Utils.findRequiredViewAsType(source, R.id.guide_back, "field 'guideBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // Unbinding works once: target is cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideImg = null;
        target.guideBtn = null;
        target.guideBack = null;
    }
}
