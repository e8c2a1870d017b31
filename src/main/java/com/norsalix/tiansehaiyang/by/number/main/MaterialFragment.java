package com.norsalix.tiansehaiyang.by.number.main;

import android.os.Bundle;

import com.norsalix.tiansehaiyang.by.number.other.TypeSubFragment;

/**
 * The list of one material id as a page: TypeSubFragment's paged grid with refresh, load more and
 * a tap to the detail screen.
 */
public class MaterialFragment extends TypeSubFragment {

    public static MaterialFragment newInstance(String mid) {
        MaterialFragment fragment = new MaterialFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mid", mid);
        fragment.setArguments(arguments);
        return fragment;
    }
}
