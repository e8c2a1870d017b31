package com.norsalix.tiansehaiyang.by.number.core.view.indicator.base;

/**
 * One tab of a CommonNavigator; it is told when its page becomes or stops being the current one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
