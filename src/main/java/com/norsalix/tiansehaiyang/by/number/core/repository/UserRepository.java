package com.norsalix.tiansehaiyang.by.number.core.repository;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;

import io.realm.Realm;

/**
 * The signed-in user, kept as the only stored UserBean.
 */
public class UserRepository {

    private final Realm realm;

    public UserRepository() {
        realm = BaseApplication.getRealm();
    }

    /**
     * Replaces the stored user.
     */
    public void saveUser(UserBean user, DataCallback<UserBean> callback) {
        callback.onStart();
        try {
            realm.executeTransaction(r -> {
                r.delete(UserBean.class);
                r.copyToRealm(user);
            });
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(user);
    }

    public void saveUser(UserBean user) {
        saveUser(user, new DataCallback<UserBean>() {
        });
    }

    /**
     * A detached copy of the stored user, or null when nobody is signed in.
     */
    public UserBean getUser() {
        UserBean user = realm.where(UserBean.class).findFirst();
        return user == null ? null : realm.copyFromRealm(user);
    }

    public void clearUser() {
        realm.executeTransaction(r -> r.delete(UserBean.class));
    }

    public void release() {
        realm.close();
    }
}
