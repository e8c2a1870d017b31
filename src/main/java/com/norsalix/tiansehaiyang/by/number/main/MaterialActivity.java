/*
 * Builds a screen with a title bar and one list page. The title text comes from the "title" extra,
 * the back button finishes the activity, and a MaterialFragment for the "mid" extra is placed in
 * the content area.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;

/**
 * One material list under a title bar. Extras: "mid", the material id, and "title".
 */
public class MaterialActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.material_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.material_back).setOnClickListener(v -> finish());
        // A missing "mid" extra reaches newInstance as null, which stores it in the arguments
        // unchanged.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.material_layout, MaterialFragment.newInstance(getIntent().getStringExtra("mid")))
                .commit();
    }
}
