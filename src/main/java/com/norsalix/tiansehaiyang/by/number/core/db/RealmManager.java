package com.norsalix.tiansehaiyang.by.number.core.db;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.MessageBean;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The stored messages. Opens the Realm on creation; close() releases it.
 */
public class RealmManager {

    private final Realm realm;

    public RealmManager() {
        realm = BaseApplication.getRealm();
    }

    private RealmResults<MessageBean> findUnread() {
        return realm.where(MessageBean.class).equalTo("state", 0).findAll();
    }

    /**
     * Hands the unread messages to the listener at once.
     */
    public void queryUnread(RealmChangeListener<RealmResults<MessageBean>> listener) {
        listener.onChange(findUnread());
    }

    public void queryMessages(DataCallback<MessageBean> callback) {
        callback.onStart();
        RealmResults<MessageBean> list;
        try {
            list = findUnread();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onListSuccess(list);
    }

    public void close() {
        realm.close();
    }
}
