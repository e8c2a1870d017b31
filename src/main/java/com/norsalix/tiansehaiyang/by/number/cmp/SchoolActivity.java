/*
 * Static beginner guide: initViews pairs the image and title arrays into SchoolBean objects and
 * shows them in a vertical list through SchoolAdapter. Nothing is read from storage or the
 * network.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.tiansehaiyang.by.number.cmp.adapter.SchoolAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.SchoolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手攻略：本地的攻略卡片。
 */
public class SchoolActivity extends BaseActivity {

    /**
     * Parallel with TITLES: entry i of each array makes card i, so both arrays must stay the same
     * length.
     */
    private static final int[] IMAGES = {R.mipmap.school_a, R.mipmap.school_b, R.mipmap.school_c};
    private static final String[] TITLES = {"第一步：搜索商品，或复制淘宝标题打开本应用",
            "第二步：进入详情，点击“领券购买”跳转淘宝", "第三步：在淘宝用券下单，确认收货后积分到账"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.school_back).setOnClickListener(v -> finish());
        List<SchoolBean> list = new ArrayList<>();
        // The loop runs to IMAGES.length. A TITLES array shorter than IMAGES throws
        // ArrayIndexOutOfBoundsException, and extra titles are silently ignored.
        for (int i = 0; i < IMAGES.length; i++) {
            SchoolBean bean = new SchoolBean();
            bean.setResid(IMAGES[i]);
            bean.setLtitle(TITLES[i]);
            list.add(bean);
        }
        RecyclerView recyclerView = findViewById(R.id.school_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SchoolAdapter(R.layout.school_item, list));
    }
}
