package com.norsalix.tiansehaiyang.by.number.core.view.recycler;

import android.view.View;

/**
 * Footer shown while a list loads its next page.
 */
public interface LoadMoreView {

    void reset();

    void loadComplete();

    View getView();

    void showLoading();
}
