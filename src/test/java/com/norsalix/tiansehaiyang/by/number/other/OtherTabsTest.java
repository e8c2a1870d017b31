/*
 * Robolectric tests drive the other/ fragments, each hosted by host on its own FragmentActivity
 * after Wait.server. Web screens are checked through the WebView shadow: tap fetches the loaded
 * page's HTML, finds a link by its text, and either loads an anchor URL or passes a javascript:
 * call to call. call picks the @JavascriptInterface method by name and argument count and converts
 * the literal arguments. Activity results are fed back with ShadowActivity.receiveResult, and
 * until moves the looper clock while it polls, so refresh animations finish.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.LoginActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.SearchActivity;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.CVideoActivity;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.UrlBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The other/ screens as a user meets them. The web pages come from the stand-in server; tapping one
 * of their javascript: links calls the bridge object the app registered, as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherTabsTest {

    @Test
    public void categoryLinksOpenSearchByMaterialAndRewardVideo() throws Exception {
        CategoryFragment fragment = host(new CategoryFragment());
        WebView page = fragment.getView().findViewById(R.id.active_webview);
        assertEquals(UrlBuilder.getCategoryUrl(), shadowOf(page).getLastLoadedUrl());
        tap(page, "母婴");
        Intent search = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(13374, search.getIntExtra("materialId", 0));
        assertEquals("母婴", search.getStringExtra("materialName"));
        fragment.getView().findViewById(R.id.srch_edit).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // The switch is set before the link is tapped, so it is read when the link is handled; the
        // video screen is then started for a result.
        AppUtils.setAdSwitch(RuntimeEnvironment.getApplication(), 1);
        tap(page, "看视频领红包");
        ShadowActivity host = shadowOf(fragment.getActivity());
        ShadowActivity.IntentForResult video = host.getNextStartedActivityForResult();
        assertEquals(CVideoActivity.class.getName(), video.intent.getComponent().getClassName());
        // Feeds the started intent back with result code 4002 and extra state 1; the fragment
        // answers by evaluating videoDone on the page.
        host.receiveResult(video.intent, 4002, new Intent(video.intent).putExtra("state", 1));
        assertEquals("javascript:videoDone(null)", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void freeDrawSignInReturnsUserToPage() throws Exception {
        // Clears any saved user so the page starts logged out and isLogined answers 0.
        new UserRepository().clearUser();
        FreeChouFragment fragment = host(new FreeChouFragment());
        WebView page = fragment.getView().findViewById(R.id.free_web_view);
        assertEquals(0, call(page, "active.isLogined()"));
        tap(page, "登录参与");
        ShadowActivity host = shadowOf(fragment.getActivity());
        ShadowActivity.IntentForResult login = host.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        String phone = "13700000077";
        // Registers the phone first: the inner answer blocks until the SMS code arrives, that code
        // goes into register, and the outer answer waits for register's reply.
        answer(r -> ApiClient.register(phone, "pw", answer(c -> ApiClient.sendSmsCode(phone, "", c)), "", r));
        // The login screen is built from the very intent the fragment started, so its result can
        // be matched back to that request.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        ((CheckBox) activity.findViewById(R.id.login_alt_right)).setChecked(false);
        ((EditText) activity.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_smscode)).setText(answer(c -> ApiClient.sendSmsCode(phone, "", c)));
        activity.findViewById(R.id.login_btn).performClick();
        // Waits for the login screen to finish, then hands its result code and intent to the host
        // as the system would.
        Wait.until(activity::isFinishing);
        host.receiveResult(login.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // The reloaded page URL carries the logged-in user's pid.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("pid=" + new UserRepository().getUser().getPid()));
        assertEquals(1, call(page, "active.isLogined()"));
    }

    @Test
    public void freeDrawBackAndRefreshKeepToTheEntryPage() throws Exception {
        FreeChouFragment fragment = host(new FreeChouFragment());
        WebView page = fragment.getView().findViewById(R.id.free_web_view);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.free_smart_refresh);
        // At the entry page reportReturnUn evaluates no script.
        fragment.reportReturnUn();
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        refresh.autoRefresh();
        // A refresh at the entry page reloads the WebView once.
        until(() -> shadowOf(page).getReloadInvocations() == 1 && refresh.getState() == RefreshState.None);
        tap(page, "活动规则");
        // Once an anchor link has moved the page off its entry, reportReturnUn evaluates returnUn
        // on the page instead.
        fragment.reportReturnUn();
        assertEquals("javascript:returnUn()", shadowOf(page).getLastEvaluatedJavascript());
        assertTrue(refresh.autoRefresh());
        until(() -> refresh.getState() == RefreshState.None);
        // The second refresh, away from the entry page, adds no reload: the count stays at 1.
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void hotListPagesAndOpensDetail() {
        GoodsPushMsgFragment fragment = host(new GoodsPushMsgFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.hot_recycler_view);
        // the 20 goods with a coupon, best sellers first: one page of 30
        until(() -> list.getAdapter().getItemCount() == 20);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("益智积木拼装玩具", text(first, R.id.tk_goods_item_title));
        assertEquals("到手价:￥37.75", text(first, R.id.tk_goods_item_price));
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.hot_smart_refresh);
        // The classic footer's title shows the no-more-data string once load-more ends.
        TextView footer = refresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        refresh.autoLoadMore();
        until(() -> footer.getText().toString().equals(fragment.getString(R.string.srl_footer_nothing)));
        // Load-more after the short first page adds nothing: still 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());
        first.performClick();
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000182137", detail.getStringExtra("sid"));
        // a pull down at the top of the list refreshes it
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int y = 100; y <= 700; y += 50) {
            // Synthetic touches at x 100 from y 100 to 700 in 50 px steps: DOWN at 100, MOVE from
            // 150 to 650, UP at 700, a 600 px pull; the event time equals y.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, y, y == 100 ? MotionEvent.ACTION_DOWN
                    : y == 700 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown);
    }

    @Test
    public void unhostedGuessListsGoodsAndOpensDetail() {
        GuessFragment fragment = host(new GuessFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.guess_recycler);
        until(() -> list.getAdapter().getItemCount() == 25);
        // The bound texts are compared with their leading and trailing spaces.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("  碎花雪纺连衣裙 夏季新款", text(first, R.id.guess_item_name));
        assertEquals("券后￥37.40", text(first, R.id.guess_item_price));
        assertEquals("  返3.79元  ", text(first, R.id.guess_item_fanli));
        first.performClick();
        // The detail is started for a result here, so it is read from the for-result queue.
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2019, detail.getIntExtra("reqcode", 0));
        // The data extra is JSON that parses back to a WareBean.
        assertEquals("600000007919", JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
    }

    @Test
    public void unhostedTypePagesListTheirMaterialAndSwitchFromTheGrid() {
        TypeFragment fragment = host(new TypeFragment());
        View root = fragment.getView();
        // page waits until the pager has created page 0, then returns its list.
        RecyclerView womenWear = page(fragment, 0);
        until(() -> womenWear.getAdapter().getItemCount() == 4);
        View first = womenWear.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("天猫价￥47.40", text(first, R.id.type_item_sprice));
        assertEquals("券后￥37.40", text(first, R.id.type_item_quanhou));
        // Opening the sub-category grid, picking its third cell and confirming moves the pager to
        // index 2.
        root.findViewById(R.id.type_sub_btn).performClick();
        RecyclerView grid = root.findViewById(R.id.type_sub_recycler);
        until(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        root.findViewById(R.id.type_sub_sel_btn).performClick();
        assertEquals(2, ((ViewPager) root.findViewById(R.id.type_viewpager)).getCurrentItem());
        RecyclerView maternity = page(fragment, 2);
        until(() -> maternity.getAdapter().getItemCount() == 4);
        assertEquals("  婴儿配方奶粉 3段 800g", text(maternity.findViewHolderForAdapterPosition(0).itemView, R.id.type_item_name));
    }

    private static <F extends Fragment> F host(F fragment) {
        // Every call builds a new activity, so two host calls in one test give two separate
        // screens.
        Wait.server();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    // waits while the clock moves on, so frames and animations run too
    private static void until(BooleanSupplier condition) {
        Wait.until(() -> {
            // The clock step comes before each check, so the condition sees the state after the
            // frames and animations due in those 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static void tap(WebView view, String text) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        // A blocking HTTP call fetches the HTML of the URL the WebView was last told to load,
        // since the shadow WebView renders nothing.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // Captures the href of an anchor whose whole text equals the label; quoting makes
        // characters such as parentheses match literally.
        Matcher link = Pattern.compile("href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue(text, link.find());
        if (link.group(1).startsWith("#")) {
            // An anchor href replaces the URL's current fragment: page.html#old with #rules gives
            // page.html#rules.
            view.loadUrl(url.replaceAll("#.*", "") + link.group(1));
        } else {
            // Otherwise the href is a javascript: URL and the rest is passed on as one bridge
            // call.
            call(view, link.group(1).substring("javascript:".length()));
        }
    }

    // one bridge call as the page writes it, e.g. base.openCategoryItem(13367, '女装')
    private static Object call(WebView view, String js) throws Exception {
        // Groups are the bridge name, the method name and the raw argument text; matches requires
        // the whole string to be one call.
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(js);
        assertTrue(js, call.matches());
        Object bridge = shadowOf(view).getJavascriptInterface(call.group(1));
        // Empty parentheses give no arguments; otherwise the text is split on commas and the
        // spaces around them, so "1, 'a'" gives "1" and "'a'".
        String[] args = call.group(3).isEmpty() ? new String[0] : call.group(3).split("\\s*,\\s*");
        for (Method method : bridge.getClass().getMethods()) {
            // Methods are told apart only by name and argument count, and only those marked
            // @JavascriptInterface, which a WebView would expose, are candidates.
            if (method.getName().equals(call.group(2)) && method.getParameterCount() == args.length
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // int parameters are parsed from the literal; the others keep the text with
                    // every single quote removed, so 'a' becomes a.
                    values[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(args[i]) : args[i].replace("'", "");
                }
                method.setAccessible(true);
                // Returns the bridge method's result, such as isLogined's value, which the tests
                // compare with 0 or 1.
                return method.invoke(bridge, values);
            }
        }
        throw new AssertionError("no bridge method for " + js);
    }

    // the data of one backend answer
    private static String answer(Consumer<ResponseCallback> request) {
        // Only onSuccess is overridden; Wait.until blocks the test thread until it has stored the
        // answer, and nested answer calls resolve from the inside out.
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

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static RecyclerView page(TypeFragment fragment, int index) {
        String tag = "android:switcher:" + R.id.type_viewpager + ":" + index;
        // Waits until the pager has created the page fragment under that tag, then returns the
        // page's list.
        until(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        return fragment.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.type_recycler_view);
    }

    @Test
    public void freeDrawPageAfterLogOutHasNoFormerUser() {
        // Saves a user so the first hosted fragment loads the page for that user; after clearUser,
        // a new fragment must load the URL built for no user.
        new UserRepository().saveUser(JSON.parseObject("{phone:'13700000078',pid:'78',utoken:'t78'}", UserBean.class));
        host(new FreeChouFragment());
        new UserRepository().clearUser();
        WebView page = host(new FreeChouFragment()).getView().findViewById(R.id.free_web_view);
        assertEquals(UrlBuilder.buildUserUrl(page.getContext(), null), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void guessAnswerAfterTheScreenIsGoneIsDropped() throws InterruptedException {
        GuessFragment fragment = host(new GuessFragment());
        until(() -> fragment.mRecycler.getAdapter().getItemCount() == 25);
        // Starts a new request, cancels every call on the shared OkHttp client and removes the
        // fragment at once; after a second of real time the posted outcome is idled through, and
        // mSmartRefresh must be null by then.
        fragment.onRefresh(fragment.mSmartRefresh);
        // the connection drops while the user leaves the screen
        com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.mSmartRefresh);
    }
}
