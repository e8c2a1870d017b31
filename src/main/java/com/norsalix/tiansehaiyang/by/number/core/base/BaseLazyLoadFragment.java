package com.norsalix.tiansehaiyang.by.number.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

/**
 * BaseFragment for pager pages: the view is inflated, bound and sized at once, but onLazyLoad runs
 * only the first time the page is visible (user-visible hint set and resumed), and only once.
 * Subclasses start their set-up hooks from onLazyLoad.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    public int unitSize;
    public int headerHeight;
    public int adWidth;

    private boolean lazyLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initSizes();
        return rootView;
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        unitSize = AppUtils.getUnitSize(getContext());
        headerHeight = layoutHeight;
        adWidth = screenWidth;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (!lazyLoaded && getUserVisibleHint() && isResumed() && getView() != null) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
    }

    protected void readArguments() {
    }

    protected void initBackTop() {
    }

    protected void initAdapter() {
    }

    protected void onPreInit() {
    }

    protected void initHeader() {
    }
}
