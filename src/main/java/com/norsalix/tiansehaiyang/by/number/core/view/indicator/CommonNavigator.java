/*
 * Builds a tab strip from a CommonNavigatorAdapter. A horizontal scroll view holds a frame in
 * which the tab row and the indicator are stacked, so the indicator draws using the tabs' own
 * coordinates. setAdapter builds the strip, and each notifyDataSetChanged rebuilds it, dropping
 * the old tabs and indicator and asking the adapter for new ones. Page events arrive through
 * onPageScrolled and onPageSelected. The selected index is kept across rebuilds.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.CommonNavigatorAdapter;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's tabs with its indicator drawn over them.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final List<View> titleViews = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    /**
     * Holds the last selected page, which build reapplies so a rebuilt strip keeps its selection.
     */
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Stretches the row to the strip's width when the tabs together are narrower than it.
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                build();
            }
        });
        build();
    }

    private void build() {
        titleContainer.removeAllViews();
        titleViews.clear();
        if (indicator != null) {
            // Removes the old indicator before the adapter supplies a new one, so at most one sits
            // in the frame.
            content.removeView((View) indicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each title must be both a View and an IPagerTitleView, because this cast and the one
            // in onPageSelected both need it.
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleViews.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The indicator receives the same list that build clears and refills, not a copy, so
            // it reads the tab positions when it draws.
            indicator.onPositionDataProvide(titleViews);
        }
        onPageSelected(currentIndex);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        for (int i = 0; i < titleViews.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, titleViews.size());
            } else {
                title.onDeselected(i, titleViews.size());
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // A position past the tab count updates the stored index but does not scroll.
        if (position < titleViews.size()) {
            // Brings the selected tab to the middle of the strip where the row is wider than it.
            View title = titleViews.get(position);
            // Example: with a 720px strip and a 200px tab whose left edge is at 900, the target is
            // 900 − 260 = 640. HorizontalScrollView clamps the target to its scroll range, so near
            // either end the strip stops at its edge.
            scrollView.smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
    }
}
