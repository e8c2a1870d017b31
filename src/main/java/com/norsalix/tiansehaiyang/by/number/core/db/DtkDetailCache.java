package com.norsalix.tiansehaiyang.by.number.core.db;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.convert.DtkDetailBean;

import io.realm.Realm;

/**
 * Item details kept by item id, so a detail page opens without waiting for the network.
 */
public class DtkDetailCache {

    private final Realm realm;

    public DtkDetailCache() {
        realm = BaseApplication.getRealm();
    }

    /**
     * A detached copy, or null when the item was never saved.
     */
    public DtkDetailBean find(String sid) {
        DtkDetailBean bean = realm.where(DtkDetailBean.class).equalTo("goodsId", sid).findFirst();
        return bean == null ? null : realm.copyFromRealm(bean);
    }

    public void save(DtkDetailBean bean) {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(bean));
    }

    public void close() {
        realm.close();
    }
}
