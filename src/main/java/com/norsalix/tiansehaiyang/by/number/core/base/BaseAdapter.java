/*
 * Generic base for list adapters built on BaseQuickAdapter with RecyclerViewHolder holders. It
 * reads the screen width from BaseApplication once, at construction, and leaves item binding empty
 * for subclasses.
 */
package com.norsalix.tiansehaiyang.by.number.core.base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalix.tiansehaiyang.by.number.core.view.recycler.RecyclerViewHolder;

import java.io.Serializable;
import java.util.List;

public class BaseAdapter<T> extends BaseQuickAdapter<T, RecyclerViewHolder> implements Serializable {

    public int screenWidth;

    public BaseAdapter(int itemResId, @Nullable List<T> data) {
        super(itemResId, data);
        this.screenWidth = BaseApplication.getScreenWidth();
    }

    /**
     * Empty binding: a subclass that does not override this shows each inflated item layout
     * unbound.
     */
    @Override
    protected void convert(RecyclerViewHolder helper, T item) { }

    protected Context getAppContext() {
        return BaseApplication.getAppContext();
    }

}
