/*
 * Reads and updates stored MessageBean rows through one Realm, which is opened in the constructor
 * and kept until close(). Every query and write runs on that Realm, so the instance is used on the
 * thread that created it, and close() comes last.
 */
package com.norsalix.tiansehaiyang.by.number.core.db;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.MessageBean;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The stored messages. Opens the Realm on creation; close() releases it.
 */
public class RealmManager {

    private final Realm realm;

    public RealmManager() {
        realm = BaseApplication.getRealm();
    }

    /**
     * State 0 is the unread case; markRead sets 1.
     */
    private RealmResults<MessageBean> findUnread() {
        return realm.where(MessageBean.class).equalTo("state", 0).findAll();
    }

    /**
     * Hands the unread messages to the listener at once.
     */
    public void queryUnread(RealmChangeListener<RealmResults<MessageBean>> listener) {
        // The results are handed over once; no listener is registered, so later changes do not
        // call it again.
        listener.onChange(findUnread());
    }

    public void queryMessages(DataCallback<MessageBean> callback) {
        callback.onStart();
        RealmResults<MessageBean> list;
        // A failing query goes to onFailure and returns, so onListSuccess is never called with a
        // missing list.
        try {
            list = findUnread();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onListSuccess(list);
    }

    /**
     * Every stored message, newest first, as a live list.
     */
    public void queryAll(DataCallback<MessageBean> callback) {
        callback.onListSuccess(realm.where(MessageBean.class).sort("date", Sort.DESCENDING).findAll());
    }

    public void markRead(MessageBean message) {
        // The lambda ignores r and sets the state on message itself, so message must be a managed
        // object of this Realm for the change to be stored.
        realm.executeTransaction(r -> message.setState(1));
    }

    public void close() {
        // After this, any results this manager handed out can no longer be read.
        realm.close();
    }
}
