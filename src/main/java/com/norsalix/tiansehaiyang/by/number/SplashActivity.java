/*
 * Startup screen that forces portrait and full screen and records the first launch time once. It
 * then starts two requests side by side: one for a bottom-button config handed on to MainActivity,
 * one for an ad switch. With ads off it jumps after 3 seconds. With ads on, a stored flag picks
 * which splash provider to try. The Csj path falls back to SplashAdManager, and that path falls
 * back to a 2-second delayed jump. goToMain replaces the task with MainActivity. The paused,
 * adClicked and adClosed flags let a clicked ad that opened another screen finish the splash once
 * the user returns.
 */
package com.norsalix.tiansehaiyang.by.number;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.CsjSplashListener;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.SplashAdHelper;
import com.norsalix.tiansehaiyang.by.number.core.adv.tencent.SplashAdManager;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.bean.BottomButtonBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SplashActivity extends RxAppCompatActivity {
    /**
     * Full screen size, used as the requested size of the Csj splash ad.
     */
    private int screenWidth, screenHeight;
    private RelativeLayout splashContainer;
    /**
     * Set by the SplashAdManager click callback, by onPause and by the close callback
     * respectively. onResume goes on to MainActivity only when all three are true.
     */
    private boolean adClicked = false;
    private boolean paused = false;
    private boolean adClosed = false;

    private BottomButtonBean bottomButton;
    /**
     * Provider used on this launch, read from preferences: 0 tries Csj, 1 tries SplashAdManager.
     */
    private int splashAdFlag;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Inflated without a parent so the RelativeLayout itself is the content root that ad views
        // are added to.
        splashContainer = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_splash, null);

        setContentView(splashContainer);
        hideSystemUi();

        //记录第一次启动时间
        if (!PrefUtils.contains(this, "firstapp")) {
            // Written only while the key is absent, so later launches never overwrite the first
            // timestamp.
            PrefUtils.put(this, "firstapp", System.currentTimeMillis());
        }

        //屏幕尺寸
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();

        //底部按钮
        fetchBottomButton();
        //开关
        fetchRemoteConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reached when a clicked ad paused this screen and then closed. onClose skipped goToMain
        // in that case, so the jump happens on return.
        if (adClicked && paused && adClosed) {
            goToMain();
        }
    }

    @Override
    public void onBackPressed() {
        //阻止返回键
    }


    /**
     * Values other than 0 and 1 fall into the default branch, which starts neither provider.
     */
    private void routeSplashAd() {
        splashAdFlag = PrefUtils.getInt(this, "splash_ad_flag");
        switch (splashAdFlag) {
            case 0:
                //穿山甲
                loadCsjSplash();
                break;
            case 1:
                //腾讯
                loadTencentSplash();
                break;
            default:
                break;
        }
    }

    /**
     * A shown Csj ad stores the flag plus one, turning 0 into 1, so the next launch tries
     * SplashAdManager first. Skip and time-over both leave for MainActivity.
     */
    private CsjSplashListener csjListener = new CsjSplashListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdShow() {
            super.onAdShow();
            PrefUtils.put(getApplicationContext(), "splash_ad_flag", splashAdFlag + 1);
        }

        @Override
        public void onAdSkip() {
            super.onAdSkip();
            goToMain();
        }

        @Override
        public void onAdTimeOver() {
            super.onAdTimeOver();
            goToMain();
        }
    };

    private void loadCsjSplash() {
        if (TextUtils.isEmpty("YOUR_CSJ_APP_ID") || TextUtils.isEmpty("YOUR_CSJ_SPLASH_ID")) {
            loadTencentSplash();
            return;
        }
        // When the ad loads, it is bound to csjListener and its view is added to the splash
        // container. Any error switches to the SplashAdManager path.
        SplashAdHelper.getInstance(this).loadSplashAd(screenWidth, screenHeight, 3000, new SplashAdHelper.SplashAdCallback() {
            @Override
            public void onSplashLoaded(TTSplashAd ad) {
                SplashAdHelper.getInstance(getApplicationContext()).bindSplashAd(ad, csjListener);
                splashContainer.addView(ad.getSplashView());
            }

            @Override
            public void onError(int code, String msg) {
                loadTencentSplash();
            }
        });
    }

    /**
     * Show and fail both store 0 so the next launch tries Csj first. Only fail schedules the jump;
     * after a show, leaving goes through onClose or onResume.
     */
    private SplashAdManager.SplashCallback tencentListener = new SplashAdManager.SplashCallback() {
        @Override
        public void onShow() {
            //下次请求穿山甲
            PrefUtils.put(getApplicationContext(), "splash_ad_flag", 0);
        }

        @Override
        public void onFail() {
            //下次请求穿山甲
            PrefUtils.put(getApplicationContext(), "splash_ad_flag", 0);
            delayGoToMain(2000);
        }

        @Override
        public void onClick() {
            if (!adClicked) {
                adClicked = true;
            }
        }

        @Override
        public void onClose() {
            // With no click, or with a click that never paused this screen, close goes straight
            // on. Otherwise adClosed is left for onResume to act on.
            if (!adClicked || !paused) {
                goToMain();
            }
            adClosed = true;
        }
    };

    private void loadTencentSplash() {
        if (TextUtils.isEmpty("YOUR_GDT_APP_ID") || TextUtils.isEmpty("YOUR_GDT_SPLASH_ID")) {
            delayGoToMain(2000);
            return;
        }
        // The ad is drawn into the same container that holds the splash layout.
        SplashAdManager.getInstance(this).fetchAd(splashContainer, tencentListener);
    }

    private void fetchBottomButton() {
        // The parsed result is passed to MainActivity as "main_btm". If it has not arrived when
        // goToMain runs, null is passed. A failure does nothing.
        ApiClient.getBottomButtonConfig(new ResponseCallback() {
            @Override
            public void onFailure(int code, Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty body is routed to onFailure, leaving bottomButton unchanged.
                if (!TextUtils.isEmpty(response)) {
                    bottomButton = JSON.parseObject(response, BottomButtonBean.class);
                } else {
                    onFailure(-1, null);
                }
            }
        });
    }



    /**
     * NEW_TASK together with CLEAR_TASK empties the task, so back from MainActivity cannot return
     * here. bottomButton is passed as it stands, which may still be null.
     */
    private void goToMain() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("main_btm", bottomButton);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A response of "0" switches ads off and jumps after 3 seconds, and "1" switches them on and
     * routes a splash ad. Any other text, an empty body or a failed request is treated as ads on.
     */
    private void fetchRemoteConfig() {
        ApiClient.getAdSwitch(new ResponseCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.setAdSwitch(getApplicationContext(), 1);
                routeSplashAd();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    if (response.equals("0")) {
                        AppUtils.setAdSwitch(getApplicationContext(), 0);
                        delayGoToMain(3000);
                    } else if (response.equals("1")) {
                        AppUtils.setAdSwitch(getApplicationContext(), 1);
                        //Ads
                        routeSplashAd();
                    } else {
                        onFailure(-1, null);
                    }
                } else {
                    onFailure(-1, null);
                }
            }
        });
    }

    /**
     * Above Honeycomb and below KitKat only the status bar is hidden. From KitKat on, the
     * navigation bar is hidden too, and sticky immersive mode hides bars again after a swipe. Any
     * exception is ignored, including the one from hide() when there is no support action bar.
     */
    protected void hideSystemUi() {
        try {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            //隐藏状态栏
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            //隐藏标题栏
            getSupportActionBar().hide();
        } catch (Exception ex) {}
    }


    /**
     * new Handler() binds to the calling thread's Looper, and goToMain runs there after the delay.
     * On a thread without a Looper the constructor throws; the exception is printed and no jump is
     * scheduled.
     */
    private void delayGoToMain(long delayTimeMillis) {
        try {
            new Handler().postDelayed(() -> goToMain(), delayTimeMillis);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
