/*
 * Lists the browsing history kept by CollectRepository. initData queries the repository and hands
 * the list to the adapter. Tapping a row converts the item to JSON and opens DetailActivity with
 * it, and the cancel button removes the item by sid and redraws the list. The repository opened in
 * initData is closed in onDestroy.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.HistoryAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.CollectRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录: the items DetailActivity saved as browsed, newest first. A row opens its detail; 删除记录
 * takes it out of the history.
 */
public class HistoryActivity extends BaseActivity implements OnItemClickListener, OnItemChildClickListener {

    private CollectRepository repository;
    private HistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.history_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(R.layout.layout_history_item, new ArrayList<>());
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(historyAdapter);
        // The empty view is created and showEmptyState is called with the no-history text before
        // the view is attached. The adapter then shows it whenever the list is empty.
        View emptyView = createEmptyView(recyclerView);
        showEmptyState(0, 11, "没有浏览记录");
        historyAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        repository = new CollectRepository();
        repository.queryHistory(new DataCallback<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> list) {
                // A live list: removals show after notifyDataSetChanged.
                historyAdapter.setNewData(list);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DetailActivity.class);
        // The stored item goes through WareBean.parse and is passed as a JSON string in the "data"
        // extra.
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(historyAdapter.getItem(position))));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.recyc_history_cancel) {
            // getItem(position) is evaluated before removeHistory runs, so the sid belongs to the
            // tapped row. The whole adapter is then refreshed rather than the single position.
            repository.removeHistory(historyAdapter.getItem(position).getSid());
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // repository stays null if the activity is destroyed before initData ran, hence the check.
        if (repository != null) {
            repository.close();
        }
    }
}
