/*
 * Runs a phone-number login screen that accepts either a password or an SMS code and returns the
 * outcome to the calling activity. Three text watchers (the activity itself for the phone field,
 * pswWatcher and smsWatcher) update validity flags in onTextChanged and then re-check the login
 * button in afterTextChanged. A login click runs submitLogin, which fetches client info and then
 * calls doLogin. On success, onLoginSuccess saves the user and leaves through onBackPressed, which
 * packs loggedIn and the user JSON into the result. The checkbox picks the mode: checked means
 * password, unchecked means SMS code.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import com.trello.rxlifecycle2.android.ActivityEvent;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.dialog.LoginDialog;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.http.CallbackAdapter;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.NetworkUtils;

public class LoginActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ImageView mBack;
    EditText phone;
    ImageView phoneClear;
    RelativeLayout pswLayout;
    EditText psw;
    ImageView pswClear;
    RelativeLayout smsLayout;
    EditText smscode;
    TextView sendSmsBtn;
    CheckBox cbox;
    Button login;
    TextView reg;
    TextView argument;

    /**
     * The validity flags are written by the watchers' onTextChanged and read only by
     * updateLoginButton. loggedIn and user are set in doLogin and read by onBackPressed to build
     * the result.
     */
    private boolean smsCodeValid;
    private boolean phoneValid;
    private boolean pswChanged;
    private boolean loggedIn = false;
    private UserBean user;
    private UserRepository userService;
    private LoginDialog loadingDialog;

    private TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty password counts; its length and content are not checked here.
            pswChanged = s.length() > 0;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
    };

    private TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A code of four or more characters is accepted: "123" leaves the flag false and
            // "1234" sets it.
            if (s.length() >= 4) {
                smsCodeValid = true;
            } else {
                smsCodeValid = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
    };

    /**
     * Null-safe, so onBackPressed can call it even when no login was attempted and no dialog was
     * ever created.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Watcher for the phone field. onTextChanged has already updated phoneValid by the time this
     * runs, so the button sees the new state.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateLoginButton();
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        // Created here and released in onDestroy; onLoginSuccess relies on it being non-null.
        userService = new UserRepository();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // All sizes scale with layoutWidth from the base class. For layoutWidth 100, the back icon
        // becomes 60x60 with margins and padding of 12 each, since 100/8 is integer division.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(3 * layoutWidth / 5, 3 * layoutWidth / 5);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.setMargins(layoutWidth / 8, layoutWidth / 8, layoutWidth / 8,
                layoutWidth / 8);
        mBack.setLayoutParams(lp);
        mBack.setPadding(layoutWidth / 8, layoutWidth / 8, layoutWidth / 8,
                layoutWidth / 8);

        // This one LayoutParams object is shared by both clear icons. With layoutWidth 100 they
        // are 33x33, right-aligned and vertically centred.
        lp = new RelativeLayout.LayoutParams(layoutWidth / 3, layoutWidth / 3);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        phone.requestFocus();
        phone.addTextChangedListener(this);
        phoneClear.setLayoutParams(lp);

        psw.addTextChangedListener(pswWatcher);
        pswClear.setLayoutParams(lp);

        smscode.addTextChangedListener(smsWatcher);

        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, layoutWidth / 2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        sendSmsBtn.setLayoutParams(lp);
        sendSmsBtn.setOnClickListener(this);
        // Stays unclickable until the phone field reaches 11 characters.
        sendSmsBtn.setClickable(false);

        cbox.setText("使用短信验证码登录");
        cbox.setPadding(20, 5, 20, 5);
        // Checked means password mode. The listener is attached only after this call, so
        // switchLoginMode does not run here and the row visible at start comes from the XML.
        cbox.setChecked(true);
        cbox.setOnCheckedChangeListener(this);

        // Used both as the button height and as the corner radius of the register button's
        // outline; layoutWidth 100 gives 90.
        int radius = (int) (layoutWidth * 0.9);
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, radius);
        btnLp.setMargins(layoutWidth / 2, layoutWidth, layoutWidth / 2, 0);

        login.setLayoutParams(btnLp);
        login.setOnClickListener(this);
        // Stays disabled, and is dimmed by updateLoginButton, until a valid phone plus a password
        // or SMS code has been entered.
        login.setClickable(false);

        btnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, radius);
        btnLp.setMargins(layoutWidth / 2, layoutWidth / 3, layoutWidth / 2, 0);

        reg.setLayoutParams(btnLp);


        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(3, getResources().getColor(R.color.theme));
        reg.setBackground(drawable);

        argument.setText(getString(R.string.login_register_argument_b, getString(R.string.my_app_name)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 890 carrying state=true is forwarded unchanged to this activity's caller,
        // and the screen closes; any other result code is ignored.
        if (resultCode == 890) {
            if (data == null) return;
            if (data.getBooleanExtra("state", false)) {
                setResult(890, data);
                finish();
            }
        }
    }

    /**
     * Common exit for both a manual back press and a finished login. The caller always receives
     * result 789 with requestCode 3001 and the state flag, and also the user as JSON when logged
     * in.
     */
    @Override
    public void onBackPressed() {
        dismissLoading();

        Intent intent = new Intent();
        intent.putExtra("requestCode", 3001);
        intent.putExtra("state", loggedIn);
        if (loggedIn) {
            intent.putExtra("bean", JSON.toJSONString(user));
        }
        setResult(789, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switchLoginMode(isChecked);
    }

    /**
     * Handles only the SMS button and the login button, which initViews registers. The other
     * clickable views go through onClicked via the view binding.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.login_smscode_get) {
            smscode.requestFocus();
            sendSmsCode();
        } else if (vid == R.id.login_btn) {
            phone.clearFocus();
            smscode.clearFocus();
            submitLogin();
        }
    }

    /**
     * Wired by LoginActivity_ViewBinding. The back icon finishes directly without setting a
     * result, unlike onBackPressed.
     */
    public void onClicked(View v) {
        int vid = v.getId();
        if (vid == R.id.login_back) {
            finish();
        } else if (vid == R.id.login_phone_clear) {
            phone.setText("");
        } else if (vid == R.id.login_psw_clear) {
            psw.setText("");
        } else if (vid == R.id.login_reg_btn) {
            startActivityForResult(new Intent(this, RegisterActivity.class), 3002);
        } else if (vid == R.id.login_arguments) {
            Intent intent = new Intent(this, HtmlActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("link", "file:////android_asset/announce.html");
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userService != null) {
            userService.release();
        }
    }

    /**
     * Exactly 11 characters makes the phone valid, so 10 or 12 characters disable the SMS button
     * again. The empty text passed to setSmsButtonState leaves the button label unchanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() == 11) {
            phoneValid = true;
            setSmsButtonState(true, "");
        } else {
            phoneValid = false;
            setSmsButtonState(false, "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Only a non-empty text replaces the label, while the colour and clickability always follow
     * enabled.
     */
    private void setSmsButtonState(boolean enabled, String text) {
        if (!TextUtils.isEmpty(text)) {
            sendSmsBtn.setText(text);
        }
        if (enabled) {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.darkgray));
        } else {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.grey));
        }
        sendSmsBtn.setClickable(enabled);
    }

    /**
     * Ignores the current mode: a valid phone plus either a non-empty password or an SMS code of
     * four or more characters enables the button, even if that input sits in the hidden row.
     */
    private void updateLoginButton() {
        if (phoneValid && (pswChanged || smsCodeValid)) {
            login.setClickable(true);
            login.setAlpha(1f);
        } else {
            login.setClickable(false);
            login.setAlpha(0.6f);
        }
    }


    /**
     * Swaps which input row is visible and sets the checkbox text to offer the other mode.
     */
    private void switchLoginMode(boolean passwordMode) {
        if (passwordMode) {
            smsLayout.setVisibility(View.GONE);
            pswLayout.setVisibility(View.VISIBLE);
            cbox.setText("使用短信验证码登录");
        } else {
            pswLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.VISIBLE);
            cbox.setText("使用密码登录");
        }
    }

    /**
     * Starts a 59-step countdown bound to the activity's destroy event, so ticks stop once the
     * screen is destroyed. Each tick shows the remaining seconds and keeps the button disabled.
     * The SMS request below is sent right away, while the countdown runs.
     */
    private void sendSmsCode() {
        //计算短信倒计时
        AppUtils.countdown(59, new CallbackAdapter<Long>() {
            @Override
            public void onStart() {
                // Re-checks the 11-character rule at start, so the button state matches the
                // current phone text.
                boolean phoneState = !TextUtils.isEmpty(phone.getText()) && phone.getText().length() == 11;
                setSmsButtonState(phoneState, getString(R.string.user_login_sms_get));
            }


            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Long aLong) {
                setSmsButtonState(false, aLong + "秒后重试");
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();

        //发送获取验证码请求
        ApiClient.sendSmsCode(phone.getText().toString(),
                getApplicationContext().getString(R.string.my_app_name), new ResponseCallback() {
                    @Override
                    public void onFailure(int errorCode, Exception e) {
                        AppUtils.showToast("验证码发送失败:code=" + errorCode);
                    }

                    @Override
                    public void onSuccess(final String response) {
                        // A non-empty response is written into the SMS field after 5000 ms. This
                        // also fires smsWatcher and can enable the login button.
                        new Handler().postDelayed(() -> {
                            //存在验证码
                            if (!TextUtils.isEmpty(response)) {
                                AppUtils.showToast("验证码已接收");
                                smscode.setText(response);
                            }
                        }, 5000);
                    }
                });
    }

    private void submitLogin() {
        //显示对话框
        showLoading();

        final String cip = "none";
        // Mode and credential are read before the asynchronous client-info call, so later edits to
        // the fields do not affect this attempt.
        final String account = phone.getText().toString();
        final String credential;
        final int loginMode;

        //密码登录
        if (cbox.isChecked()) {
            loginMode = 1;
            credential = encodePassword(psw.getText().toString());
        } else {
            //短信登录
            loginMode = 0;
            credential = smscode.getText().toString();
        }

        // Both outcomes lead to doLogin. On failure the client IP sent is "none"; on data it is
        // the "cname" field of the JSON response, or an empty string if the response was empty.
        NetworkUtils.fetchClientInfo(new ResponseCallback() {
            @Override
            public void onFailure(int errorCode, Exception e) {
                doLogin(account, loginMode, cip, credential);
            }

            @Override
            public void onRawData(String response) {
                String ip = "";
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    ip = jsonObject.getString("cname");
                }
                doLogin(account, loginMode, ip, credential);
            }
        });
    }

    private void showLoading() {
        loadingDialog = new LoginDialog(this);
        loadingDialog.show();
    }

    /**
     * sys carries the login mode: 1 for password and 0 for SMS code.
     */
    private void doLogin(String account, int sys, String cip, String credential) {
        ApiClient.login(account, sys, credential, cip, new ResponseCallback() {
            @Override
            public void onFailure(int errorCode, Exception e) {
                loggedIn = false;
                dismissLoading();
                AppUtils.showToast(errorCode + "," + (e == null ? "" : e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
                UserBean body = JSON.parseObject(response, UserBean.class);
                // A null parse result is routed to onFailure with code -1, so the dialog is
                // dismissed and a toast is shown just as for a network failure.
                if (body == null) {
                    onFailure(-1, new Exception("user object is null."));
                } else {
                    loggedIn = true;
                    user = body;
                    onLoginSuccess(user);
                }
            }
        });
    }


    /**
     * 先摘要一次，将结果倒序后再摘要一次
     */
    private String encodePassword(String psw) {
        psw = AppUtils.digest(psw);
        char[] chars = psw.toCharArray();
        // Walks the first digest from its last character back to its first, so "a1b2" would become
        // "2b1a" before the second digest.
        int i = chars.length - 1;
        String reversed = "";
        for (; i >= 0; i--) {
            reversed += chars[i];
        }
        return AppUtils.digest(reversed);
    }

    /**
     * Stamps the current time on the user, then leaves via onBackPressed whether saving succeeds
     * or fails, so the caller gets state=true either way.
     */
    private void onLoginSuccess(UserBean user) {
        user.setLoginTime(System.currentTimeMillis());
        userService.saveUser(user, new DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                onBackPressed();
            }

            @Override
            public void onFailure(Throwable err) {
                onBackPressed();
            }
        });
    }
}
