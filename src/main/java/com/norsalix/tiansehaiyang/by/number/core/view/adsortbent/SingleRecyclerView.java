/*
 * RecyclerView that never intercepts touch events from its children, so child views keep the
 * touches they handle.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SingleRecyclerView extends RecyclerView {

    public SingleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Returning false skips RecyclerView's own interception, so a drag on a child that consumes it
     * is not turned into a list scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

}
