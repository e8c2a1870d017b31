/*
 * Runs the app's main screen: a bottom RadioGroup of five tabs whose checked id picks a fragment
 * from a SparseArray and swaps it into the content container. Setup is split across the initSizes,
 * initViews and initData hooks: Realm manager, permission helper, optional third-tab config and ad
 * preload; then tab texts, icons and fragments; then the agreement dialog, the unread badge, the
 * ad-switch fetch and an optional popup. Accepting the agreement leads to the permission request
 * and from there to activation reporting. On resume, for three of the tabs, clipboard text is
 * routed either through link conversion to a product dialog or into a keyword search dialog. Back
 * press opens an exit dialog, showing the preloaded native ad when one is held, unless the third
 * tab holds FreeChouFragment.
 */
package com.norsalix.tiansehaiyang.by.number;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norsalix.tiansehaiyang.by.number.center.MyFragment;
import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.HtmlActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.H5Fragment;
import com.norsalix.tiansehaiyang.by.number.cmp.SearchActivity;
import com.norsalix.tiansehaiyang.by.number.core.GuideActivity;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.AdEventCallback;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressAdHelper;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressLoadListener;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.api.convert.ConvertApi;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.BottomButtonBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.MessageBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.SearchBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.SmartSearchBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.clipboard.ClipboardHelper;
import com.norsalix.tiansehaiyang.by.number.core.data.ActiveReporter;
import com.norsalix.tiansehaiyang.by.number.core.db.RealmManager;
import com.norsalix.tiansehaiyang.by.number.core.dialog.AgreementDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.ConfirmDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.ExitAdDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.NineFunDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.SmartDialog;
import com.norsalix.tiansehaiyang.by.number.core.dialog.VagueSearchDialog;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.SearchCallback;
import com.norsalix.tiansehaiyang.by.number.core.stats.AdCodeReporter;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.NetworkUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.BadgeButton;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.DialogListener;
import com.norsalix.tiansehaiyang.by.number.main.MainFragment;
import com.norsalix.tiansehaiyang.by.number.other.CategoryFragment;
import com.norsalix.tiansehaiyang.by.number.other.FreeChouFragment;
import com.norsalix.tiansehaiyang.by.number.other.GoodsPushMsgFragment;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnCheckedChangeListener so tab switches arrive in onCheckedChanged; it also overrides
 * an inherited onStateChanged that feeds the badge count.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Package-private so MainActivity_ViewBinding can assign the group and the five tab buttons;
     * rbWD is a BadgeButton so it can show the unread-message count.
     */
    RadioGroup group;
    RadioButton rbSY;
    RadioButton rbFL;
    RadioButton rbHQ;
    RadioButton rbBY;
    BadgeButton rbWD;

    // 底部各标签的图标资源
    private static int[] iconRes = {2131558498, 2131558497, 2131558496, 2131558492, 2131558499};
    // 底部各标签的文字资源
    private static int[] titleRes = {2131689610, 2131689611, 2131689612, 2131689613, 2131689614};

    /**
     * Requested together by checkPermissions; of these, only the READ_PHONE_STATE grant leads on
     * to activation.
     */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private RxPermissions permissionHelper;
    /**
     * Tab fragments keyed by radio button id, built once in initViews and reused on every later
     * tab switch.
     */
    private SparseArray<RxFragment> fragments;
    private MyFragment myFragment;
    private RealmManager realmManager;
    /**
     * Unread count shown on rbWD; written by loadMessages or by onStateChanged, then pushed to the
     * button by updateBadge.
     */
    private int badgeCount;
    /**
     * Starts as an empty list in initSizes and is replaced only when the query finds unread rows,
     * so badgeCount falls back to 0 when there are none.
     */
    private List<MessageBean> messages; //未读消息
    /**
     * Preloaded by loadAd for the exit dialog; stays null while ads are off or no ad has loaded,
     * which sends back press to the plain confirm dialog.
     */
    private TTNativeExpressAd nativeAd;
    /**
     * Set only when the third tab uses FreeChouFragment; it stays null when that tab shows an
     * H5Fragment, which lets onBackPressed fall through to the exit flow.
     */
    private FreeChouFragment freeChouFragment;
    /**
     * Optional third-tab config read from the "main_btm" extra; null means the default title, icon
     * and fragment.
     */
    private BottomButtonBean bottomButton;

    @Override
    protected int getLayoutId() {
        return 2131427371;
    }

    /**
     * Time of the last clipboard check in milliseconds; the initial 0 lets the first check pass
     * the 2000 ms debounce.
     */
    private long lastCheckTime = 0L;

    /**
     * 显示首页弹窗
     */
    private void showPopup() {
        // Showing reports event 0; a click opens GuideActivity, reports 1 and dismisses; closing
        // does nothing.
        final NineFunDialog dialog = new NineFunDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                UmengEvents.reportNineFun(getApplicationContext(), 0);
            }

            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), GuideActivity.class));
                UmengEvents.reportNineFun(getApplicationContext(), 1);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }

    /**
     * 获取首页弹窗
     */
    private void checkPopup() {
        // Only the exact response "1" shows the popup; any other non-empty value is ignored, and
        // an empty one is routed to onFailure, which does nothing.
        ApiClient.fetchPopup(new ResponseCallback() {

            @Override
            public void onFailure(int statusCode, Exception exception) {
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (!TextUtils.isEmpty(data)) {
                    if (data.equals("1")) {
                        showPopup();
                    }
                } else {
                    onFailure(-1, null);
                }
            }
        });
    }

    /**
     * 页面可见时，在首页、第三个和第四个标签下检查剪切板
     */
    private void checkClipboardIfNeeded() {
        // Defaults to the first tab while the group is not bound, so a check can still happen.
        int checkedId = R.id.rb_sy;
        if (group != null) {
            checkedId = group.getCheckedRadioButtonId();
        }

        // Only the rb_sy, rb_hq and rb_by tabs read the clipboard; rb_fl and rb_wd skip it.
        if (checkedId == R.id.rb_sy || checkedId == R.id.rb_hq || checkedId == R.id.rb_by) {
            //防抖
            if (System.currentTimeMillis() - lastCheckTime < 2000) {
                return;
            }

            // Debounce example: with lastCheckTime at 10000, a resume at 11500 (1500 ms later)
            // returns early, while one at 12000 passes and stamps the new time before reading.
            lastCheckTime = System.currentTimeMillis();
            handleClipboard();
        }
    }

    /**
     * 去剪切板读取内容
     */
    private void handleClipboard() {
        // Emits the clipboard text when it is non-empty, otherwise completes with nothing to
        // route. subscribeOn(mainThread) runs this read and the doOnNext routing on the main
        // thread, because both sit above observeOn(io), so the dialogs they open are built there;
        // bindUntilEvent(DESTROY) disposes the chain along with the activity.
        Flowable.create(new FlowableOnSubscribe<String>() {

            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                String text = ClipboardHelper.readAndClearClipboard(MainActivity.this);
                if (!TextUtils.isEmpty(text)) {
                    e.onNext(text);
                } else {
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.LATEST)
                .doOnNext(new Consumer<String>() {

                    @Override
                    public void accept(String text) throws Exception {
                        try {
                            // Raw text that is a URL or starts with the fixed short-link prefix
                            // goes straight to resolveLink; otherwise extractContent's result is
                            // checked for the $#$#$ wrapper, then for a URL, and anything left
                            // becomes a search keyword.
                            if (AppUtils.isUrl(text) || text.startsWith("https://s.click.taobao.com")) {
                                resolveLink(text, false);
                            } else {
                                String newContent = ClipboardHelper.extractContent(text);
                                // Example: "$#$#$red shoes$#$#$" starts and ends with the marker,
                                // replaceAll strips every occurrence, and "red shoes" goes to the
                                // search dialog.
                                if (newContent.startsWith("$#$#$") && newContent.endsWith("$#$#$")) {
                                    showSearchDialog(newContent.replaceAll("\\$#\\$#\\$", ""));
                                } else {
                                    if (AppUtils.isUrl(newContent)) {
                                        resolveLink(newContent, false);
                                    } else {
                                        showSearchDialog(newContent);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Routing errors are caught here so one bad clipboard value does not
                            // end the stream with an error.
                            e.printStackTrace();
                        }
                    }
                }).doOnComplete(new Action() {

            @Override
            public void run() throws Exception {
            }
        })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    /**
     * 请求权限
     */
    private void checkPermissions() {
        // Does nothing before initSizes has created the helper.
        if (permissionHelper != null) {
            boolean hasPermission = true;
            // All five must already be granted to skip the request; one missing grant runs
            // ensureEach over the whole list.
            for (String permission : permissions) {
                if (!permissionHelper.isGranted(permission)) {
                    hasPermission = false;
                    break;
                }
            }

            if (!hasPermission) {
                // The 10 ms timer only supplies the trigger item ensureEach needs; the result
                // emits one Permission per entry, observed on the main thread.
                Observable<Permission> permission = Observable.timer(10, TimeUnit.MILLISECONDS)
                        .compose(permissionHelper.ensureEach(permissions));

                permission.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Activation waits on the READ_PHONE_STATE grant alone; if it is denied
                        // activation never starts, and results for the other permissions are
                        // ignored.
                        if (permission.name.equals(Manifest.permission.READ_PHONE_STATE) && permission.granted) {
                            startActivation();
                        }
                    }
                });
            } else {
                startActivation();
            }
        }
    }

    /**
     * 开始激活用户
     */
    private void startActivation() {
        try {

            // A missing network only shows a toast; the activation attempt still goes ahead.
            if (!NetworkUtils.isAvailable(this)) {
                AppUtils.showToast("网络不可用");
            }

            final ActiveReporter reporter = new ActiveReporter();

            Flowable.create(new FlowableOnSubscribe<String>() {
                        @Override
                        public void subscribe(FlowableEmitter<String> e)
                                throws Exception {
                            // The flow completes, and so triggers the report, only when the
                            // reporter has no token yet; with a token nothing is emitted and no
                            // report is sent.
                            if (reporter.getToken() == null) {
                                e.onComplete();
                            }
                        }
                    }, BackpressureStrategy.LATEST).observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // doOnComplete sits below observeOn(io), so this report and the
                            // lifecycle event 2 run on an io thread.
                            ApiClient.reportActive(new ActiveCallback(MainActivity.this, reporter));
                            UmengEvents.reportAppLifecycle(getApplicationContext(), 2);
                        }
                    })
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMessages() {
        // The callback filters the returned set again to rows with state 0; for 3 rows of which 2
        // have state 0, messages holds 2 and the badge shows 2. If no row matches, messages keeps
        // its earlier content, and myFragment must already exist when this runs.
        realmManager.queryUnread(result -> {
            if (result != null && result.size() > 0) {
                RealmQuery<MessageBean> query = result.where();
                query.equalTo("state", 0);
                List<MessageBean> unreadMsg = query.findAll();
                if (unreadMsg != null && unreadMsg.size() > 0) {
                    messages = unreadMsg;
                }
                badgeCount = messages.size();
                updateBadge();
                myFragment.setMessageCount(badgeCount);
            }
        });
    }

    /**
     * Reached only from the agreement dialog's accept button, so the permission request and
     * activation follow acceptance.
     */
    private void onAgreementAccepted() {
        //申请权限
        checkPermissions();
    }

    @Override
    protected void initData() {
        super.initData();

        //显示用户协议与隐私政策的弹窗
        showAgreement();
        // loadMessages touches myFragment in its callback, so it depends on initViews having
        // created the fragments.
        loadMessages();
        fetchAdState();

        //事件统计
        UmengEvents.reportAppLifecycle(this, 0);
        UmengEvents.reportRetention(this);//应用统计

        // Reads the ad switch as currently stored, while fetchAdState above writes a new value
        // from its callback. With the switch on, the first launch only records startup_time = 1,
        // and later launches ask the server whether to show the popup.
        if (AppUtils.getAdSwitch(this) == 1) {
            //首页弹窗：只有后台开启时才能弹窗
            if (PrefUtils.getInt(this, "startup_time") <= 0) {
                //第一次启动，不弹窗
                PrefUtils.put(this, "startup_time", 1);
            } else {
                //第N次启动，弹窗
                checkPopup();
            }
        }
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        // Opened here and closed in onDestroy.
        realmManager = new RealmManager();
        messages = new ArrayList<>();

        permissionHelper = new RxPermissions(this);

        if(getIntent()!= null){
            // Null when the extra is missing; initViews then falls back to the default third tab.
            bottomButton = (BottomButtonBean)getIntent().getSerializableExtra("main_btm");
        }

        // Preloads the exit-dialog ad so nativeAd can be set before back is pressed; it relies on
        // screenWidth being available at this point.
        loadAd();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The group spans the width and is layoutWidth tall, centered; icons are half that size,
        // e.g. a layoutWidth of 120 gives 60 px square icons.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.setLayoutParams(layoutParams);
        group.setOnCheckedChangeListener(this);

        int iconSize = (int) (layoutWidth * 0.5);
        //首页
        rbSY.setText(getString(titleRes[0]));
        setIconRes(rbSY, iconRes[0], iconSize);

        //分类
        rbFL.setText(getString(titleRes[1]));
        setIconRes(rbFL, iconRes[1], iconSize);

        // A supplied config replaces the third tab's title and fetches its icon from a URL off the
        // main thread; without one, the bundled resources are used.
        if(bottomButton != null){
            rbHQ.setText(bottomButton.getName());
            loadIconAsync(rbHQ,bottomButton.getIconUrl(),iconSize);

        }else {
            rbHQ.setText(getString(titleRes[2]));
            setIconRes(rbHQ, iconRes[2], iconSize);

        }

        rbBY.setText(getString(titleRes[3]));
        setIconRes(rbBY, iconRes[3], iconSize);

        //我的
        rbWD.setText(getString(titleRes[4]));
        setIconRes(rbWD, iconRes[4], iconSize);

        //Fragment初始化
        fragments = new SparseArray<>();
        fragments.append(R.id.rb_sy, new MainFragment());
        fragments.append(R.id.rb_fl, new CategoryFragment());
        // No config, or a config with pageType 0, keeps FreeChouFragment and its back-press
        // handling; any other pageType shows an H5Fragment built from the config.
        if(bottomButton == null || bottomButton.getPageType() == 0){
            freeChouFragment = new FreeChouFragment();
            fragments.append(R.id.rb_hq, freeChouFragment);
        }else {
            fragments.append(R.id.rb_hq, H5Fragment.newInstance(bottomButton));
        }

        fragments.append(R.id.rb_by, new GoodsPushMsgFragment());
        myFragment = new MyFragment();
        fragments.append(R.id.rb_wd, myFragment);

        // Checking the first tab fires onCheckedChanged, which puts MainFragment in place, so this
        // has to come after the array is filled.
        group.check(R.id.rb_sy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002 && data != null) {
            data.hasExtra("state");
        }
    }

    private void showAgreement() {
        // Returns once "user_argument" is stored, and only the accept button stores it, so the
        // dialog keeps appearing until the user accepts.
        if (PrefUtils.contains(this, "user_argument")) {
            return;
        }

        final AgreementDialog dialog = new AgreementDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick(View view) {
                // Buttons are told apart by Integer tags 0 to 3; other tag values do nothing, and
                // a view without a tag would fail the int unboxing.
                int tag = (int) view.getTag();
                switch (tag) {
                    case 0:
                        Intent agreementIntent = new Intent(MainActivity.this.getApplicationContext(), HtmlActivity.class);
                        agreementIntent.putExtra("link", "file:////android_asset/announce.html");
                        agreementIntent.putExtra("title", "用户协议");
                        startActivity(agreementIntent);
                        break;
                    case 1:
                        Intent privateIntent = new Intent(MainActivity.this.getApplicationContext(), HtmlActivity.class);
                        privateIntent.putExtra("link", "file:////android_asset/private.html");
                        privateIntent.putExtra("title", "隐私政策");
                        startActivity(privateIntent);
                        break;
                    case 2:
                        //不同意，退出
                        dialog.dismiss();
                        // Declining ends the process outright, so nothing after this branch runs.
                        System.exit(0);
                        break;
                    case 3:
                        //已阅读并同意
                        PrefUtils.put(MainActivity.this, "user_argument", true);
                        dialog.dismiss();
                        onAgreementAccepted();
                        break;
                }
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }

    private void loadAd() {
        // Nothing is loaded while the stored ad switch is not 1, which leaves nativeAd as it was.
        if (AppUtils.getAdSwitch(this) != 1) {
            return;
        }

        NativeExpressAdHelper helper = NativeExpressAdHelper.getInstance(this);
        //对于弹窗来说，宽是屏幕的百分之80
        helper.loadAd(0, 1, (int) (screenWidth * 0.8), new NativeExpressLoadListener() {
            @Override
            protected void onLoadFailed() {
            }

            @Override
            protected void onAdsLoaded(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    nativeAd = ads.get(0);
                }
            }
        });
    }

    private void showExitConfirm() {
        AdCodeReporter.reportGroup1000(0, "");

        final ConfirmDialog dialog = new ConfirmDialog(this,
                "确定不再逛一会了吗？");
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick(View view) {
                // The listener does not tell buttons apart: any click dismisses the dialog and
                // finishes the activity.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }

    private void showExitAd() {
        // Without a preloaded ad, the plain confirm dialog is used instead.
        if (nativeAd == null) {
            showExitConfirm();
            return;
        }

        final ExitAdDialog dialog = new ExitAdDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick(View view) {

                //0:再逛会儿，其他：退出
                int btn = (int) view.getTag();
                // Staying (tag 0) also requests a new ad into nativeAd before dismissing; any
                // other tag finishes the activity.
                if(btn == 0){
                    loadAd();
                    dialog.dismiss();
                }else {
                    finish();
                }
            }

            @Override
            public void onClose() {
            }
        });

        // The rendered ad view is handed to the dialog; on dislike or a render failure the dialog
        // drops the ad through dismissAd.
        NativeExpressAdHelper.getInstance(this).renderAd(nativeAd, new AdEventCallback() {
            @Override
            protected void onRendered(View adView) {
                super.onRendered(adView);
                dialog.showAdView(adView);
            }

            @Override
            protected void onDislikeSelected() {
                super.onDislikeSelected();
                dialog.dismissAd();
            }

            @Override
            protected void onRenderFailed() {
                super.onRenderFailed();
                dialog.dismissAd();
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            int id = group.getCheckedRadioButtonId();
            // On the third tab's free-draw page, back is handed to the fragment and no exit dialog
            // appears. Any exception here finishes the activity instead.
            if (id == R.id.rb_hq && freeChouFragment != null) {
                freeChouFragment.reportReturnUn();
                return;
            }
            // Reached on every other tab, and also on the third tab when it holds an H5Fragment,
            // since freeChouFragment is then null.
            showExitAd();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fragments come from the array built in initViews, so each tab reuses one instance;
        // replace swaps out whichever fragment the container held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragments.get(checkedId))
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initSizes has run.
        if (realmManager != null) {
            realmManager.close();
        }
    }

    @Override
    public void onStateChanged(int messageCount) {
        // Lets other code push a new unread count straight to the badge without querying Realm.
        this.badgeCount = messageCount;
        updateBadge();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed and the clipboard checked each time the screen comes back to the
        // foreground.
        updateBadge();

        checkClipboardIfNeeded();
    }

    private void updateBadge() {
        // rbWD is null until the views are bound, so earlier calls do nothing.
        if (rbWD != null) {
            rbWD.setBadgeCount(badgeCount);
        }
    }

    private void fetchAdState() {
        // Only the exact responses "0" and "1" set the switch to that value; empty text, any other
        // value or a failed request all store 0, turning ads off.
        ApiClient.getAdSwitch(new ResponseCallback() {

            @Override
            public void onFailure(int statusCode, Exception exception) {
                AppUtils.setAdSwitch(getApplicationContext(), 0);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (!TextUtils.isEmpty(data)) {
                    if (data.equals("0")) {
                        AppUtils.setAdSwitch(getApplicationContext(), 0);
                    } else if (data.equals("1")) {
                        AppUtils.setAdSwitch(getApplicationContext(), 1);
                    } else {
                        onFailure(-1, null);
                    }
                } else {
                    onFailure(-1, null);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Blocking network read, so it has to run off the main thread. A malformed URL or a read error
     * yields null, and try-with-resources closes the stream in every case.
     */
    private Drawable downloadDrawable(String url) {
        Drawable result = null;
        try (InputStream is = new URL(url).openStream()) {
            result = Drawable.createFromStream(is, "ic_tab_mf.png");
        } catch (MalformedURLException e) {
            result = null;
            e.getMessage();
        } catch (IOException e) {
            result = null;
            e.getMessage();
        }
        return result;
    }

    /**
     * 显示搜索模糊弹窗
     */
    private void showSearchDialog(final String keyword) {
        // A keyword made only of spaces is rejected, since "   " becomes "" once spaces are
        // removed; tabs and other whitespace are not removed.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replace(" ", ""))) {
            return;
        }

        final VagueSearchDialog dialog = new VagueSearchDialog(this, keyword);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                // Event codes: show reports 1 with group-1400 code 2, a click reports 3 and 3
                // before opening SearchActivity, and close reports 5 and 4.
                UmengEvents.reportSmartSearch(getApplicationContext(), 1);
                AdCodeReporter.reportGroup1400(2, keyword);
            }

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                UmengEvents.reportSmartSearch(getApplicationContext(), 3);
                AdCodeReporter.reportGroup1400(3, keyword);

                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SearchActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }

            @Override
            public void onClose() {
                //事件统计
                UmengEvents.reportSmartSearch(getApplicationContext(), 5);
                AdCodeReporter.reportGroup1400(4, keyword);
            }
        });
        dialog.show();
    }

    /**
     * 根据资源ID设置图标
     */
    private void setIconRes(RadioButton rb, int imageId, int iconSize) {
        // Bounds have to be set because setCompoundDrawables draws with the drawable's existing
        // bounds; the icon goes on top, with 5 px padding.
        Drawable drawable = getResources().getDrawable(imageId);
        drawable.setBounds(0, 0, iconSize, iconSize);
        rb.setCompoundDrawables(null, drawable, null, null);
        rb.setCompoundDrawablePadding(5);
    }

    /**
     * 异步获取远程图片资源
     */
    private void loadIconAsync(final RadioButton rb, final String url, final int iconSize) {
        // Downloads on a new thread and posts the button update back to the UI thread. A null
        // download makes setBounds throw, which is caught, and the button gets no icon from this
        // call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Drawable drawable = downloadDrawable(url);
                    drawable.setBounds(0, 0, iconSize, iconSize);
                   rb.post(() -> {
                       rb.setCompoundDrawables(null, drawable, null, null);
                       rb.setCompoundDrawablePadding(5);
                   });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 通过链接获取商品数据，返回多个商品时只取第一个
     */
    protected void resolveLink(final String link, boolean isPlatformLink) {
        // Smart results open the product dialog as type 0. Search results use only the first item,
        // as type 1, and an empty list shows nothing. On failure, the link text itself becomes a
        // search keyword.
        ConvertApi.convert(link, isPlatformLink, new SearchCallback() {

            @Override
            public void onSmartResult(SmartSearchBean result) {
                super.onSmartResult(result);
                WareBean wareBean = SmartSearchBean.parse(result);
                showWareDialog(0,wareBean);
            }

            @Override
            public void onSearchResult(List<SearchBean> result) {
                super.onSearchResult(result);
                if(result != null && result.size() > 0){
                    WareBean wareBean = SearchBean.parse(result.get(0));
                    showWareDialog(1,wareBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception exception) {
                super.onFailure(statusCode, exception);
                //直接将链接当关键词进行搜索
                showSearchDialog(link);
            }
        });
    }

    /**
     * 显示商品信息弹窗
     */
    private void showWareDialog(final int type,final WareBean wareBean) {
        // type picks the click target: 0 opens DetailActivity with the product serialized as JSON
        // under "data", and any other value opens SearchActivity with the product name as keyword.
        // wareBean is read on show and on click, so it has to be non-null.
        final SmartDialog dialog = new SmartDialog(this, wareBean);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                //事件统计
                UmengEvents.reportSmartSearch(getApplicationContext(), 0);
                AdCodeReporter.reportGroup1400(0, wareBean.getSid());
            }

            @Override
            public void onClick(View view) {
                //事件统计
                AdCodeReporter.reportGroup1400(1, wareBean.getSid());
                dialog.dismiss();
                if (type == 0) {
                    //事件统计
                    UmengEvents.reportSmartSearch(getApplicationContext(), 2);

                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("data",
                            JSON.toJSONString(wareBean));
                    startActivity(intent);
                } else {
                    //事件统计
                    UmengEvents.reportSmartSearch(getApplicationContext(), 3);

                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    intent.putExtra("keyword",
                            wareBean.getSname());
                    startActivity(intent);
                }
            }

            // Closing reports event 4 and clears the clipboard through ClipboardHelper.
            @Override
            public void onClose() {
                //事件统计
                UmengEvents.reportSmartSearch(getApplicationContext(), 4);
                //清空剪切板
                ClipboardHelper.clearClipboard(MainActivity.this);
            }
        });
        dialog.show();
    }
}
