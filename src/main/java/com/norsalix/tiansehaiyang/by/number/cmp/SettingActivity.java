/*
 * Settings screen. initViews creates the UserRepository, shows the version and labels the account
 * row according to whether a user is stored. A tap on that row checks again: with a user it opens
 * the log-off dialog, otherwise it returns 999 with "login" and closes. Confirming the dialog
 * clears the stored user and returns 900 with "logout". onDestroy releases the repository.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.dialog.LogoffDialog;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.DialogListener;

/**
 * 设置: log-off (result 900 with "logout") when signed in, otherwise sign-in (result 999 with
 * "login"), which the my tab acts on.
 */
public class SettingActivity extends BaseActivity {

    private UserRepository userRepository;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        userRepository = new UserRepository();
        findViewById(R.id.setting_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.setting_version)).setText("当前版本  " + AppUtils.getVersionName());
        TextView account = findViewById(R.id.setting_account);
        // The label is set only once. The click handler asks the repository again rather than
        // relying on the label.
        account.setText(userRepository.getUser() != null ? "注销登录" : "登录/注册");
        account.setOnClickListener(v -> {
            if (userRepository.getUser() != null) {
                showLogoff();
            } else {
                Intent intent = new Intent();
                intent.putExtra("login", true);
                setResult(999, intent);
                finish();
            }
        });
    }

    private void showLogoff() {
        LogoffDialog dialog = new LogoffDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClick(View v) {
                // The user is cleared before the result is set, so the caller handling 900 already
                // finds no stored user.
                userRepository.clearUser();
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("logout", true);
                setResult(900, intent);
                finish();
            }

            // onShow and onClose do nothing, so dismissing the dialog without confirming leaves
            // this screen as it was.
            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the creation in initViews.
        userRepository.release();
    }
}
