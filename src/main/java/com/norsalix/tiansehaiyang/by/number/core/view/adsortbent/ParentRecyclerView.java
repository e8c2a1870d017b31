package com.norsalix.tiansehaiyang.by.number.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Outer list that owns vertical scrolling. With child scrolling off it takes every drag itself;
 * with a sticky header it lets the children scroll once it has reached its own end.
 */
public class ParentRecyclerView extends RecyclerView {

    private boolean headerSticky;
    private boolean childScrollEnabled = true;
    private boolean autoScrollEnabled;

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderSticky(boolean headerSticky) {
        this.headerSticky = headerSticky;
    }

    public void setChildScrollEnabled(boolean childScrollEnabled) {
        this.childScrollEnabled = childScrollEnabled;
    }

    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        this.autoScrollEnabled = autoScrollEnabled;
    }

    /**
     * Scrolls only when auto scrolling is on; a position past the end scrolls to the last item.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        if (!autoScrollEnabled || getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        super.smoothScrollToPosition(Math.min(position, getAdapter().getItemCount() - 1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!childScrollEnabled) {
                return true;
            }
            if (headerSticky && !canScrollVertically(1)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
