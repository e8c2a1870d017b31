package com.norsalix.tiansehaiyang.by.number.core.base.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * BaseAdapter for a list inside an Activity, with a hook that styles each item's root view.
 */
public class BaseMultiAdapter<T> extends BaseAdapter<T> {

    private final Activity activity;

    public BaseMultiAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    /**
     * Runs once for each item view, when its holder is created.
     */
    protected void styleItemView(View itemView) {
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseVH viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        styleItemView(viewHolder.itemView);
    }
}
