/*
 * Robolectric tests drive the home screens, their tab pages and the activities they open, each
 * test on a fresh FragmentActivity host. Each test attaches a fragment with show, waits with
 * Wait.until for server data to reach a list or pager, then acts as a user through tap or
 * performClick. It then checks the next started activity's Intent with started, or what the views
 * show. Helpers find pager pages by tag, gather visible texts recursively, and move the main
 * looper's clock so posted clicks and animations run before the checks.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.cmp.BannerListActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.SearchActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.DtkCat;
import com.norsalix.tiansehaiyang.by.number.core.bean.RankBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.ZtkBean;
import com.norsalix.tiansehaiyang.by.number.main.adapter.NineAdapter;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.UrlBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Built, created, started and resumed when the test instance is made; JUnit makes a new
     * instance for every test method, so each test gets its own host and fragment manager.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Before
    public void server() {
        // Runs before each test, ahead of any fragment being shown, since the tests below expect
        // server answers to arrive after show.
        Wait.server();
    }

    private <F extends Fragment> F show(F fragment) {
        // commitNow runs the transaction synchronously, so the fragment's view has been created
        // when show returns; a plain commit would leave that until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The fragment a pager shows at a position. */
    private static <F extends Fragment> F page(Fragment parent, ViewPager pager, int position) {
        // Builds the "android:switcher:<pager id>:<position>" tag and looks it up in the parent's
        // child fragment manager; a pager with id 42 at position 6 gives "android:switcher:42:6".
        // A page not yet created gives null.
        return (F) parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    private static List<String> texts(View view, List<String> into) {
        // isShown needs the view and every ancestor to be visible and attached, so labels on
        // hidden parts of the tree are left out.
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        // Depth first, parent before children, so texts come in layout order; the ViewGroup test
        // sits in the loop condition, so a leaf ends the recursion at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static void tap(View view, String text) {
        for (View tab : view.getTouchables()) {
            // Every touchable TextView whose whole text equals the label is clicked, not just the
            // first; with no match nothing is clicked and only the later assertion fails.
            if (tab instanceof TextView && ((TextView) tab).getText().toString().equals(text)) {
                tab.performClick();
            }
        }
        // Runs 500 ms of main-looper time so work posted by the click, such as a pager scroll, is
        // done before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent started(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call checks one start
        // and calls must follow the order of the clicks; with none started the intent is null and
        // the test fails there.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<?> items(RecyclerView list) {
        // getData is the adapter's backing list, so it counts loaded items whether or not their
        // rows have been laid out.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void homeTabsFollowTheServersCategoriesAndTheBarOpensSearch() {
        MainFragment home = show(new MainFragment());
        // Seven pages, one per tab label checked next; the count is only reached once the category
        // answer has arrived.
        Wait.until(() -> home.mViewPager.getAdapter().getCount() == 7);
        assertEquals(Arrays.asList("推荐", "女装", "食品", "美妆", "数码", "家居", "母婴"), texts(home.mIndicator, new ArrayList<>()));
        // The seventh label has index 6, so tapping it must move the pager there, and the page
        // found there must be a SubFragment.
        tap(home.mIndicator, "母婴");
        assertEquals(6, home.mViewPager.getCurrentItem());
        assertTrue(page(home, home.mViewPager, 6) instanceof SubFragment);
        home.mSearchBar.performClick();
        started(SearchActivity.class);
    }

    @Test
    public void recommendPageListsTheRankingAndItsBannersShortcutsAndAdOpen() {
        // The ad switch is stored before the fragment is created, so the fragment finds it on when
        // it builds its ad area.
        PrefUtils.put(host, "ad_switch", 1);
        TjFragment tj = show(TjFragment.newInstance());
        // The null check must come first: items casts the adapter and would fail while none is
        // set.
        Wait.until(() -> tj.mRecycler.getAdapter() != null && items(tj.mRecycler).size() == 20);
        assertEquals("益智积木拼装玩具", ((RankBean) items(tj.mRecycler).get(0)).getTitle());
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.tj_adv_content)).getChildCount());
        // The banner view holds its ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) host.findViewById(R.id.tj_loop_banner)).getChildAt(0);
        Wait.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        tap(banner, 0);
        Intent list = started(BannerListActivity.class);
        assertEquals(15, list.getIntExtra("section", 0));
        assertEquals("限时特惠", list.getStringExtra("title"));
        tap(banner, 1);
        assertTrue(started(DetailActivity.class).getStringExtra("data").contains("600000007919"));
        // started consumes one intent per call, so every shortcut click is checked before the next
        // one is made.
        host.findViewById(R.id.tj_ic_a).performClick();
        Intent material = started(MaterialActivity.class);
        assertEquals("3786", material.getStringExtra("mid"));
        assertEquals("好货推荐", material.getStringExtra("title"));
        host.findViewById(R.id.tj_ic_c).performClick();
        started(NineActivity.class);
        host.findViewById(R.id.tj_ic_d).performClick();
        started(MiaoshaActivity.class);
        host.findViewById(R.id.tj_dy_c).performClick();
        started(BabyActivity.class);
    }

    /** Taps the banner's page at a position, as a user who swiped to it. */
    private static void tap(ViewPager banner, int position) {
        // Jumps without smooth scrolling, then runs 100 ms of clock so the pager lays out the page
        // at that position.
        banner.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // with a 300 px wide pager at item 1, scrollX is 300 and only the child at left 300 is
            // clicked, not the neighbours the pager keeps.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void itemTapFollowsTheJumpMode() {
        TjFragment tj = show(TjFragment.newInstance());
        Wait.until(() -> tj.mRecycler.getAdapter() != null && items(tj.mRecycler).size() == 20);
        tj.mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = started(DetailActivity.class);
        assertEquals(2019, detail.getIntExtra("reqcode", 0));
        assertTrue(detail.getStringExtra("data").contains("益智积木拼装玩具"));
        // The same view holder is clicked again, so the jump mode is read at click time rather
        // than when the fragment was created.
        PrefUtils.put(host, "jump_type", 1);
        tj.mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs the posted work so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("去淘宝"));
        // The first tap's start was already consumed by started, so null shows the second tap
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void categoryPagePagesOnLoadMoreUntilAnEmptyPageAndRefreshStartsOver() throws Exception {
        MainFragment home = show(new MainFragment());
        Wait.until(() -> home.mViewPager.getAdapter().getCount() == 7);
        tap(home.mIndicator, "女装");
        SubFragment sub = page(home, home.mViewPager, 1);
        Wait.until(() -> sub.mRecycler.getAdapter() != null && items(sub.mRecycler).size() == 2);
        assertTrue(texts(sub.mRecycler, new ArrayList<>()).containsAll(Arrays.asList("连衣裙", "T恤")));
        // pages of one goods, so the stand-in's two dresses make two pages
        Field pageSize = SubFragment.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.set(sub, 1);
        // autoRefresh and autoLoadMore report whether they started; each is followed by settle so
        // the next call finds the layout at rest.
        assertTrue(sub.mSmartRefresh.autoRefresh());
        settle(sub.mSmartRefresh);
        assertEquals(1, items(sub.mRecycler).size());
        assertTrue(sub.mSmartRefresh.autoLoadMore());
        settle(sub.mSmartRefresh);
        // Load-more appends page 2 to page 1: 1 + 1 = 2 items.
        assertEquals(2, items(sub.mRecycler).size());
        // page 3 comes back empty: load-more ends, the list stays
        assertTrue(sub.mSmartRefresh.autoLoadMore());
        settle(sub.mSmartRefresh);
        // false here means load-more was switched off, not just busy, since settle left the layout
        // at rest.
        assertFalse(sub.mSmartRefresh.autoLoadMore());
        assertEquals(2, items(sub.mRecycler).size());
        // back at the top, a tap on a sub-category starts over with load-more open again
        sub.mRecycler.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> labels = new ArrayList<>();
        sub.mRecycler.findViewsWithText(labels, "连衣裙", View.FIND_VIEWS_WITH_TEXT);
        ((View) labels.get(0).getParent()).performClick();
        // The sub-category tap reloads the list from page 1, so a single item is left after the
        // refresh that follows.
        settle(sub.mSmartRefresh);
        assertTrue(sub.mSmartRefresh.autoLoadMore());
        settle(sub.mSmartRefresh);
        assertTrue(sub.mSmartRefresh.autoRefresh());
        settle(sub.mSmartRefresh);
        assertEquals(1, items(sub.mRecycler).size());
        assertTrue(sub.mSmartRefresh.autoLoadMore());
    }

    /** Runs the clock until the refresh layout is back at rest. */
    private static void settle(SmartRefreshLayout layout) {
        // Each poll moves the clock 100 ms so the layout's finish animation can run;
        // RefreshState.None is its rest state.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
    }

    @Test
    public void subcategoryTapsShowOnlyTheLastOnesWaresEvenNone() throws Exception {
        // Three sub-categories parsed from JSON; the taps below pick positions 1 and 2.
        DtkCat cat = JSON.parseObject("{\"cid\":1,\"subcategories\":[{\"subcid\":\"101\"},{\"subcid\":\"102\"},{\"subcid\":\"109\"}]}", DtkCat.class);
        SubFragment sub = show(SubFragment.newInstance(cat));
        Wait.until(() -> sub.mRecycler.getAdapter() != null && items(sub.mRecycler).size() == 2);
        // T恤, then at once a sub-category without wares
        sub.onItemClick(null, null, 1);
        // The second tap comes before the first answer, so both requests are in flight at once.
        sub.onItemClick(null, null, 2);
        Wait.until(() -> items(sub.mRecycler).isEmpty());
        // Real time and then idling give the earlier request room to answer; the list must stay
        // empty, so that late answer did not refill it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(items(sub.mRecycler).isEmpty());
    }

    @Test
    public void reusedCardsShowTheirOwnRebate() {
        // none has no rebate code and some has 379; binding none first, then some, must leave the
        // rebate view visible in both the list and the ranking adapter.
        RankBean none = new RankBean(), some = new RankBean();
        some.setFcode(379);
        assertEquals(View.VISIBLE, rebind(new SubListAdapter(R.layout.main_item, Arrays.asList(none, some))).findViewById(R.id.tj_item_fanli).getVisibility());
        assertEquals(View.VISIBLE, rebind(new TjAdapter(R.layout.main_item, Arrays.asList(none, some))).findViewById(R.id.tj_item_fanli).getVisibility());
        ZtkBean nineSome = new ZtkBean(), nineNone = new ZtkBean();
        nineSome.setFcode(379);
        // The order is reversed here: a card bound with a code and then rebound without one must
        // hide the code view as INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, rebind(new NineAdapter(R.layout.page_nine_item, Arrays.asList(nineSome, nineNone))).findViewById(R.id.nine_item_fcode).getVisibility());
    }

    /** Binds a card to the first item, then reuses it for the second, as a scrolled list does. */
    private <VH extends RecyclerView.ViewHolder> View rebind(RecyclerView.Adapter<VH> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // createViewHolder and bindViewHolder are the public Adapter entry points, so the
        // adapter's own binding runs twice on one holder; the list serves as the parent for
        // inflating the card.
        VH card = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(card, 0);
        adapter.bindViewHolder(card, 1);
        return card.itemView;
    }

    @Test
    public void nineScreenRecreatedKeepsOnePage() {
        // recreate destroys the activity and rebuilds it from saved state, which restores its
        // fragments; a count of 1 shows it did not add a second NineFragment beside the restored
        // one.
        FragmentActivity nine = Robolectric.buildActivity(NineActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nine.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NineFragment).count());
    }

    @Test
    public void nineTabListsItsGoods() {
        FragmentActivity nine = Robolectric.buildActivity(NineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment in the activity's manager is taken as the tab fragment.
        NineFragment tabs = (NineFragment) nine.getSupportFragmentManager().getFragments().get(0);
        NineSubFragment first = page(tabs, tabs.mViewPager, 0);
        Wait.until(() -> first.mRecyclerView.getAdapter() != null && items(first.mRecyclerView).size() == 4);
        assertTrue(texts(first.mRecyclerView, new ArrayList<>()).contains("快充数据线 1米 两条装"));
        tap(tabs.mIndicator, "居家");
        NineSubFragment home = page(tabs, tabs.mViewPager, 1);
        Wait.until(() -> home.mRecyclerView.getAdapter() != null && items(home.mRecyclerView).size() == 4);
        assertTrue(texts(home.mRecyclerView, new ArrayList<>()).contains("折叠收纳箱 大号三个装"));
    }

    @Test
    public void materialListAndBabyStagesShowTheirGoods() {
        // The material screen reads mid and title from these extras.
        Intent intent = new Intent(host, MaterialActivity.class).putExtra("mid", "3786").putExtra("title", "好货推荐");
        Activity material = Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
        assertEquals("好货推荐", ((TextView) material.findViewById(R.id.material_title)).getText().toString());
        RecyclerView list = material.findViewById(R.id.type_recycler_view);
        Wait.until(() -> list.getAdapter() != null && items(list).size() == 2);
        // The texts are joined into one string so both names can be searched at once.
        String shown = texts(list, new ArrayList<>()).toString();
        assertTrue(shown.contains("碎花雪纺连衣裙") && shown.contains("头戴式有线耳机"));
        BabyActivity baby = Robolectric.buildActivity(BabyActivity.class).setup().get();
        tap(baby.mIndicator, "0-6个月");
        assertEquals(2, baby.mViewPager.getCurrentItem());
        // The pager id is known here, so the page tag is built directly; index 2 is the stage just
        // tapped.
        Fragment stage = baby.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.muying_viewpager + ":2");
        RecyclerView goods = stage.getView().findViewById(R.id.type_recycler_view);
        Wait.until(() -> goods.getAdapter() != null && items(goods).size() == 3);
        baby.mBack.performClick();
        assertTrue(baby.isFinishing());
    }

    @Test
    public void flashSalePageLoadsAndAPickedItemOpensDetail() throws Exception {
        MiaoshaActivity sale = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
        assertEquals(UrlBuilder.getUrl(), shadowOf(sale.webview).getLastLoadedUrl());
        // The bridge registered under "base" is fetched through the WebView shadow and openDetail
        // is invoked by reflection, as the page's script would call it.
        Object bridge = shadowOf(sale.webview).getJavascriptInterface("base");
        Method openDetail = bridge.getClass().getMethod("openDetail", String.class);
        openDetail.setAccessible(true);
        openDetail.invoke(bridge, "600000182137");
        shadowOf(Looper.getMainLooper()).idle();
        // The id given to the bridge arrives as the sid extra.
        assertEquals("600000182137", started(DetailActivity.class).getStringExtra("sid"));
    }
}
