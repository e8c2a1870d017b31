/*
 * Covers the product screens under Robolectric against the local server: the detail page with
 * favouriting, link conversion and shop lookup, and the share poster. It also covers keyword and
 * category search with sorting, the coupon filter, paging and history, the banner list, the web
 * page and the server tab. Some screens drop a second click or search within about a second.
 * Helpers therefore sleep real time and advance the looper, or send raw touch events. Rows are
 * read through adapters and view holders after virtual frames lay the lists out, and started
 * screens are taken from the application's shadow.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.core.bean.BottomButtonBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.SearchBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.repository.CollectRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {

    /**
     * An item id the server answers with a full product; it must come back in intents and
     * converted links.
     */
    private static final String SID = "600000007919";
    private final Application app = RuntimeEnvironment.getApplication();

    @After // lets the debounced click listeners re-enable themselves
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances virtual time 1.1 s so looper-posted work runs, such as list layout and click
     * listeners re-enabling.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Moves both clocks past one second: the sleep covers the wall-clock search check, and
     * frames() covers the looper-timed work.
     */
    private static void aSecondLater() throws InterruptedException {
        Thread.sleep(1100); // a new search is dropped within a second of the last one
        frames();
    }

    /**
     * Pops the next started activity from the application, so an intent returned here is not seen
     * again.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static BaseQuickAdapter<?, ?> list(Activity activity, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /**
     * Frames run first so the list has bound its holders; a position with no bound holder yet
     * gives a NullPointerException.
     */
    private static View row(Activity activity, int id, int position) {
        frames();
        return ((RecyclerView) activity.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The server is started before the screen so its startup requests reach it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        Wait.server();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void detailShowsTheProductFromTheStandInAndFavouritesItBothWays() {
        // as the flash-sale page and the hot list open it: by item id only
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("sid", SID));
        TextView title = detail.findViewById(R.id.detail_info_title);
        Wait.until(() -> title.getText().toString().contains("碎花雪纺连衣裙"));
        assertEquals("券后价￥37.40", ((TextView) detail.findViewById(R.id.detail_info_price)).getText().toString());
        // Waiting for all 23 list entries makes sure the detail load has finished. The screen has
        // by then marked the item as browsed in the local store.
        Wait.until(() -> list(detail, R.id.detail_parent_recycler_view).getData().size() == 23);
        CollectRepository store = new CollectRepository();
        assertTrue(store.findFirst("sid", SID).isBrowsed());

        TextView collect = detail.findViewById(R.id.detail_btm_collect);
        // Each click flips both the label and the stored collected flag. frames() between the
        // clicks lets the debounced listener take the second one.
        collect.performClick();
        assertEquals("已收藏", collect.getText().toString());
        assertTrue(store.findFirst("sid", SID).isCollected());
        frames();
        collect.performClick();
        assertEquals("收藏", collect.getText().toString());
        assertFalse(store.findFirst("sid", SID).isCollected());
    }

    @Test
    public void detailBuyConvertsTheLinkAndOpensIt() {
        // as the lists open it: with the list's bean
        String ware = "{\"sid\":\"" + SID + "\",\"sname\":\"碎花雪纺连衣裙\",\"sicon\":\"http://127.0.0.1:18080/img/1.png\",\"sprice\":47.4,\"coupon\":10}";
        // Starts from a list bean that already carries price and coupon. Buying converts the link,
        // stores it as crslink and opens it as the next intent's data.
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("data", ware));
        detail.findViewById(R.id.detail_btm_purchase).performClick();
        Wait.until(() -> new CollectRepository().findFirst("sid", SID).getCrslink() != null);
        assertEquals("https://s.click.taobao.com/t?e=" + SID, next().getDataString());
    }

    @Test
    public void detailOfAPassedProductFetchesItsShopAndAnUnknownIdStopsLoading() {
        String ware = "{\"sid\":\"600000015838\",\"sname\":\"法式收腰长款连衣裙\",\"sicon\":\"http://127.0.0.1:18080/img/2.png\",\"sprice\":84.9}";
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("data", ware));
        TextView shop = detail.findViewById(R.id.detail_info_shop_name);
        Wait.until(() -> shop.getText().toString().equals("素衣坊"));
        // An id the server has no product for must leave the list's empty layout showing its
        // no-data text instead of a spinner.
        DetailActivity unknown = start(DetailActivity.class, new Intent().putExtra("sid", "600000000001"));
        TextView state = list(unknown, R.id.detail_parent_recycler_view).getEmptyLayout().findViewById(R.id.recyc_list_empty_text);
        Wait.until(() -> state.getText().toString().equals("暂无数据"));
    }

    @Test
    public void sharedProductBecomesAPosterForWeChat() {
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("sid", SID));
        Wait.until(() -> ((TextView) detail.findViewById(R.id.detail_info_title)).length() > 0);
        detail.findViewById(R.id.detail_btm_share).performClick();
        // The share dialog is polled for. Its option then opens the poster screen with channel 0.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat).performClick();
        Intent poster = next();
        assertEquals(ShareBaobeiActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(0, poster.getIntExtra("channel", -1));

        ShareBaobeiActivity share = start(ShareBaobeiActivity.class, poster);
        frames();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Registers a byte sink for the image URI so the poster written through the content
        // resolver can be measured. The send intent must point at that same URI.
        shadowOf(share.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), image);
        TextView button = share.findViewById(R.id.share_bb_btn);
        assertEquals("分享给微信好友", button.getText().toString());
        button.performClick();
        Intent send = next();
        // The send intent targets one app package directly and carries the converted link as text
        // and the saved image as its stream.
        assertEquals("com.tencent.mm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://s.click.taobao.com/t?e=" + SID));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(image.size() > 0);
    }

    /**
     * Opens search with a keyword extra and returns once the first results are in.
     */
    private SearchActivity search(String keyword) {
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("keyword", keyword));
        Wait.until(() -> results(search).size() > 0);
        return search;
    }

    /**
     * The adapter's data is read as SearchBean rows through an unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private static List<SearchBean> results(Activity search) {
        return (List<SearchBean>) list(search, R.id.search_recycler_view).getData();
    }

    /**
     * Waits past the debounce on both clocks, then sends a down/up touch pair through
     * dispatchTouchEvent so touch listeners see it as well as click handling.
     */
    private static void tap(View view) throws InterruptedException {
        aSecondLater();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void keywordSearchListsSortsFiltersAndEnds() throws InterruptedException {
        SearchActivity search = search("旗舰店");
        assertEquals(6, results(search).size());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_sort_layout).getVisibility());

        tap(search.findViewById(R.id.search_sort_b));
        // The first price tap puts 83.4 first and the second puts 47.4 first, so each tap reverses
        // the order.
        Wait.until(() -> results(search).get(0).getZk_final_price() == 83.4f);
        tap(search.findViewById(R.id.search_sort_b));
        Wait.until(() -> results(search).get(0).getZk_final_price() == 47.4f);

        // page 2 is empty: load more stops and the list ends with its footer
        aSecondLater();
        // onLoadMore is called directly to ask for page 2. The empty answer ends paging, and the
        // adapter gains its footer.
        search.onLoadMore((SmartRefreshLayout) search.findViewById(R.id.search_refresh_layout));
        Wait.until(() -> list(search, R.id.search_recycler_view).getFooterLayoutCount() == 1);

        // the next search screen offers the keyword as a history tag
        SearchActivity again = start(SearchActivity.class, new Intent());
        ViewGroup tags = again.findViewById(R.id.search_flow_layout);
        // Exactly one history tag, the keyword searched earlier in this test.
        assertEquals(1, tags.getChildCount());
        aSecondLater();
        tags.getChildAt(0).performClick();
        Wait.until(() -> results(again).size() == 6);
    }

    @Test
    public void quickSortIsSentAndTheSameKeywordAgainStartsOver() throws InterruptedException {
        aSecondLater();
        // The leading wait keeps this search from being dropped as too close to an earlier one.
        SearchActivity search = search("旗舰店");
        // a sort at once, within a second of the search
        View price = search.findViewById(R.id.search_sort_b);
        // Sent at once, inside the second after the search, so the sort must still be acted on
        // rather than dropped like a repeated search.
        price.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Wait.until(() -> results(search).get(0).getZk_final_price() == 83.4f);
        search.onLoadMore((SmartRefreshLayout) search.findViewById(R.id.search_refresh_layout));
        Wait.until(() -> list(search, R.id.search_recycler_view).getFooterLayoutCount() == 1);
        // the same keyword again: page 1 in the general order
        search.onEditorAction(search.findViewById(R.id.search_edit), EditorInfo.IME_ACTION_SEARCH, null);
        Wait.until(() -> results(search).get(0).getZk_final_price() == 47.4f);
    }

    @Test
    public void categoryResultsAfterAnEmptyKeywordSearchStillEndLoadMore() {
        // A materialId extra opens category results without a keyword, and four come back.
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("materialId", 13374));
        Wait.until(() -> results(search).size() == 4);
        // The search button acts on touch-down, so a single DOWN event submits the empty keyword.
        search.findViewById(R.id.search_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SmartRefreshLayout refresh = search.findViewById(R.id.search_refresh_layout);
        // After the refused empty search, load more must settle within three virtual seconds and
        // leave the layout in RefreshState.None.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void couponOnlySwitchDropsGoodsWithoutCoupon() throws InterruptedException {
        SearchActivity search = search("耳机");
        assertEquals(2, results(search).size());
        aSecondLater();
        // The switch keeps only goods with a coupon, and one of the two remains.
        search.findViewById(R.id.search_switch_btn).performClick();
        Wait.until(() -> results(search).size() == 1);
        assertEquals("头戴式有线耳机 游戏", results(search).get(0).getTitle());
    }

    @Test
    public void emptyKeywordIsNotSearchedAndTheGuideOpens() {
        SearchActivity search = start(SearchActivity.class, new Intent());
        ((TextView) search.findViewById(R.id.search_edit)).setText("   ");
        search.findViewById(R.id.search_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Whitespace-only input counts as empty and only raises the prompt toast.
        assertEquals("请输入要搜索的宝贝名称", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.search_gonglue_more).performClick();
        SchoolActivity school = start(SchoolActivity.class, next());
        assertEquals(3, list(school, R.id.school_recycler_view).getItemCount());
    }

    @Test
    public void resultInJumpModeConvertsInTheDialogAndOpensTaobao() {
        // With jump_type 1, tapping a result shows a confirm dialog. Confirming converts the link
        // and opens it.
        PrefUtils.put(app, "jump_type", 1);
        SearchActivity search = search("龙井");
        row(search, R.id.search_recycler_view, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.d_go_tb_sure).performClick();
        // peekNextStartedActivity waits without consuming the intent, so next() still gets it.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("https://s.click.taobao.com/t?e=600000055433", next().getDataString());
    }

    @Test
    public void bannerListShowsTheSectionAndOpensDetail() {
        // Section 16 and the title come in as extras, and the title is shown exactly as passed.
        BannerListActivity banner = start(BannerListActivity.class, new Intent().putExtra("section", 16).putExtra("title", "限时特惠"));
        assertEquals("限时特惠", ((TextView) banner.findViewById(R.id.banner_list_title_text)).getText().toString());
        Wait.until(() -> list(banner, R.id.banner_list_recycler_view).getData().size() == 12);
        row(banner, R.id.banner_list_recycler_view, 0).findViewById(R.id.list_grid_item).performClick();
        // Grid rows pass the ware bean as JSON in the data extra.
        assertEquals("600000015838", JSON.parseObject(next().getStringExtra("data"), WareBean.class).getSid());
    }

    @Test
    public void webScreenLoadsItsLinkAndTitle() throws Exception {
        Intent intent = new Intent().putExtra("link", "file:////android_asset/private.html").putExtra("title", "隐私政策");
        HtmlActivity html = start(HtmlActivity.class, intent);
        assertEquals("隐私政策", ((TextView) html.findViewById(R.id.html_title)).getText().toString());
        // The link is loaded as given, four slashes included; the asset itself is then read
        // directly to check it ships with the app.
        assertEquals("file:////android_asset/private.html", shadowOf((WebView) html.findViewById(R.id.html_web_view)).getLastLoadedUrl());
        // the page ships in the app's assets
        assertTrue(new Scanner(html.getAssets().open("private.html"), "UTF-8").useDelimiter("\\A").next().contains("<title>隐私政策</title>"));
    }

    @Test
    public void serverTabPageLoadsItsUrlAndItsBridgeOpensMaterialSearch() throws Exception {
        BottomButtonBean bean = new BottomButtonBean();
        bean.setUrl("http://127.0.0.1:18080/h5/category.html");
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        // commitNow attaches the fragment synchronously, so its WebView exists for the lookup.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, H5Fragment.newInstance(bean)).commitNow();
        WebView web = host.findViewById(R.id.h5_web_view);
        assertEquals(bean.getUrl(), shadowOf(web).getLastLoadedUrl());

        // The bridge is fetched under the name the page script uses, and reflection with
        // setAccessible calls it as the WebView would.
        Object bridge = shadowOf(web).getJavascriptInterface("base");
        java.lang.reflect.Method open = bridge.getClass().getMethod("openCategoryItem", int.class, String.class);
        open.setAccessible(true);
        open.invoke(bridge, 13374, "母婴");
        SearchActivity search = start(SearchActivity.class, next());
        Wait.until(() -> results(search).size() == 4);
        assertEquals("母婴", ((TextView) search.findViewById(R.id.search_edit)).getText().toString());
        // Opening a category from the page starts search with its material id and shows the name
        // in the search box. The sort controls stay hidden for category results.
        assertEquals(View.GONE, search.findViewById(R.id.search_sort_layout).getVisibility());
    }
}
