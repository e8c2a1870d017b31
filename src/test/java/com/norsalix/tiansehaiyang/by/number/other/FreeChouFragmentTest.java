package com.norsalix.tiansehaiyang.by.number.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.cmp.LoginActivity;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FreeChouFragmentTest {

    private FreeChouFragment fragment;
    private WebView page;

    @Before
    public void setUp() {
        Wait.server();
        UserRepository users = new UserRepository();
        users.clearUser();
        users.release();
        fragment = Page.host(new FreeChouFragment());
        page = fragment.getView().findViewById(R.id.free_web_view);
    }

    @Test
    public void signInFromPageReturnsUserToPage() throws Exception {
        assertEquals(0, Page.call(page, "active.isLogined()"));
        Page.tap(page, "登录参与");
        ShadowActivity host = shadowOf(fragment.getActivity());
        ShadowActivity.IntentForResult login = host.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        String phone = "13700000007";
        answer(r -> ApiClient.register(phone, "pw", answer(c -> ApiClient.sendSmsCode(phone, "", c)), "", r));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        ((CheckBox) activity.findViewById(R.id.login_alt_right)).performClick();
        ((EditText) activity.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_smscode)).setText(answer(c -> ApiClient.sendSmsCode(phone, "", c)));
        activity.findViewById(R.id.login_btn).performClick();
        Wait.until(activity::isFinishing);

        host.receiveResult(login.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        UserBean user = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("bean"), UserBean.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("pid=" + user.getPid()));
        assertEquals(1, Page.call(page, "active.isLogined()"));
    }

    @Test
    public void backAndRefreshActOnlyAwayFromOrAtEntry() throws Exception {
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.free_smart_refresh);
        fragment.reportReturnUn();
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shadowOf(page).getReloadInvocations());

        Page.tap(page, "活动规则");
        fragment.reportReturnUn();
        assertEquals("javascript:returnUn()", shadowOf(page).getLastEvaluatedJavascript());
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    /**
     * The data of one backend answer.
     */
    private static String answer(java.util.function.Consumer<ResponseCallback> request) {
        AtomicReference<String> data = new AtomicReference<>();
        request.accept(new ResponseCallback() {
            @Override
            public void onSuccess(String answer) {
                data.set(answer);
            }
        });
        Wait.until(() -> data.get() != null);
        return data.get();
    }
}
