/*
 * Shows the stored user's points, the gifts those points can be exchanged for, and past exchanges.
 * initData reads the stored user once and closes the screen when there is none. Otherwise it makes
 * two independent requests: the gift list fills a two-column grid, and the account reply fills the
 * points label and the history list. Both adapters send child clicks to onItemChildClick, which
 * tells them apart by the clicked view's id. An exchange reply also goes through showAccount, so
 * points and history refresh together.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.GiftAdapter;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.TixianAdapter;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.ExchargeBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.GiftBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.clipboard.ClipboardHelper;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

import java.util.ArrayList;

/**
 * 提现/兑换: the red packets the points buy, and the exchanges made with their codes.
 */
public class ExchangeActivity extends BaseActivity implements OnItemChildClickListener {

    private TextView pointsText;
    private GiftAdapter giftAdapter;
    private TixianAdapter historyAdapter;
    /**
     * Snapshot taken in initData. The exchange request reads its pid and utoken, so it must be
     * non-null before any click can arrive.
     */
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.exchange_back).setOnClickListener(v -> finish());
        pointsText = findViewById(R.id.exchange_points);

        RecyclerView giftRecycler = findViewById(R.id.exchange_gift_recycler);
        giftRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        giftAdapter = new GiftAdapter(R.layout.layout_gift_item, new ArrayList<>());
        giftAdapter.setOnItemChildClickListener(this);
        giftRecycler.setAdapter(giftAdapter);

        RecyclerView hisRecycler = findViewById(R.id.exchange_his_recycler);
        hisRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new TixianAdapter(R.layout.layout_tixian_item, new ArrayList<>());
        historyAdapter.setOnItemChildClickListener(this);
        hisRecycler.setAdapter(historyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The repository is needed only for this one read, so it is released straight after.
        UserRepository userRepository = new UserRepository();
        user = userRepository.getUser();
        userRepository.release();
        // Without a user neither request has the pid and token it needs, so the screen closes
        // before sending anything.
        if (user == null) {
            finish();
            return;
        }
        ApiClient.getGifts(new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                giftAdapter.setNewData(JSON.parseArray(data, GiftBean.class));
            }
        });
        ApiClient.getExchanges(user.getPid(), user.getUtoken(), new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                showAccount(data);
            }
        });
    }

    /**
     * data: the points left and the exchanges, newest first.
     */
    private void showAccount(String data) {
        // fastjson's getLongValue yields 0 when "points" is absent, so the label then reads "我的积分:
        // 0" rather than failing.
        JSONObject account = JSON.parseObject(data);
        pointsText.setText("我的积分: " + account.getLongValue("points"));
        historyAdapter.setNewData(JSON.parseArray(account.getString("list"), ExchargeBean.class));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The exchange button sits in gift rows, so position indexes giftAdapter. The reply is
        // parsed by showAccount, so it carries the updated points and list.
        if (view.getId() == R.id.tixian_hongbao_btn) {
            ApiClient.exchange(user.getPid(), user.getUtoken(), giftAdapter.getItem(position).getRcode(), new ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    showAccount(data);
                    AppUtils.showToast("兑换成功");
                }

                @Override
                public void onFailure(int code, Exception e) {
                    // On failure only the exception's message is shown; points and history keep
                    // their previous values.
                    AppUtils.showToast(e.getMessage());
                }
            });
        } else if (view.getId() == R.id.tixian_his_item_qcode_copy) {
            ClipboardHelper.copyToClipboard(getApplicationContext(), historyAdapter.getItem(position).getQcode());
            AppUtils.showToast("兑换码已复制");
        }
    }
}
