package com.norsalix.tiansehaiyang.by.number.core.view.indicator.base;

import android.view.View;

import java.util.List;

/**
 * The mark drawn under the tabs of a CommonNavigator, following the pager.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * The tab views, in order; their positions are read when the indicator draws.
     */
    void onPositionDataProvide(List<View> titleViews);
}
