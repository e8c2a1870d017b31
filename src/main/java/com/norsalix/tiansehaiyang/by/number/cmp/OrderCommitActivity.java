/*
 * Order submission form. onClick dispatches on the view id: back closes the screen, the expand
 * link toggles the explanation text, and submit runs submit(). submit trims the order number and
 * prompts when it is empty. It opens LoginActivity when no user is stored, and otherwise posts the
 * order with the user's pid and utoken, showing the outcome in the alt label.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

/**
 * 提交订单: sends a Taobao order number so its rebate points are credited; the order then shows
 * under 即将到账.
 */
public class OrderCommitActivity extends BaseActivity {
    ImageView mBack;
    RelativeLayout oidLayout;
    EditText oidEdtxt;
    TextView alt;
    Button subBtn;
    TextView expa;
    TextView expd;

    private UserRepository userRepository;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        // Created in initSizes so it exists before any click and before the release in onDestroy.
        userRepository = new UserRepository();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.order_com_back) {
            finish();
        } else if (id == R.id.order_comit_expd) {
            // Each tap flips expa between VISIBLE and GONE; GONE also frees the space it takes in
            // the layout.
            expa.setVisibility(expa.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.order_comit_sub) {
            submit();
        }
    }

    private void submit() {
        // Trimming makes an all-space entry count as empty, so "  " gets the same prompt as a
        // blank field.
        String oid = oidEdtxt.getText().toString().trim();
        if (TextUtils.isEmpty(oid)) {
            AppUtils.showToast("请输入订单编号");
            return;
        }
        // The user is read at tap time, so after signing in through LoginActivity and coming back,
        // the next tap goes through.
        UserBean user = userRepository.getUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The button stays disabled while the request is in flight, so one number is not sent
        // twice. Both callbacks enable it again.
        subBtn.setEnabled(false);
        ApiClient.submitOrder(user.getPid(), user.getUtoken(), oid, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                subBtn.setEnabled(true);
                // The field is cleared only on success; after a failure the typed number stays for
                // a retry.
                oidEdtxt.setText("");
                alt.setText("订单" + oid + "已提交,可在即将到账中查看");
                AppUtils.showToast("提交成功");
            }

            @Override
            public void onFailure(int code, Exception e) {
                subBtn.setEnabled(true);
                alt.setText(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userRepository.release();
    }
}
