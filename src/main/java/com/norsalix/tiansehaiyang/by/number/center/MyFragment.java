/*
 * Builds an account page: one header view, inflated and bound on its own, is the only header of a
 * grouped parent list, and it shows the avatar, phone, points, order shortcuts, a two-image
 * banner, a four-column service grid and an optional ad. User state starts from the locally stored
 * user in refreshUser and is then confirmed by a client-info fetch followed by a server update;
 * login results arriving in onActivityResult replace it. The message count from the local store
 * drives the dot on the third grid entry and is passed on to the hosting activity. initSizes must
 * run before initData, because initData uses both repositories it creates.
 */
package com.norsalix.tiansehaiyang.by.number.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.CollectActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.ExchangeActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.HistoryActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.HtmlActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.InfoActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.LoginActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.MessageActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.OrderCommitActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.OrderListActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.SchoolActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.SettingActivity;
import com.norsalix.tiansehaiyang.by.number.cmp.ShareActivity;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.MessageBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;
import com.norsalix.tiansehaiyang.by.number.core.stats.AdCodeReporter;
import com.norsalix.tiansehaiyang.by.number.core.stats.UmengEvents;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.glide.RoundedCornersTransform;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.http.DataCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.db.RealmManager;
import com.norsalix.tiansehaiyang.by.number.core.repository.UserRepository;
import com.norsalix.tiansehaiyang.by.number.core.util.MarketUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.NetworkUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.adsortbent.BaseRecyclerAdapter;
import com.norsalix.tiansehaiyang.by.number.core.view.adsortbent.ParentRecyclerView;
import com.uis.groupadapter.GroupAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyFragment extends BaseFragment implements OnBannerListener, OnItemClickListener {

    View mHolder;

    ImageView mIcon;

    TextView mPhone;

    TextView mAlt;

    RelativeLayout mAccountLayout;

    TextView mMoney;

    TextView mTixian;

    TextView mOrderAdd;

    TextView mOrderComing;

    TextView mOrderIn;

    TextView mOrderFail;

    /**
     * Lives in the root layout, not in the header, so onCreateView looks it up by hand instead of
     * through the binder.
     */
    private ParentRecyclerView parentRecycler;

    LinearLayout mServiceLayout;

    RecyclerView mServRecycler;

    RelativeLayout mAdvContent;

    Banner mBanner;

    private ImageLoader bannerLoader;

    private MyServAdapter servAdapter;

    /**
     * The order of this list is what onItemClick and refreshBadge index by position: position 2
     * must be the messages entry, and clicks at positions 0 to 7 each open a different screen.
     */
    private List<MyServType> menuItems = MyServType.getAll();

    private RealmManager messageModel;
    private UserRepository userModel;

    /**
     * Last known count of stored messages; a failed query leaves it unchanged.
     */
    private int messageCount = 0;
    /**
     * Null while logged out, and also after refreshUser finds a stored user with an empty phone,
     * pid or utoken.
     */
    private UserBean user;
    private boolean loggedIn = false;
    /**
     * Holds the single bound header, handed to the parent list's adapter in initData.
     */
    private List<View> headerViews;

    public MyFragment() {
        // The loader shows the banner's local images (initData).
        bannerLoader = new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast requires every banner image to be an Integer resource id; any other
                // image type throws ClassCastException here.
                int resId = (Integer) path;
                RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).override(-1, -2).centerCrop().transform(new RoundedCornersTransform(context, 20.0F));
                Glide.with(context).asBitmap().load(Integer.valueOf(resId)).apply(options).into(imageView);
            }
        };
    }

    @Override
    protected void initViews() {
        super.initViews();
        servAdapter = new MyServAdapter(R.layout.my_serv_item, menuItems);
        servAdapter.setAnimationFirstOnly(true);
        servAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        servAdapter.setHeaderWithEmptyEnable(false);
        servAdapter.setOnItemClickListener(this);
        mServRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mServRecycler.setHasFixedSize(true);
        // Nested scrolling is off so that the outer parent list does the scrolling and the grid
        // only lays out its items.
        mServRecycler.setNestedScrollingEnabled(false);
        mServRecycler.setAdapter(servAdapter);
        loadAd();
    }

    private void loadAd() {
        // Ads load only when the switch value is exactly 1; any other value leaves mAdvContent
        // empty.
        int mode = AppUtils.getAdSwitch(getContext());
        if (mode != 1) {
            return;
        }
        AdLoader.getInstance(getActivity()).loadAd(0, 1, screenWidth, new AdCallback() {
            @Override
            public void onRendered(View adView) {
                // Null checks cover a render or close that arrives after unbind has cleared the
                // header fields.
                if (mAdvContent != null) {
                    // Emptying the container first keeps at most one ad view inside it.
                    mAdvContent.removeAllViews();
                    mAdvContent.addView(adView);
                }
                if (parentRecycler != null) {
                    parentRecycler.smoothScrollToPosition(screenHeight);
                }
            }

            @Override
            public void onClosed() {
                super.onClosed();
                if (mAdvContent != null) {
                    mAdvContent.removeAllViews();
                }
            }
        });
    }

    private void loadMessages() {
        // A non-empty list sets the count to its size, and null or empty sets it to zero; on
        // failure the old count stays but the badge and the activity are still refreshed.
        messageModel.queryMessages(new DataCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> data) {
                if (data != null && data.size() > 0) {
                    messageCount = data.size();
                } else {
                    messageCount = 0;
                }
                refreshBadge();
            }

            @Override
            public void onFailure(Throwable e) {
                refreshBadge();
            }
        });
    }

    private void goLogin() {
        // The result comes back through onActivityResult, which switches on resultCode and never
        // reads this request code.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 3001);
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        // Both stores are opened here and closed or released in onDestroy; loadMessages,
        // refreshUser and syncUser all assume they exist.
        messageModel = new RealmManager();
        userModel = new UserRepository();
    }

    /**
     * Callable from network callbacks, so each view is null-checked before use. The icon stays
     * clickable only while logged out. The phone is shown if present, and the login prompt
     * otherwise. The amount shows "0.0" whenever the user is logged out or has zero points; for
     * example, a user with 500 points but loggedIn false still shows "0.0".
     */
    private void updateUserViews() {
        int imgId = loggedIn ? R.mipmap.ic_login_icon : R.mipmap.ic_logout_icon;
        if (getContext() != null) {
            GlideLoader.loadRounded(getContext(), imgId, layoutWidth, true, true, true, true, mIcon);
        }
        if (mIcon != null) {
            mIcon.setEnabled(!loggedIn);
        }
        String phone = user != null ? user.getPhone() : "";
        if (mPhone != null && !TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
        } else {
            if (mPhone != null) {
                mPhone.setText("立即登录/注册");
            }
        }
        long points = user != null ? user.getPoints() : 0;
        if (!loggedIn) {
            points = 0;
        }
        if (mMoney == null) {
            return;
        }
        if (points == 0) {
            mMoney.setText("0.0");
        } else {
            // Reached only when points is nonzero, which requires a non-null user, so the
            // dereference holds.
            mMoney.setText(AppUtils.formatAmount(user.getPoints()));
        }
    }

    private void setIconDrawable(TextView view, int res, int width) {
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable gets a square
        // of width × width placed above the text, with a 15 px gap.
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, width, width);
        view.setCompoundDrawables(null, drawable, null, null);
        view.setCompoundDrawablePadding(15);
    }

    @Override
    protected void initData() {
        super.initData();
        // The holder spans the full width at layoutHeight.
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight));
        // All sizes below derive from layoutWidth. With layoutWidth 100, the icon is 100×100 with
        // margins of 50 on the left, top and bottom and 25 on the right; the withdraw button is
        // 130×50; the order icons are 80 px; the service block sits 40 below and 25 above its
        // neighbours.
        int w = layoutWidth;
        int margin = w / 2;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(w, w);
        iconParams.setMargins(margin, margin, margin / 2, margin);
        mIcon.setLayoutParams(iconParams);

        GradientDrawable iconBg = new GradientDrawable();
        // A corner radius equal to the full side of a square icon is at least half its side, so
        // the background draws as a circle.
        iconBg.setCornerRadius(layoutWidth);
        iconBg.setStroke(3, Color.WHITE);
        iconBg.setColor(getResources().getColor(R.color.bgcolor));
        mIcon.setBackground(iconBg);

        // Shows the logged-out look first; refreshUser at the end of this method replaces it once
        // the stored user is read.
        GlideLoader.loadRounded(getContext(), R.mipmap.ic_logout_icon, layoutWidth, true, true, true, true, mIcon);
        mPhone.setText("立即登录/注册");

        GradientDrawable altBg = new GradientDrawable();
        altBg.setColor(getResources().getColor(R.color.lightgray));
        altBg.setCornerRadius(layoutWidth / 2);
        mAlt.setBackground(altBg);
        mAlt.setPadding(20, 5, 20, 5);

        // Both the account row and the service block take 90% of the screen width and are centred
        // horizontally.
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        accountParams.gravity = Gravity.CENTER_HORIZONTAL;
        accountParams.setMargins(0, 0, 0, margin);
        mAccountLayout.setLayoutParams(accountParams);

        LinearLayout.LayoutParams tixianParams = new LinearLayout.LayoutParams((int) (layoutWidth * 1.3), layoutWidth / 2);
        mTixian.setLayoutParams(tixianParams);

        GradientDrawable tixBg = new GradientDrawable();
        tixBg.setColors(new int[]{getResources().getColor(R.color.red), getResources().getColor(R.color.orange)});
        tixBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        tixBg.setCornerRadius(layoutWidth);
        mTixian.setBackground(tixBg);

        // Banner 0 opens the free-draw page, 1 the market page of the nine-fun app.
        mBanner.setImageLoader(bannerLoader).setImages(Arrays.asList(R.mipmap.my_banner_free, R.mipmap.my_banner_nine))
                .setOnBannerListener(this).start();

        int tw = (int) (layoutWidth * 0.8);
        setIconDrawable(mOrderAdd, R.mipmap.ic_ord_a, tw);
        setIconDrawable(mOrderComing, R.mipmap.ic_ord_b, tw);
        setIconDrawable(mOrderIn, R.mipmap.ic_ord_c, tw);
        setIconDrawable(mOrderFail, R.mipmap.ic_ord_d, tw);

        LinearLayout.LayoutParams servParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        servParams.setMargins(0, tw / 2, 0, margin / 2);
        servParams.gravity = Gravity.CENTER_HORIZONTAL;
        mServiceLayout.setLayoutParams(servParams);
        GroupAdapter groupAdapter = new BaseRecyclerAdapter(headerViews);
        groupAdapter.initGroup(10);
        // The parent list keeps the header sticky, turns off child scrolling and turns on auto
        // scroll.
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecycler.setAdapter(groupAdapter);
        parentRecycler.setHeaderSticky(true);
        parentRecycler.setChildScrollEnabled(false);
        parentRecycler.setAutoScrollEnabled(true);
        // Both calls depend on the stores from initSizes.
        loadMessages();
        refreshUser();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_header;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps run in order: inflate the root and find the parent list, inflate the header
        // with no parent, and bind it so the unbinder clears the header fields. initData needs
        // headerViews and parentRecycler already set, and initViews then builds the grid adapter.
        View rootView = inflater.inflate(R.layout.fg_my, container, false);
        parentRecycler = findView(rootView, R.id.my_parent_recycler);

        View headerView = inflater.inflate(getLayoutId(), null);
        this.unbinder = ButterKnife.bind(this, headerView);
        headerViews = new ArrayList<>();
        headerViews.add(headerView);
        initSizes();
        initData();
        initViews();
        return rootView;
    }

    /**
     * Stores the count only; the dot and the activity change at the next refreshBadge.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    private void refreshBadge() {
        // Index 2 is the messages entry; its dot shows while there are unread messages.
        // The grid is built after the first count (initViews), and then shows the flag as set.
        menuItems.get(2).setSelected(messageCount > 0);
        if (servAdapter != null) {
            servAdapter.notifyDataSetChanged();
        }
        try {
            // When the host is not a BaseActivity or the fragment is detached, the cast or the
            // call throws, and the catch prints the error and continues.
            BaseActivity activity = (BaseActivity) getActivity();
            activity.onStateChanged(messageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        // While logged out, any bound click (icon, phone, withdraw or an order tab) opens login
        // instead.
        if (!loggedIn) {
            goLogin();
            return;
        }
        int id = view.getId();
        if (id == R.id.my_icon || id == R.id.my_phone) {
            AdCodeReporter.reportGroup40000(0);
        } else if (id == R.id.my_tixian_btn) {
            startActivity(new Intent(getActivity(), ExchangeActivity.class));
        } else if (id == R.id.my_order_add) {
            startActivity(new Intent(getActivity(), OrderCommitActivity.class));
        } else if (id == R.id.my_order_coming) {
            // The three order tabs open the same list, with the "type" extra set to 1, 2 or 3.
            openOrderList(1);
        } else if (id == R.id.my_order_in) {
            openOrderList(2);
        } else if (id == R.id.my_order_fail) {
            openOrderList(3);
        }
    }

    private void openOrderList(int type) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void OnBannerClick(int i) {
        try {
            switch (i) {
                case 0:
                    // This checks for a non-null user, not the loggedIn flag.
                    if (user == null) {
                        AppUtils.showToast("请先登录");
                        return;
                    }
                    startActivity(new Intent(getContext(), FreeGetActivity.class));
                    break;
                case 1:
                    AppUtils.showToast("正在跳转应用市场");
                    MarketUtils.launchAppDetail(getActivity(), "com.nine.fun", "");
                    UmengEvents.reportNineFun(getActivity(), 2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Messages were read: the count and the dot follow.
        if (resultCode == 456 && data != null && data.getBooleanExtra("checked", false)) {
            loadMessages();
            return;
        }
        if (resultCode == 789
                || resultCode == 890) {
            if (data == null) {
                return;
            }
            requestCode = data.getIntExtra("requestCode", 0);
            // loggedIn takes the extra before the bean is checked, so with state true but an empty
            // or unparsable bean the flag changes while the user and the views stay as they were.
            loggedIn = data.getBooleanExtra("state", false);
            if (!loggedIn) {
                return;
            }
            String beanStr = data.getStringExtra("bean");
            if (TextUtils.isEmpty(beanStr)) {
                return;
            }
            UserBean user = JSON.parseObject(beanStr, UserBean.class);
            if (user == null) {
                return;
            }
            this.user = user;
            updateUserViews();
        } else if (resultCode == 900
                || resultCode == 999) {
            if (data == null) {
                return;
            }
            // A true "state" or "logout" reloads the user from the store; otherwise a true "login"
            // reopens the login screen; with none of these set, nothing happens.
            boolean state = data.getBooleanExtra("state", false)
                    || data.getBooleanExtra("logout", false);
            if (state) {
                refreshUser();
            } else if (data.getBooleanExtra("login", false)) {
                goLogin();
            }
        }
    }

    /**
     * Requires a non-null user; only refreshUser calls it, after checking that pid and utoken are
     * non-empty. Both values are copied before the async fetch, so later changes to user do not
     * alter the request. A successful fetch with empty data passes an empty cname on, and a failed
     * fetch passes "none".
     */
    private void loadProfile() {
        final String pid = user.getPid();
        final String utoken = user.getUtoken();
        NetworkUtils.fetchClientInfo(new ResponseCallback() {
            @Override
            public void onRawData(String data) {
                String cname = "";
                if (!TextUtils.isEmpty(data)) {
                    JSONObject obj = JSON.parseObject(data);
                    cname = obj.getString("cname");
                }
                syncUser(pid, utoken, cname);
            }

            @Override
            public void onFailure(int code, Exception e) {
                syncUser(pid, utoken, "none");
            }
        });
    }

    private void syncUser(final String pid, final String utoken, final String cname) {
        ApiClient.updateUser(pid, utoken, cname, new ResponseCallback() {
            // Server failure logs the user out on screen and clears the stored user; any exception
            // during this cleanup is swallowed.
            @Override
            public void onFailure(int code, Exception e) {
                try {
                    loggedIn = false;
                    updateUserViews();
                    if (user != null) {
                        userModel.clearUser();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onSuccess(String data) {
                // This locks the anonymous callback object, not the fragment.
                synchronized (this) {
                    // With an empty or unparsable reply nothing changes, so loggedIn keeps the
                    // value refreshUser gave it.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject obj = JSON.parseObject(data);
                    if (obj == null) {
                        return;
                    }
                    // A parsed reply counts as logged in; the bean built from it is shown and saved
                    // to the store.
                    loggedIn = true;
                    UserBean bean = new UserBean();
                    bean.setPid(obj.getString("pid"));
                    bean.setUtoken(obj.getString("utoken"));
                    bean.setPhone(obj.getString("phone"));
                    bean.setWechat(obj.getString("wechat"));
                    bean.setZwechat(obj.getString("zwechat"));
                    bean.setPoints(obj.getLong("points"));
                    user = bean;
                    updateUserViews();
                    if (userModel != null) {
                        userModel.saveUser(bean);
                    }
                }
            }
        });
    }

    private void refreshUser() {
        // A stored user counts only when phone, pid and utoken are all non-empty; otherwise the
        // field is dropped but the store itself is left as is. A valid user is shown at once from
        // stored values and then refreshed through loadProfile.
        user = userModel.getUser();
        if (user == null) {
            loggedIn = false;
            updateUserViews();
        } else {
            if (TextUtils.isEmpty(user.getPhone())
                    || TextUtils.isEmpty(user.getPid())
                    || TextUtils.isEmpty(user.getUtoken())) {
                loggedIn = false;
                user = null;
                updateUserViews();
            } else {
                loggedIn = true;
                updateUserViews();
                loadProfile();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both null checks matter because the stores exist only after initSizes.
        if (messageModel != null) {
            messageModel.close();
        }
        if (userModel != null) {
            userModel.release();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Each position opens one screen and picks a report id, and only positive ids are
        // reported; for example position 2 opens messages for result 3000 and reports 3. Position
        // 5 opens settings for result 3003 and reports nothing, and unknown positions do nothing
        // at all.
        int id;
        switch (position) {
            case 0:
                id = 1;
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case 1:
                id = 2;
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case 2:
                id = 3;
                startActivityForResult(new Intent(getActivity(), MessageActivity.class), 3000);
                break;
            case 3:
                id = 7;
                Intent intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("link", "file:////android_asset/private.html");
                startActivity(intent);
                break;
            case 4:
                id = 6;
                startActivity(new Intent(getActivity(), InfoActivity.class));
                break;
            case 5:
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 3003);
                id = -1;
                break;
                // 分享
            case 6:
                id = 4;
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
                // 学校
            case 7:
                id = 5;
                startActivity(new Intent(getContext(), SchoolActivity.class));
                break;
            default:
                id = -1;
        }
        if (id > 0) {
            AdCodeReporter.reportGroup40000(id);
        }
    }
}
