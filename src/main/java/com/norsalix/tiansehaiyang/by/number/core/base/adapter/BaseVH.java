/*
 * Adds two chainable setters to the library view holder: one replaces a child's layout params, the
 * other gives a child a white rounded background. Both return this, so several calls can be
 * chained on one holder.
 */
package com.norsalix.tiansehaiyang.by.number.core.base.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseVH extends BaseViewHolder {

    public BaseVH(View view) {
        super(view);
    }

    public BaseVH setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    /**
     * Gives the view a white card background with corners of the given radius in px.
     */
    public BaseVH setCornerRadius(int viewId, float radius) {
        // A new drawable is made on every call, so no two views share one background instance.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius);
        getView(viewId).setBackground(background);
        return this;
    }
}
