/*
 * Exposes BaseViewHolder's view constructor for adapters that create their holders from a view.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.recycler;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }
}
