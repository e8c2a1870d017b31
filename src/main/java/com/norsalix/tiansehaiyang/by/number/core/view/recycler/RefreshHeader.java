package com.norsalix.tiansehaiyang.by.number.core.view.recycler;

/**
 * Header shown while a list is pulled down to refresh.
 */
public interface RefreshHeader {

    void reset();

    void onPull(float lastState, float currState, float maxState, boolean isReleased, PullState pullState);

    void onRelease();

    void startLoading();

    void complete();
}
