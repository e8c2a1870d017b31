/*
 * Push message list backed by RealmManager. initData loads every stored message into the adapter,
 * and a child click on an unread row marks it read and redraws that row. The checked flag records
 * whether anything was marked. onBackPressed, which the header back arrow also calls, hands that
 * flag back and closes the screen. The manager opened in initData is closed in onDestroy.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.MessageAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.MessageBean;
import com.norsalix.tiansehaiyang.by.number.core.db.RealmManager;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息: the stored messages; tapping one marks it read. Back returns 456 with "checked" when any
 * was read, so the my tab recounts.
 */
public class MessageActivity extends BaseActivity implements OnItemChildClickListener {

    private RealmManager realmManager;
    private MessageAdapter messageAdapter;
    /**
     * Once set to true it stays true. A false value on return means no message changed state.
     */
    private boolean checked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.message_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.message_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(R.layout.layout_message_item, new ArrayList<>());
        messageAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(messageAdapter);
        View emptyView = createEmptyView(recyclerView);
        showEmptyState(0, 11, "没有推送消息");
        messageAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        realmManager = new RealmManager();
        realmManager.queryAll(new DataCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> list) {
                messageAdapter.setNewData(list);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean message = messageAdapter.getItem(position);
        // Only state 0 rows are written, so tapping an already read message touches neither the
        // store nor checked.
        if (message.getState() == 0) {
            realmManager.markRead(message);
            checked = true;
            // Redraws only the tapped row instead of the whole list.
            messageAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("checked", checked);
        // The result code is 456 on every exit through back, whether or not anything was read; the
        // caller decides using "checked".
        setResult(456, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realmManager != null) {
            realmManager.close();
        }
    }
}
