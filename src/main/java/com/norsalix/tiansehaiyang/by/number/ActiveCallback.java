/*
 * When a response arrives, builds an ActiveBean and hands it to the ActiveReporter given at
 * construction. The bean holds the channel, the device IMEI, today's date as yyyy-MM-dd, the
 * version code and an empty token. The response text itself is never read.
 */
package com.norsalix.tiansehaiyang.by.number;

import com.norsalix.tiansehaiyang.by.number.core.bean.ActiveBean;
import com.norsalix.tiansehaiyang.by.number.core.data.ActiveReporter;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

class ActiveCallback extends ResponseCallback {

    final MainActivity mainActivity;
    final ActiveReporter reporter;

    ActiveCallback(MainActivity activity, ActiveReporter reporter) {
        this.mainActivity = activity;
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String response) {
        // Any exception from gathering the values or from reporting is printed and swallowed, so
        // no report goes out in that case.
        try {
            ActiveBean bean = new ActiveBean();
            bean.setCid(AppUtils.getChannel());
            bean.setImei(AppUtils.getImei(mainActivity));
            bean.setDate(AppUtils.getCurrentDate("yyyy-MM-dd"));
            bean.setVscode(AppUtils.getVersionCode());
            bean.setToken("");
            reporter.report(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
