/*
 * About screen: initViews wires the back arrow to finish and writes "版本 " plus
 * AppUtils.getVersionName() into the version label.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

/**
 * 关于我们: the app's icon, name and version.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.info_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.info_version)).setText("版本 " + AppUtils.getVersionName());
    }
}
