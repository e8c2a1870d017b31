package com.norsalix.tiansehaiyang.by.number.main;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class NineActivity extends BaseActivity {

    private List<RxFragment> fragments;
    FrameLayout nineLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nine;
    }

    @Override
    protected void initSizes() {
        super.initSizes();
    }

    @Override
    protected void initViews() {
        super.initViews();
        fragments = new ArrayList<>();
        fragments.add(new NineFragment());
        FragmentManager fm  = getSupportFragmentManager();
        // Adds one NineFragment to nine_layout, unless a recreated activity got its old one back;
        // commit() is asynchronous, so the fragment is not yet attached when initViews returns.
        if (fm.findFragmentById(R.id.nine_layout) == null)
            fm.beginTransaction().add(R.id.nine_layout, new NineFragment()).commit();
    }
}
