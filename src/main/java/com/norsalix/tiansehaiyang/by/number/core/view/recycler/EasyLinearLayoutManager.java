/*
 * LinearLayoutManager whose smooth scrolls run at a set speed. smoothScrollToPosition builds a
 * LinearSmoothScroller that takes its time per pixel from scrollSpeed and its direction from this
 * manager.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class EasyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Copied from defaultScrollSpeed when each instance is created, so later changes to the static
     * value reach only managers created afterwards.
     */
    private float scrollSpeed = defaultScrollSpeed;
    public static float defaultScrollSpeed = 0.05f;

    public EasyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, scaled by density: at 0.05 and density 2, each pixel
                // takes 0.025 ms.
                return scrollSpeed / displayMetrics.density;
            }
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return EasyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
