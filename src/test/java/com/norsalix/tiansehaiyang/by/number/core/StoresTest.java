/*
 * Robolectric tests for the local stores: the Realm-backed favourites, user, message, search
 * history and detail caches, plus ActiveReporter. Helpers build WareBeans from fastjson text and
 * turn callback-based queries into plain lists. Those helpers depend on each query answering
 * synchronously before accept returns. Each test writes through a store's public calls and checks
 * what reads back, including a live result that changes after a later write.
 */
package com.norsalix.tiansehaiyang.by.number.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.ActiveBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.MessageBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.SrhTagBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.convert.DtkDetailBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.data.ActiveReporter;
import com.norsalix.tiansehaiyang.by.number.core.db.DtkDetailCache;
import com.norsalix.tiansehaiyang.by.number.core.db.RealmManager;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;
import com.norsalix.tiansehaiyang.by.number.core.repository.CollectRepository;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.store.SearchHistoryStore;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private static WareBean ware(String sid) {
        // Lenient fastjson text with unquoted keys and single quotes; sname becomes n plus the sid
        // and one small image a.jpg is set, which favouritesAndHistory reads back after clearAll.
        return JSON.parseObject("{sid:'" + sid + "',sname:'n" + sid + "',smallImages:['a.jpg'],coupon:5}", WareBean.class);
    }

    /**
     * got.get(0) throws if onListSuccess has not run by the time accept returns, so every use also
     * asserts that the query answers synchronously.
     */
    private static <T> List<T> list(Consumer<DataCallback<T>> query) {
        List<List<T>> got = new ArrayList<>();
        query.accept(new DataCallback<T>() {
            @Override
            public void onListSuccess(List<T> list) {
                got.add(list);
            }
        });
        return got.get(0);
    }

    @Test
    public void favouritesAndHistory() {
        CollectRepository store = new CollectRepository();
        WareBean ware = ware("1");
        ware.setBrowsed(true);
        store.save(ware);
        store.save(ware("2"));
        // Saving alone does not collect: neither saved ware, browsed or not, appears in the
        // collections query.
        assertTrue(list(store::queryCollections).isEmpty());
        boolean[] done = {false};
        // The completion callback must run before updateCollected returns, because done[0] is
        // checked later with no wait.
        store.updateCollected("1", true, () -> done[0] = true);
        store.updateLinks("1", "short", "click", "token");
        assertTrue(done[0]);
        List<WareBean> favourites = list(store::queryCollections);
        assertEquals(1, favourites.size());
        // updateLinks stores its second argument as crslink and its fourth as crtoken, which
        // WareBean.parse exposes.
        assertEquals("short", favourites.get(0).getCrslink());
        assertEquals("token", WareBean.parse(favourites.get(0)).getCrtoken());

        // clearAll un-collects: the live list empties, the row stays as history.
        store.clearAll();
        // favourites was returned before clearAll yet is empty now, so queryCollections hands back
        // a live result that follows later writes.
        assertTrue(favourites.isEmpty());
        WareBean stored = store.findFirst("sid", "1");
        assertFalse(stored.isCollected());
        assertTrue(stored.isBrowsed());
        assertEquals("a.jpg", stored.getSmallImages().get(0));
    }

    @Test
    public void userSaveGetClear() {
        UserRepository users = new UserRepository();
        assertNull(users.getUser());
        UserBean first = JSON.parseObject("{pid:'p1',utoken:'t1',phone:'138'}", UserBean.class);
        // points is absent from the JSON, so it defaults to 0.
        assertEquals(0, first.getPoints());
        List<String> calls = new ArrayList<>();
        DataCallback<UserBean> callback = new DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                calls.add("complete");
            }

            @Override
            public void onFailure(Throwable t) {
                calls.add("error");
            }
        };
        users.saveUser(first, callback);
        // A second save replaces the first user; getUser returns p2 with its 250 points.
        users.saveUser(JSON.parseObject("{pid:'p2',utoken:'t2',phone:'139',points:250}", UserBean.class));
        UserBean user = users.getUser();
        assertEquals("p2", user.getPid());
        assertEquals(250, user.getPoints());
        users.clearUser();
        assertNull(users.getUser());
        // The bean read before clearUser stays readable with its values after the user is cleared.
        assertEquals("p2", user.getPid());
        users.release();
        users.saveUser(first, callback);
        // The first save reports complete; after release the same save reports error; the save
        // without a callback adds nothing in between.
        assertEquals("[complete, error]", calls.toString());
    }

    @Test
    public void messagesUnread() {
        Realm realm = BaseApplication.getRealm();
        realm.executeTransaction(r -> {
            // States 0, 1 and 0 give two rows in state 0 among three.
            for (int state : new int[]{0, 1, 0}) {
                MessageBean message = new MessageBean();
                message.setState(state);
                r.copyToRealm(message);
            }
        });
        RealmManager manager = new RealmManager();
        // queryMessages returns 2 of the 3 rows, and the rows differ only in state, so the row in
        // state 1 is left out.
        assertEquals(2, list(manager::queryMessages).size());
        int[] count = {-1};
        // queryUnread passes a result that the test narrows again to state 0; the count is still
        // 2.
        manager.queryUnread(result -> count[0] = result.where().equalTo("state", 0).findAll().size());
        assertEquals(2, count[0]);
    }

    @Test
    public void searchHistoryNewestFirstWithoutDuplicates() throws Exception {
        SearchHistoryStore history = new SearchHistoryStore();
        for (String keyword : new String[]{"a", "b", "a"}) {
            SrhTagBean tag = new SrhTagBean();
            tag.setKeyword(keyword);
            history.save(tag);
            // The short sleep spaces the saves apart so their order is not a tie; saving a again
            // must move it ahead of b instead of adding a third entry.
            Thread.sleep(5);
        }
        List<SrhTagBean> all = history.getAll();
        assertEquals(2, all.size());
        assertEquals("a", all.get(0).getKeyword());
        assertEquals("b", all.get(1).getKeyword());
        history.clearAll();
        assertTrue(history.getAll().isEmpty());
    }

    @Test
    public void detailCacheAndActiveRecord() {
        DtkDetailCache cache = new DtkDetailCache();
        // An id that was never saved gives null rather than an empty bean.
        assertNull(cache.find("9"));
        cache.save(JSON.parseObject("{goodsId:'9',title:'t',detailPicList:['d1','d2'],couponPrice:3}", DtkDetailBean.class));
        DtkDetailBean found = cache.find("9");
        assertEquals(2, found.getDetailPicList().size());
        // parse maps goodsId to sid and couponPrice to coupon, and the detail picture list
        // survives the round trip through the cache.
        WareBean ware = DtkDetailBean.parse(found);
        assertEquals("9", ware.getSid());
        assertEquals(3, ware.getCoupon(), 0);
        cache.close();
        ActiveReporter reporter = new ActiveReporter();
        // No token exists before the first report.
        assertNull(reporter.getToken());
        ActiveBean bean = new ActiveBean();
        // The record is dated today in yyyy-MM-dd; after report the stored token reads back as the
        // empty string, unlike the null before.
        bean.setDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        bean.setToken("");
        reporter.report(bean);
        assertEquals("", reporter.getToken());
    }
}
