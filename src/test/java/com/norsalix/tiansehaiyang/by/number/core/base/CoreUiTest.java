/*
 * Robolectric UI tests run on a fresh GuideActivity for each test. They cover the dialog
 * listeners, the guide button's market intent, the empty-state views, the lazy-loading fragment
 * and the tab indicator bound to a ViewPager. They also cover the refresh header text and where
 * the rotary view stops. Page is a minimal BaseLazyLoadFragment that counts onLazyLoad calls and
 * inflates a refresh layout, so the empty-view helpers have views to fill. Dialog tests go through
 * listen, which wires a DialogListener, shows the dialog and idles the looper before returning the
 * shared event list.
 */
package com.norsalix.tiansehaiyang.by.number.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norsalix.tiansehaiyang.by.number.core.GuideActivity;
import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.dialog.AgreementDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.BaseDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.ConfirmDialog;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.DialogListener;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.CommonNavigator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.ViewPagerHelper;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.CommonNavigatorAdapter;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerTitleView;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.indicators.LinePagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.view.SimplePagerTitleView;
import com.norsalix.tiansehaiyang.by.number.core.view.recycler.EasyRefreshHeaderView;
import com.norsalix.tiansehaiyang.by.number.core.view.recycler.PullState;
import com.norsalix.tiansehaiyang.by.number.core.view.rotary.LuckyRotaryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoreUiTest {

    private final GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();

    /**
     * Public and static with an implicit no-argument constructor, as the fragment manager requires
     * to re-create a fragment; loads counts onLazyLoad calls.
     */
    public static class Page extends BaseLazyLoadFragment {
        /**
         * Starts at 0 and is read directly by the tests to count lazy loads.
         */
        int loads;

        @Override
        protected int getLayoutId() {
            return R.layout.layout_refresh_empty;
        }

        @Override
        protected void onLazyLoad() {
            loads++;
        }
    }

    /**
     * Clicks are recorded as the clicked view's tag rather than a string, so the agreement
     * controls show up as their integer tags.
     */
    private List<Object> listen(BaseDialog dialog) {
        List<Object> events = new ArrayList<>();
        dialog.setListener(new DialogListener() {
            public void onShow() { events.add("show"); }
            public void onClick(View v) { events.add(v.getTag()); }
            public void onClose() { events.add("close"); }
        });
        dialog.show();
        // Draining the main looper lets anything that show() posted run, so the returned list
        // already holds show.
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void dialogTapsReachTheListenerAndCancelViewsOnlyClose() {
        AgreementDialog agreement = new AgreementDialog(activity);
        List<Object> events = listen(agreement);
        // The window is as wide as the dialog's getHeight(): 80% of the screen width.
        assertEquals((int) (0.8 * BaseApplication.getScreenWidth()), ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
        agreement.contentView.findViewById(R.id.d_argu_priv).performClick();
        agreement.contentView.findViewById(R.id.d_argu_agree).performClick();
        // The privacy link and the agree button report tags 1 and 3 through onClick, after show.
        assertEquals(Arrays.asList("show", 1, 3), events);

        ConfirmDialog confirm = new ConfirmDialog(activity, "确定退出吗？");
        events = listen(confirm);
        confirm.contentView.findViewById(R.id.d_base_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel view dismisses the dialog without an onClick entry: only close follows show.
        assertFalse(confirm.isShowing());
        assertEquals(Arrays.asList("show", "close"), events);
    }

    @Test
    public void guideButtonOpensTheMarketPage() {
        activity.findViewById(R.id.guide_btn).performClick();
        // The guide button starts an activity whose data string must be exactly the store details
        // URI for the fixed package id.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.nine.fun", market.getDataString());
    }

    @Test
    public void emptyViewShowsLoadingThenNoDataOrNetError() {
        View empty = activity.createEmptyView(new FrameLayout(activity));
        TextView text = empty.findViewById(R.id.recyc_list_empty_text);
        // showLoading puts the loading text up and makes the spinner visible; showEmptyState with
        // first argument 0 hides the spinner and shows the no-data text.
        activity.showLoading(11, "");
        assertEquals("数据加载中...", text.getText().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.recyc_list_empty_loading).getVisibility());
        activity.showEmptyState(0, 11, "");
        assertEquals("暂无数据", text.getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.recyc_list_empty_loading).getVisibility());

        Page page = new Page();
        // The fragment is attached with commitNow so its views exist before createEmptyView and
        // showEmptyState run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.createEmptyView(new FrameLayout(activity));
        // With first argument 1 the network-error text is shown instead, and a null message is
        // accepted.
        page.showEmptyState(1, 0, null);
        assertEquals("网络出错了", page.emptyText.getText().toString());
    }

    @Test
    public void lazyPageLoadsOnceWhenFirstShown() {
        Page page = new Page();
        // The hint is false before attach, so attaching alone must not load.
        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(0, page.loads);
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        page.onResume();
        // Only the first visible hint loads; hiding, showing again and resuming never reload.
        assertEquals(1, page.loads);
    }

    @Test
    public void tabTapSwitchesThePagerAndSwipesMoveTheSelection() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        });
        List<SimplePagerTitleView> tabs = new ArrayList<>();
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() { return 3; }
            public IPagerIndicator getIndicator(Context context) { return new LinePagerIndicator(context); }
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView tab = new SimplePagerTitleView(context);
                tab.setNormalColor(Color.GRAY);
                tab.setSelectedColor(Color.RED);
                // Each tab sets the pager page itself; ViewPagerHelper.bind carries page changes
                // back to the indicator, which recolours the tabs.
                tab.setOnClickListener(v -> pager.setCurrentItem(index));
                tabs.add(tab);
                return tab;
            }
        });
        MagicIndicator indicator = new MagicIndicator(activity);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        // Binding selects tab 0, so it starts in the selected colour before any tap.
        assertEquals(Color.RED, tabs.get(0).getCurrentTextColor());

        tabs.get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.RED, tabs.get(2).getCurrentTextColor());
        assertEquals(Color.GRAY, tabs.get(0).getCurrentTextColor());
        // A page change made on the pager, as a swipe would, also reaches the indicator and moves
        // the selection to tab 1.
        pager.setCurrentItem(1);
        assertEquals(Color.RED, tabs.get(1).getCurrentTextColor());
    }

    @Test
    public void refreshHeaderAndRotaryFollowThePullAndTheStop() throws Exception {
        EasyRefreshHeaderView header = new EasyRefreshHeaderView(activity);
        TextView text = header.findViewById(R.id.ref_header_text);
        // The first two values decide the text: 0.5 then 1.2 gives the release text, and the same
        // call with them swapped gives the pull text.
        header.onPull(0.5f, 1.2f, 1f, false, PullState.PULL);
        assertEquals("松开刷新数据", text.getText().toString());
        header.onPull(1.2f, 0.5f, 1f, false, PullState.PULL);
        assertEquals("下拉加载数据", text.getText().toString());

        LuckyRotaryView rotary = new LuckyRotaryView(activity);
        activity.setContentView(rotary);
        List<String> events = new ArrayList<>();
        rotary.setListener(new LuckyRotaryView.AnimationListener() {
            public void onAnimationEnd() { events.add("end"); }
            public void onOverflow() { events.add("overflow"); }
            public void onStart() { events.add("start"); }
        });
        // startSpin then stopAt(2), so the spin is expected to end on item2.
        rotary.startSpin();
        rotary.stopAt(2);
        // Real sleeps mixed with looper idles, about 1.5 s in all, let a time-based animation
        // finish; start and end must each fire once, with no overflow.
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("start", "end"), events);
        View target = rotary.findViewById(R.id.item2).findViewById(R.id.item_bg);
        // The item the spin stopped on shows the focused background resource.
        assertEquals(R.mipmap.lucky_prize_bg_focused, shadowOf(target.getBackground()).getCreatedFromResId());
    }
}
