/*
 * Registers a new account from a phone number, a password and an SMS code. Text watchers track the
 * phone length, which enables the code button at 11 characters, and the validity of the password
 * and the code. The code button starts a 59-step countdown and requests an SMS. The register
 * button checks the fields, hashes the password, fetches client info for a cname value and calls
 * the register API. On success the returned user is saved and the screen closes through
 * onBackPressed, whose result tells the caller whether registration succeeded.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import com.trello.rxlifecycle2.android.ActivityEvent;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.dialog.LoginDialog;
import com.norsalix.tiansehaiyang.by.number.core.http.CallbackAdapter;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.NetworkUtils;

/**
 * The activity itself watches the phone field and handles clicks on the code and register buttons.
 */
public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    ImageView mBack;
    EditText phone;
    EditText psw;
    EditText smscode;
    Button reg;
    ImageView phoneClear;
    ImageView pswClear;
    TextView sendSmsBtn;
    TextView argument;

    /**
     * Set true only after the server returns a user; onBackPressed reads it to decide what result
     * to return.
     */
    private boolean registered = false;
    /**
     * Both flags are updated on each keystroke by the watchers below.
     */
    private boolean pswValid, smsCodeValid;
    private UserRepository userRepository;
    private LoginDialog loadingDialog;
    private UserBean userBean;
    /**
     * Marks the code valid once it has at least 4 characters; for example, "1234" is valid and
     * "123" is not.
     */
    private TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 4)
                smsCodeValid = true;
            else smsCodeValid = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged();
        }
    };

    private TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Valid means 6 to 16 characters with at least one digit and one letter: "abc123"
            // passes, while "abcdef" and "12345" do not.
            if (AppUtils.matches("(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$", s.toString()))
                pswValid = true;
            else pswValid = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        userRepository = new UserRepository();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //back
        int linmargins = layoutWidth / 8;
        // With layoutWidth 80, the back icon is 48 px square with 10 px margins and the clear
        // icons are 26 px (80/3 rounded down). The code button is 40 px high, and the register
        // button is 72 px high with 40 px side and 80 px vertical margins.
        int backsize = layoutWidth * 3 / 5;
        RelativeLayout.LayoutParams mBackParams = new RelativeLayout.LayoutParams(backsize, backsize);
        mBackParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mBackParams.setMargins(linmargins, linmargins, linmargins, linmargins);
        mBack.setLayoutParams(mBackParams);
        mBack.setPadding(linmargins, linmargins, linmargins, linmargins);

        int clearsize = layoutWidth / 3;

        //phone
        RelativeLayout.LayoutParams mClearParams = new RelativeLayout.LayoutParams(clearsize, clearsize);
        // The same params object is given to both clear icons, so a later change to it resizes
        // both.
        mClearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mClearParams.addRule(RelativeLayout.CENTER_VERTICAL);
        phone.requestFocus();
        phone.addTextChangedListener(this);
        phoneClear.setLayoutParams(mClearParams);

        //psw
        psw.addTextChangedListener(pswWatcher);
        pswClear.setLayoutParams(mClearParams);

        //smscode
        smscode.addTextChangedListener(smsCodeWatcher);

        //send sms
        RelativeLayout.LayoutParams mSmsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, layoutWidth / 2);
        mSmsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mSmsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendSmsBtn.setLayoutParams(mSmsParams);
        sendSmsBtn.setOnClickListener(this);
        // The code button stays inactive until the phone watcher sees exactly 11 characters.
        sendSmsBtn.setClickable(false);

        //reg button
        LinearLayout.LayoutParams regBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (layoutWidth * 0.9));
        regBtnParams.setMargins(layoutWidth / 2, layoutWidth, layoutWidth / 2, layoutWidth);
        reg.setLayoutParams(regBtnParams);
        reg.setOnClickListener(this);

        // Inserts the app name into the agreement text.
        argument.setText(getString(R.string.login_register_argument_b, getString(R.string.my_app_name)));
    }

    @Override
    public void onBackPressed() {
        // Dismisses any loading dialog before finishing, so the dialog does not outlive the
        // activity's window.
        hideLoading();
        Intent intent = new Intent();
        // Callers read requestCode 3002, the state flag and, only on success, the user JSON under
        // "bean"; the result code is always 890.
        intent.putExtra("requestCode", 3002);
        intent.putExtra("state", registered);
        if (registered)
            intent.putExtra("bean", JSON.toJSONString(userBean));
        setResult(890, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The code request needs a non-empty phone; the 11-character rule is enforced separately
        // through the button's clickable state.
        if (id == R.id.reg_smscode_get) {
            smscode.requestFocus();
            if (TextUtils.isEmpty(phone.getText().toString())) {
                AppUtils.showToast("手机号不能为空");
                return;
            }
            requestSmsCode();
        } else if (id == R.id.reg_btn) {
            phone.clearFocus();
            smscode.clearFocus();
            doRegister();
        }
    }

    /**
     * Handles the other controls: back, the two clear icons, the agreement page from assets, and
     * switching to the login screen, which also finishes this one.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.reg_back) {
            onBackPressed();
        } else if (id == R.id.reg_phone_clear)
            phone.setText("");
        else if (id == R.id.reg_psw_clear)
            psw.setText("");
        else if (id == R.id.reg_arguments) {
            Intent intent = new Intent(this, HtmlActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("link", "file:////android_asset/announce.html");
            startActivity(intent);
        } else if (id == R.id.reg_login) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userRepository != null)
            userRepository.release();
    }

    // Intentionally empty.
    private void onInputChanged() {
    }

    private void doRegister() {
        // The password is hashed before the checks run, so emptiness is tested on the raw field
        // text.
        final String phoneNumber = phone.getText().toString();
        final String psw = encryptPassword(this.psw.getText().toString());
        final String smsCode = smscode.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            AppUtils.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(this.psw.getText().toString())) {
            AppUtils.showToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            AppUtils.showToast("未填写验证码");
            return;
        }
        // The dialog stays up until the register call fails or onBackPressed closes the screen.
        showLoading();

        // Registration goes ahead whether or not client info arrives: an empty response sends an
        // empty cname and a failure sends "none".
        NetworkUtils.fetchClientInfo(new ResponseCallback() {
            @Override
            public void onRawData(String arg) {
                String cName = "";
                if (!TextUtils.isEmpty(arg)) {
                    JSONObject jobj = JSON.parseObject(arg);
                    // Only the "cname" field of the client-info JSON is used.
                    cName = jobj.getString("cname");
                }
                submitRegister(phoneNumber, psw, smsCode, cName);
            }

            @Override
            public void onFailure(int code, Exception error) {
                submitRegister(phoneNumber, psw, smsCode, "none");
            }
        });
    }

    private void submitRegister(String phone, String psw, String sms, String cName) {
        ApiClient.register(phone, psw, sms, cName,
                new ResponseCallback() {
                    @Override
                    public void onFailure(int code, Exception error) {
                        // Any failure, including a null user parsed from a successful response,
                        // leaves registered false and keeps the user on the form.
                        registered = false;
                        hideLoading();
                        // Code -4 is reported as an existing account; any other code is shown as
                        // its number.
                        if (code == -4)
                            AppUtils.showToast("用户已存在,请直接登录");
                        else
                            AppUtils.showToast("注册失败:code=" + code);
                    }

                    @Override
                    public void onSuccess(String content) {
                        UserBean user = JSON.parseObject(content, UserBean.class);
                        if (user == null) {
                            onFailure(-1, new Exception("user object is null."));
                        } else {
                            registered = true;
                            userBean = user;
                            // Saving the user also closes the screen.
                            saveUserAndExit(userBean);
                        }
                    }
                });
    }

    private void saveUserAndExit(UserBean user) {
        // Stamps the current time as the login time before storing the user.
        user.setLoginTime(System.currentTimeMillis());
        userRepository.saveUser(user, new DataCallback<UserBean>() {
            @Override
            public void onStart() {
                // Closes the screen from the onStart callback, and a failed save closes it as
                // well, so the caller gets the result in both cases.
                onBackPressed();
            }

            @Override
            public void onFailure(Throwable arg) {
                onBackPressed();
            }
        });
    }

    private void requestSmsCode() {
        // Drives the button label from a 59-step countdown; bindUntilEvent(DESTROY) disposes the
        // countdown when the activity is destroyed, so ticks stop touching the view.
        AppUtils.countdown(59, new CallbackAdapter<Long>() {
            @Override
            public void onStart() {
                // The onStart callback enables the button only for an 11-character phone and
                // restores its default label.
                boolean smsEnable = !TextUtils.isEmpty(phone.getText()) && phone.getText().length() == 11;
                updateSmsButton(smsEnable, getString(R.string.user_login_sms_get));
            }

            @Override
            public void onSuccess(Long aLong) {
                // Each tick disables the button and shows the remaining seconds.
                updateSmsButton(false, aLong + "秒后重试");
            }

            @Override
            public void onFinish() {

            }
        })
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();

        // The SMS request is sent right after the countdown is subscribed, with the app name
        // alongside the phone number.
        ApiClient.sendSmsCode(phone.getText().toString(), getApplicationContext().getString(R.string.my_app_name),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String content) {
                        // After 5 seconds, a non-empty response body is copied into the code
                        // field, so the user need not type the code.
                        new Handler().postDelayed(() -> {
                            if (!TextUtils.isEmpty(content)) {
                                AppUtils.showToast("验证码已接收");
                                smscode.setText(content);
                            }
                        }, 5 * 1000);
                    }

                    @Override
                    public void onFailure(int code, Exception error) {
                        AppUtils.showToast("验证码发送失败:code=" + code);
                    }
                });
    }

    /**
     * Hashes twice: the first digest is reversed character by character, and the reversed string
     * is digested again. For example, if the first digest were "a1b2", the second input would be
     * "2b1a". Changing this changes the value sent for every password.
     */
    private String encryptPassword(String psw) {
        char[] char_array = AppUtils.digest(psw).toCharArray();
        String reverseMsg = "";
        for (int i = char_array.length - 1; i >= 0; i--) {
            reverseMsg += char_array[i];
        }
        return AppUtils.digest(reverseMsg);
    }

    /**
     * Phone watcher: exactly 11 characters enables the code button and any other length disables
     * it, while the empty text leaves the label unchanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 11)
            updateSmsButton(true, "");
        else updateSmsButton(false, "");
    }

    /**
     * An empty text keeps the current label. Enabling sets dark grey text and makes the button
     * clickable; disabling sets grey text and makes it unclickable.
     */
    private void updateSmsButton(boolean enable, String text) {
        if (!TextUtils.isEmpty(text))
            sendSmsBtn.setText(text);
        if (enable) {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.darkgray));
        } else {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.grey));
        }
        sendSmsBtn.setClickable(enable);
    }

    private void showLoading() {
        // A new dialog is created on each call, and hideLoading dismisses only the most recent
        // one.
        loadingDialog = new LoginDialog(this);
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
