/*
 * Adapts a fixed list of ready-made views to a RecyclerView. Each position is also its view type,
 * so onCreateViewHolder fetches the view at that index and wraps it in a bare holder, and binding
 * does nothing. The list reference is kept as given, not copied.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uis.groupadapter.GroupAdapter;

import java.util.List;

/**
 * Shows the given header views as the list's items, one item per view.
 */
public class BaseRecyclerAdapter extends GroupAdapter {

    private final List<View> headerViews;

    public BaseRecyclerAdapter(List<View> headerViews) {
        this.headerViews = headerViews;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = headerViews.get(viewType);
        // Forces full width and the view's own height, replacing whatever params the view had.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return headerViews.size();
    }
}
