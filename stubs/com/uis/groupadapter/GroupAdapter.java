/*
 * Stand-in for GroupAdapter (com.uis.groupadapter), which no registry serves: a RecyclerView
 * adapter whose items are kept in numbered groups.
 */
package com.uis.groupadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<List<Object>> groups = new ArrayList<>();

    /**
     * Initialises or resets the adapter to the given number of empty groups.
     */
    public void initGroup(int size) {
        groups.clear();
        for (int i = 0; i < size; i++) {
            groups.add(new ArrayList<>());
        }
        notifyDataSetChanged();
    }
}
