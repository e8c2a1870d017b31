/*
 * Exercises the account and user-centre screens under Robolectric against the local server. It
 * covers registration checks, sign-up, password and SMS sign-in, order submission and lists,
 * points exchange, browse history, messages, favourites, and the My tab with its web bridge and
 * log-off. Helpers type into fields, tap views and return the next started intent, and force a
 * RecyclerView layout so rows exist to be read. Screens that need a user run after signUp, which
 * registers the test's own phone number and reads the stored user back through UserRepository.
 * Follow-up screens are built directly from the intents captured by taps, and their results are
 * handed back by hand.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.center.FreeGetActivity;
import com.norsalix.tiansehaiyang.by.number.center.MyFragment;
import com.norsalix.tiansehaiyang.by.number.cmp.adapter.OrderLinearAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.MessageBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.OrderBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.repository.CollectRepository;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.UrlBuilder;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The number is 135 followed by eight zero-padded digits from the nanosecond clock divided by
     * 1000, modulo 10^8. E.g. nanoTime 1234567890123 gives 1234567890 % 100000000 = 34567890, so
     * the phone is 13534567890. JUnit makes a new instance per test, so each test signs up its own
     * number.
     */
    private final String phone = String.format("135%08d", System.nanoTime() / 1000 % 100000000);

    /**
     * Fills phone and password, requests an SMS code, waits for the six-character code to land in
     * its field, then submits. It returns the user the repository holds once the screen finishes.
     */
    private UserBean signUp(RegisterActivity register) {
        type(register, R.id.reg_phone, phone, R.id.reg_psw, "abc123");
        tap(register, R.id.reg_smscode_get);
        waitCode(register, R.id.reg_smscode);
        tap(register, R.id.reg_btn);
        Wait.until(register::isFinishing);
        return new UserRepository().getUser();
    }

    /**
     * Measures and lays out the list at 1080×5000 px so the RecyclerView binds its rows; before a
     * layout pass getChildAt returns null. Child i matches adapter position i only while the list
     * is scrolled to the top.
     */
    private static View row(View list, int i) {
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return ((RecyclerView) list).getChildAt(i);
    }

    private static String text(View parent, int id) { return ((TextView) parent.findViewById(id)).getText().toString(); }
    private static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    /**
     * Clicks, drains the main looper so posted work runs, then returns the next activity the
     * screen asked to start, or null if none.
     */
    private static Intent tap(Activity a, View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent tap(Activity a, int id) { return tap(a, a.findViewById(id)); }

    /**
     * Arguments alternate as id then text, e.g. (R.id.a, "x", R.id.b, "y") sets two fields, so the
     * count must be even.
     */
    private static void type(Activity a, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    /**
     * The server is started before the screen so requests made during setup reach it.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        Wait.server();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Each poll advances virtual time one second so the code countdown and the app's fill of the
     * field can run. It stops once the field holds exactly six characters.
     */
    private static void waitCode(Activity a, int id) {
        Wait.until(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return text(a, id).length() == 6;
        });
    }

    /**
     * Matches only the latest toast, and only on exact text.
     */
    private static void waitToast(String text) { Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    @Test
    public void registerChecksFieldsAndExistingPhoneThenSignInWithTheSamePassword() {
        LoginActivity login = start(LoginActivity.class, null);
        Intent toRegister = tap(login, R.id.login_reg_btn);
        RegisterActivity register = start(RegisterActivity.class, toRegister);
        // Each step types one value and submits, so the form fills field by field. An empty phone
        // gives the first toast, a phone without a password the second, and a password without an
        // SMS code the third.
        String[][] steps = {{"", "手机号不能为空"}, {phone, "密码不能为空"}, {"abc123", "未填写验证码"}};
        // Target field for each step, aligned by index with steps; the phone field is used twice,
        // first empty and then filled.
        int[] fields = {R.id.reg_phone, R.id.reg_phone, R.id.reg_psw};
        for (int i = 0; i < steps.length; i++) {
            type(register, fields[i], steps[i][0]);
            tap(register, R.id.reg_btn);
            waitToast(steps[i][1]);
        }
        signUp(register);
        // Hands the register screen's result to login as the framework would on its close, and
        // checks that login passes code 890 on.
        shadowOf(login).receiveResult(toRegister, 890, shadowOf(register).getResultIntent());
        assertEquals(890, shadowOf(login).getResultCode());
        RegisterActivity again = start(RegisterActivity.class, null);
        type(again, R.id.reg_phone, phone, R.id.reg_psw, "abc123", R.id.reg_smscode, "123456");
        tap(again, R.id.reg_btn);
        waitToast("用户已存在,请直接登录");
        // Clears the locally stored user, so the getUser check at the end can only pass through
        // the login that follows.
        new UserRepository().clearUser();
        login = start(LoginActivity.class, null);
        type(login, R.id.login_phone, phone, R.id.login_psw, "abc123");
        tap(login, R.id.login_btn);
        Wait.until(login::isFinishing);
        assertEquals(789, shadowOf(login).getResultCode());
        assertEquals(phone, new UserRepository().getUser().getPhone());
    }

    @Test
    public void wrongPasswordIsRefusedThenSmsCodeSignsIn() {
        signUp(start(RegisterActivity.class, null));
        new UserRepository().clearUser();
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_phone, phone, R.id.login_psw, "wrong1");
        tap(login, R.id.login_btn);
        waitToast("-1,密码错误");
        ((CheckBox) login.findViewById(R.id.login_alt_right)).setChecked(false);
        // With the checkbox cleared, the login form takes the SMS path: a code is requested and
        // sign-in uses it instead of the wrong password.
        tap(login, R.id.login_smscode_get);
        waitCode(login, R.id.login_smscode);
        tap(login, R.id.login_btn);
        Wait.until(login::isFinishing);
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("state", false));
        assertEquals(phone, new UserRepository().getUser().getPhone());
    }

    @Test
    public void submittedOrderShowsUnderComing() {
        signUp(start(RegisterActivity.class, null));
        // Current millis plus a fixed suffix gives each run an order id the server has not yet
        // seen.
        String oid = System.currentTimeMillis() + "07";
        OrderCommitActivity commit = start(OrderCommitActivity.class, null);
        // An empty id only raises the prompt toast.
        tap(commit, R.id.order_comit_sub);
        waitToast("请输入订单编号");
        type(commit, R.id.order_comit_oid, oid);
        tap(commit, R.id.order_comit_sub);
        Wait.until(() -> text(commit, R.id.order_comit_alt).contains(oid));
        OrderListActivity list = start(OrderListActivity.class, new Intent().putExtra("type", 1));
        // Tab 1 must hold exactly the submitted order, while tab 2 still shows its empty-state row
        // at position 0.
        Wait.until(() -> tab(list, 1).getAdapter().getItemCount() == 1);
        assertEquals("订单编号:" + oid, text(row(tab(list, 1), 0), R.id.order_list_item_oid));
        assertEquals("没有订单记录", text(row(tab(list, 2), 0), R.id.recyc_list_empty_text));
        // the same row, reloaded once the order has become invalid
        ((OrderLinearAdapter) tab(list, 1).getAdapter()).setNewData(JSON.parseArray("[{oid:'" + oid + "',dstatus:-1}]", OrderBean.class));
        // Rebinding the same order with dstatus -1 makes the row render an empty time text.
        assertEquals("", text(row(tab(list, 1), 0), R.id.order_list_item_jtime));
    }

    /**
     * FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>. The
     * fragment for a tab is found by that tag and its list taken from its view.
     */
    private static RecyclerView tab(OrderListActivity list, int position) {
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_list_viewpager + ":" + position)
                .getView().findViewById(R.id.order_list_recycler);
    }

    @Test
    public void exchangeLowersPointsAndLandsInHistory() {
        signUp(start(RegisterActivity.class, null));
        ExchangeActivity exchange = start(ExchangeActivity.class, null);
        RecyclerView gifts = exchange.findViewById(R.id.exchange_gift_recycler);
        // Waits for all four gifts and the starting balance before spending. The first gift takes
        // the balance from 1000 to 500.
        Wait.until(() -> gifts.getAdapter().getItemCount() == 4 && text(exchange, R.id.exchange_points).equals("我的积分: 1000"));
        row(gifts, 0).findViewById(R.id.tixian_hongbao_btn).performClick();
        Wait.until(() -> text(exchange, R.id.exchange_points).equals("我的积分: 500"));
        View record = row(exchange.findViewById(R.id.exchange_his_recycler), 0);
        assertEquals("5元红包", text(record, R.id.tixian_his_item_money));
        // Copy puts the row's code on the clipboard, and the next line compares the clip's first
        // item with the code shown.
        record.findViewById(R.id.tixian_his_item_qcode_copy).performClick();
        assertEquals(text(record, R.id.tixian_his_item_qcode),
                exchange.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // With 500 points left, the second gift is refused with a toast instead of being spent.
        row(gifts, 1).findViewById(R.id.tixian_hongbao_btn).performClick();
        waitToast("积分不足");
    }

    @Test
    public void browseHistoryRowRemovedAndMessageRead() {
        new CollectRepository().save(JSON.parseObject("{sid:'21',sname:'宝贝21',browsed:true,dtime:'2024_01_01 10:00:00'}", WareBean.class));
        HistoryActivity history = start(HistoryActivity.class, null);
        View item = row(history.findViewById(R.id.history_recycler), 0);
        assertTrue(text(item, R.id.recyc_history_name).endsWith("宝贝21"));
        // Cancelling the only row leaves the list showing its empty-state row at position 0.
        item.findViewById(R.id.recyc_history_cancel).performClick();
        assertEquals("没有浏览记录", text(row(history.findViewById(R.id.history_recycler), 0), R.id.recyc_list_empty_text));
        // Realm requires writes inside a transaction, so the message is copied in through
        // executeTransaction.
        BaseApplication.getRealm().executeTransaction(r -> r.copyToRealm(JSON.parseObject("{sname:'新券',date:'2024-01-01'}", MessageBean.class)));
        MessageActivity messages = start(MessageActivity.class, null);
        item = row(messages.findViewById(R.id.message_recycler), 0);
        item.findViewById(R.id.recyc_message_item).performClick();
        // Opening the message hides its unread marker when the row is laid out again.
        assertEquals(View.INVISIBLE, row(messages.findViewById(R.id.message_recycler), 0).findViewById(R.id.recyc_message_unread).getVisibility());
        // Leaving the screen reports in its result intent that a message was read.
        messages.onBackPressed();
        assertTrue(shadowOf(messages).getResultIntent().getBooleanExtra("checked", false));
    }

    @Test
    public void favouritesListedUncollectedAndCleared() {
        CollectRepository store = new CollectRepository();
        store.save(JSON.parseObject("{sid:'11',sname:'宝贝11',collected:true,sprice:19.9}", WareBean.class));
        store.save(JSON.parseObject("{sid:'12',sname:'宝贝12',collected:true}", WareBean.class));
        CollectActivity collect = start(CollectActivity.class, null);
        RecyclerView list = collect.findViewById(R.id.collection_recycler_view);
        assertTrue(text(row(list, 0), R.id.recyc_collection_name).endsWith("宝贝11"));
        // The price 19.9 is printed with two decimals, as 19.90.
        assertTrue(text(row(list, 0), R.id.recyc_collection_price).startsWith(" 现价 19.90"));
        // Cancelling the second favourite removes it from the adapter at once, leaving one row.
        row(list, 1).findViewById(R.id.recyc_collection_cancel).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        tap(collect, R.id.collection_menu);
        // The first entry of the popup menu's list is clicked, and it clears every remaining
        // favourite.
        row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_recycler_view), 0).performClick();
        assertEquals("没有收藏的宝贝", text(row(list, 0), R.id.recyc_list_empty_text));
    }

    /**
     * Hosts a fresh MyFragment in a new InfoActivity and returns the header, the list's first row.
     * The host goes out through the one-element array because the method already returns the row.
     */
    private static View myTab(Activity[] host) {
        host[0] = start(InfoActivity.class, null);
        ((InfoActivity) host[0]).getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        return row(host[0].findViewById(R.id.my_parent_recycler), 0);
    }

    @Test
    public void myTabGatesShortcutsShowsServerPointsAndLogsOff() throws Exception {
        Activity[] host = new Activity[1];
        View header = myTab(host);
        // While signed out, the header shows the login prompt, the order shortcut leads to login
        // and the banner only raises a toast.
        assertEquals("立即登录/注册", text(header, R.id.my_phone));
        assertEquals(LoginActivity.class.getName(), tap(host[0], header.findViewById(R.id.my_order_add)).getComponent().getClassName());
        tap(host[0], ((ViewPager) ((ViewGroup) header.findViewById(R.id.my_banner)).getChildAt(0)).getChildAt(0));
        waitToast("请先登录");
        UserBean user = signUp(start(RegisterActivity.class, null));
        // Zeroing the points locally means the 10.00 shown later can only come from the server's
        // answer.
        user.setPoints(0L);
        new UserRepository().saveUser(user);
        View signedIn = myTab(host);
        Wait.until(() -> text(signedIn, R.id.my_money).equals("10.00"));
        // The upcoming-orders shortcut opens the order list with type 1, the tab checked in
        // submittedOrderShowsUnderComing.
        assertEquals(1, tap(host[0], signedIn.findViewById(R.id.my_order_coming)).getIntExtra("type", 0));
        Intent toFreeGet = tap(host[0], ((ViewPager) ((ViewGroup) signedIn.findViewById(R.id.my_banner)).getChildAt(0)).getChildAt(0));
        FreeGetActivity page = start(FreeGetActivity.class, toFreeGet);
        WebView web = page.findViewById(R.id.free_web_view);
        // The page must load the user URL built from the same signed-up user.
        assertEquals(UrlBuilder.buildUserUrl(page, user), shadowOf(web).getLastLoadedUrl());
        // The bridge is looked up under the name the page registered, and its login method is
        // invoked by reflection the way a page script would reach it.
        Object bridge = shadowOf(web).getJavascriptInterface("active");
        Method login = bridge.getClass().getMethod("login");
        login.setAccessible(true); // a private class's method, as the WebView reaches it
        login.invoke(bridge);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Row 5 of the service list opens settings.
        Intent toSetting = tap(host[0], row(signedIn.findViewById(R.id.my_serv_recycler), 5));
        SettingActivity setting = start(SettingActivity.class, toSetting);
        tap(setting, R.id.setting_account);
        // Confirming log-off removes the stored user.
        ShadowDialog.getLatestDialog().findViewById(R.id.d_logoff_sure).performClick();
        assertNull(new UserRepository().getUser());
        // Delivering the settings result with code 900 to the host makes the header redraw in its
        // signed-out state.
        shadowOf(host[0]).receiveResult(toSetting, 900, shadowOf(setting).getResultIntent());
        assertEquals("立即登录/注册", text(signedIn, R.id.my_phone));
    }
}
