package com.norsalix.tiansehaiyang.by.number.core.store;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.SrhTagBean;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

/**
 * Searched keywords, one entry each, newest first.
 */
public class SearchHistoryStore {

    private final Realm realm;

    public SearchHistoryStore() {
        realm = BaseApplication.getRealm();
    }

    public List<SrhTagBean> getAll() {
        return realm.where(SrhTagBean.class).sort("time", Sort.DESCENDING).findAll();
    }

    /**
     * Stamps the entry with the current time; a keyword searched again moves to the front.
     */
    public void save(SrhTagBean tag) {
        tag.setTime(System.currentTimeMillis());
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(tag));
    }

    public void clearAll() {
        realm.executeTransaction(r -> r.delete(SrhTagBean.class));
    }

    public void close() {
        realm.close();
    }
}
