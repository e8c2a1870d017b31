/*
 * Sets up process-wide state. A static block registers default header and footer creators for
 * every SmartRefreshLayout before any layout exists. onCreate stores the application context and
 * screen size, then calls the init hooks in a fixed order: database, http, crash, plugins,
 * analytics, push, ads and last. Most of these hooks are abstract and left to the subclass. The
 * static getters hand those values to activities and fragments, and they return null or 0 if read
 * before onCreate.
 */
package com.norsalix.tiansehaiyang.by.number.core.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bumptech.glide.request.RequestOptions;
import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.realm.Realm;

public abstract class BaseApplication extends Application {

    private static Context appContext;
    private static int screenWidth;
    private static int screenHeight;
    private static RequestOptions glideOptions;

    static {

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Gives the header a transparent background and a grey accent. The header slides with
            // the content and does not show the last-update time.
            layout.setPrimaryColorsId(R.color.transparent, R.color.grey);
            ClassicsHeader header = new ClassicsHeader(context);
            header.setSpinnerStyle(SpinnerStyle.Translate);
            header.setEnableLastTime(false);
            return header;
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static RequestOptions getGlideOptions() {
        // Built on the first call and reused after that. The loading image serves both as the
        // placeholder and as the error image.
        if (glideOptions == null) {
            glideOptions = new RequestOptions().placeholder(R.mipmap.tb_loading).error(R.mipmap.tb_loading);
        }
        return glideOptions;
    }

    public static Realm getRealm() {
        // Each call returns a Realm instance that the caller has to close.
        return Realm.getDefaultInstance();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can load when the init hooks run.
        MultiDex.install(this);
    }

    protected void initUmeng() {
        // Passes the channel from AppUtils.getChannel to the analytics setup, turns logging off,
        // turns encryption on and sets page collection to automatic.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AppUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        float[] size = AppUtils.getScreenSize(appContext);
        // Index 0 holds the width and index 1 the height. Both are truncated from float to int.
        screenWidth = (int) size[0];
        screenHeight = (int) size[1];

        initDatabase();

        initHttp();

        initCrash();

        initPlugins();

        initUmeng();

        initPush();

        initAds();

        initLast();
    }

    protected void initLast() {

    }

    protected abstract void initAds();

    protected abstract void initPush();

    protected abstract void initCrash();

    protected abstract void initDatabase();

    protected abstract void initHttp();

    protected abstract void initPlugins();

}
