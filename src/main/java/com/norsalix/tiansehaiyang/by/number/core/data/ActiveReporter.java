package com.norsalix.tiansehaiyang.by.number.core.data;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.ActiveBean;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The daily activation record. Each call opens and closes its own Realm.
 */
public class ActiveReporter {

    /**
     * The token of today's record, or null when today has not been reported yet.
     */
    public String getToken() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        try (Realm realm = BaseApplication.getRealm()) {
            ActiveBean bean = realm.where(ActiveBean.class).equalTo("date", today).findFirst();
            return bean == null ? null : bean.getToken();
        }
    }

    /**
     * Stores the record under its date, replacing one of the same day.
     */
    public void report(ActiveBean bean) {
        try (Realm realm = BaseApplication.getRealm()) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(bean));
        }
    }
}
