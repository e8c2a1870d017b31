/*
 * Fills in the BaseApplication setup hooks. It installs a shared OkHttp client into OkHttpUtils,
 * makes a Realm configuration the default, and initializes the TTAdSdk. The database, push and
 * crash hooks are left empty.
 */
package com.norsalix.tiansehaiyang.by.number;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.data.RealmModule;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainApplication extends BaseApplication {

    @Override
    protected void initHttp() {
        // Each request gets JSON Accept and Content-Type headers plus User-Type MOBILE, and its
        // method and body are carried over unchanged. addHeader appends, so a request that already
        // has one of these headers ends up with two values.
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            Request.Builder newBuilder = request.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .method(request.method(), request.body());
            newBuilder.addHeader("User-Type", "MOBILE");
            return chain.proceed(newBuilder.build());
        };

        // Connect and read each give up after 5 seconds, while writes keep the OkHttp default.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(client);
    }

    @Override
    protected void initDatabase() {}

    @Override
    protected void initPlugins() {
        // Realm.init has to run before the configuration below is built. The database file is the
        // package name with a .realm suffix, here com.norsalix.tiansehaiyang.by.number.realm.
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name(getPackageName() + ".realm");
        // Because the schema version follows the app version code, each new build counts as a new
        // schema. Together with deleteRealmIfMigrationNeeded, data that would need a migration is
        // discarded rather than migrated.
        builder.schemaVersion(AppUtils.getVersionCode());
        builder.deleteRealmIfMigrationNeeded();
        // Only the classes in RealmModule belong to this schema.
        builder.modules(new RealmModule());
        Realm.setDefaultConfiguration(builder.build());
    }

    @Override
    protected void initAds() {
        if (TextUtils.isEmpty("YOUR_CSJ_APP_ID")) {
            return;
        }

        // The app's package name serves as its display name. Notifications and lock-screen landing
        // pages are allowed, debug logging is off, TextureView rendering is used and multiple
        // processes are supported.
        TTAdSdk.init(this, new TTAdConfig.Builder()
                // 设置应用id
                .appId("YOUR_CSJ_APP_ID")
                .appName(getPackageName())
                //是否允许sdk展示通知栏提示
                .allowShowNotify(true)
                //是否在锁屏场景支持展示广告落地页
                .allowShowPageWhenScreenLock(true)
                //是否顯示debug日誌
                .debug(false)
                //是否使用TextureView渲染
                .useTextureView(true)
                //允許直接下載的網絡狀況集合
                .directDownloadNetworkType(4, 3, 5, 1)
                //是否支持多进程
                .supportMultiProcess(true)
                //标题栏主题
                .titleBarTheme(1)
                .build());
    }

    @Override
    protected void initPush() {}

    @Override
    protected void initCrash() {}
}
