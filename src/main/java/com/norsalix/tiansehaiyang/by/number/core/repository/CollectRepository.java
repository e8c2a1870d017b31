package com.norsalix.tiansehaiyang.by.number.core.repository;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Items opened (browse history) and collected (favourites), one stored WareBean per item id.
 */
public class CollectRepository {

    private final Realm realm;

    public CollectRepository() {
        realm = BaseApplication.getRealm();
    }

    /**
     * A detached copy of the first stored item whose field equals value, or null.
     */
    public WareBean findFirst(String field, String value) {
        WareBean ware = realm.where(WareBean.class).equalTo(field, value).findFirst();
        return ware == null ? null : realm.copyFromRealm(ware);
    }

    /**
     * Adds the item, or replaces the stored one with the same sid.
     */
    public void save(WareBean ware) {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(ware));
    }

    /**
     * Sets the collected flag of the stored item, then runs callback (may be null).
     */
    public void updateCollected(String sid, boolean collected, Realm.Transaction.OnSuccess callback) {
        realm.executeTransaction(r -> {
            WareBean ware = r.where(WareBean.class).equalTo("sid", sid).findFirst();
            if (ware != null) {
                ware.setCollected(collected);
            }
        });
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Keeps the converted links on the stored item.
     */
    public void updateLinks(String sid, String crslink, String crllink, String crtoken) {
        realm.executeTransaction(r -> {
            WareBean ware = r.where(WareBean.class).equalTo("sid", sid).findFirst();
            if (ware != null) {
                ware.setCrslink(crslink);
                ware.setCrllink(crllink);
                ware.setCrtoken(crtoken);
            }
        });
    }

    /**
     * The collected items as a live list: it follows later changes, e.g. clearAll.
     */
    public void queryCollections(DataCallback<WareBean> callback) {
        callback.onStart();
        RealmResults<WareBean> list;
        try {
            list = realm.where(WareBean.class).equalTo("collected", true).findAll();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onListSuccess(list);
    }

    /**
     * The browse history, newest first, as a live list.
     */
    public void queryHistory(DataCallback<WareBean> callback) {
        callback.onListSuccess(realm.where(WareBean.class).equalTo("browsed", true).sort("dtime", Sort.DESCENDING).findAll());
    }

    /**
     * Takes the item out of the browse history; a collected item stays a favourite.
     */
    public void removeHistory(String sid) {
        realm.executeTransaction(r -> {
            WareBean ware = r.where(WareBean.class).equalTo("sid", sid).findFirst();
            if (ware != null) {
                ware.setBrowsed(false);
            }
        });
    }

    /**
     * Un-collects every item; the items stay as browse history.
     */
    public void clearAll() {
        realm.executeTransaction(r -> {
            for (WareBean ware : r.where(WareBean.class).equalTo("collected", true).findAll()) {
                ware.setCollected(false);
            }
        });
    }

    public void close() {
        realm.close();
    }
}
