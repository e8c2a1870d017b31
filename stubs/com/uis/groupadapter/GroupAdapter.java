/*
 * Stand-in for uis GroupAdapter (not served by any registry): a RecyclerView adapter whose data
 * are groups of entities; initGroup sets up (or resets to) the given number of empty groups.
 */
package com.uis.groupadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<List<Object>> groups = new ArrayList<>();

    public void initGroup(int size) {
        groups.clear();
        for (int i = 0; i < size; i++) {
            groups.add(new ArrayList<>());
        }
        notifyDataSetChanged();
    }
}
