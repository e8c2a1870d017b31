/*
 * Draws one bar along the bottom edge whose ends are interpolated between the current tab and the
 * next tab by the pager's scroll offset. The navigator hands over its tab list. Scroll and
 * selection calls store the position and offset and trigger a redraw, and onDraw reads the tabs'
 * bounds at that moment. In wrap-content mode the bar narrows to the measured text width of a
 * TextView tab, centred in the tab, while other tabs use their full bounds.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.indicator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom under the current tab; it slides between tabs while the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * The line spans the whole tab.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line is as wide as the tab's text.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> titleViews = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    /**
     * Defaults to 3dp.
     */
    private float lineHeight;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    private float left(View v) {
        return mode == MODE_WRAP_CONTENT && v instanceof TextView
                ? (v.getLeft() + v.getRight() - textWidth((TextView) v)) / 2 : v.getLeft();
    }

    private float right(View v) {
        return mode == MODE_WRAP_CONTENT && v instanceof TextView
                ? (v.getLeft() + v.getRight() + textWidth((TextView) v)) / 2 : v.getRight();
    }

    private float textWidth(TextView v) {
        return v.getPaint().measureText(v.getText().toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before tabs arrive, or when the stored position is past the tab list,
        // for example after a rebuild with fewer tabs.
        if (titleViews.isEmpty() || position >= titleViews.size()) {
            return;
        }
        View current = titleViews.get(position);
        // On the last tab the next tab is the same view, so the offset has no effect and the bar
        // stays in place.
        View next = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        // Example: the current tab spans 0–200, the next spans 200–360, and the offset is 0.5.
        // Then l = 0 + 200·0.5 = 100 and r = 200 + 160·0.5 = 280.
        float l = left(current) + (left(next) - left(current)) * positionOffset;
        float r = right(current) + (right(next) - right(current)) * positionOffset;
        // The colour is chosen by the current page and cycles through the list. With two colours,
        // pages 0, 2 and 4 use the first one.
        paint.setColor(colors.isEmpty() ? Color.BLACK : colors.get(position % colors.size()));
        canvas.drawRect(l, getHeight() - lineHeight, r, getHeight(), paint);
    }
}
