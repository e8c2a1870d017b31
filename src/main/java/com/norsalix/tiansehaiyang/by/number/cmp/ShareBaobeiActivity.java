/*
 * Builds a goods poster screen from a WareBean passed as JSON. On a button press it renders the
 * poster view to a bitmap, saves it to the gallery and, for channels 0 and 1, sends it to one
 * messaging app. initSizes reads the channel and the bean and prepares the share text before
 * initViews fills the views, so initViews relies on ware already being set. The channel indexes
 * three parallel arrays: ACTIONS labels the button, while PACKAGES and APPS are read only for
 * channels 0 and 1, because channel 2 returns before reaching them.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;

/**
 * 商品海报：商品图、标题、券后价和淘口令。"channel" 0 分享给微信好友，1 分享给QQ好友，2 保存图片；
 * "bean" 是已转链的 WareBean（JSON）。
 */
public class ShareBaobeiActivity extends BaseActivity {

    /**
     * Indexed by channel, so the channel extra must be 0, 1 or 2; PACKAGES and APPS only cover 0
     * and 1.
     */
    private static final String[] ACTIONS = {"分享给微信好友", "分享给QQ好友", "保存图片"};
    private static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mobileqq"};
    private static final String[] APPS = {"微信", "QQ"};

    private int channel;
    private WareBean ware;
    private View poster;
    private String shareText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_baobei;
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        // A missing extra defaults to 2, the save-only action.
        channel = getIntent().getIntExtra("channel", 2);
        ware = JSON.parseObject(getIntent().getStringExtra("bean"), WareBean.class);
        // Prefers crslink; when it is null or empty, crllink is used instead.
        String link = TextUtils.isEmpty(ware.getCrslink()) ? ware.getCrllink() : ware.getCrslink();
        shareText = ware.getSname() + "\n复制这条消息" + ware.getCrtoken() + "，打开手机淘宝即可领券购买\n" + link;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.share_bb_back).setOnClickListener(v -> finish());
        poster = findViewById(R.id.share_bb_poster);
        ImageView image = findViewById(R.id.share_bb_img);
        // The image is a square three fifths of the screen width; on a 1080 px wide screen that is
        // 648 by 648 px.
        image.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 3 / 5, screenWidth * 3 / 5));
        GlideLoader.loadImage(this, ware.getSicon(), image);
        ((TextView) findViewById(R.id.share_bb_title)).setText(ware.getSname());
        ((TextView) findViewById(R.id.share_bb_price)).setText("券后价￥"
                + PriceUtils.format(PriceUtils.subtract(ware.getSprice(), ware.getCoupon())));
        ((TextView) findViewById(R.id.share_bb_token)).setText(ware.getCrtoken());
        TextView button = findViewById(R.id.share_bb_btn);
        button.setText(ACTIONS[channel]);
        button.setOnClickListener(v -> share());
    }

    /**
     * Draws the poster into the gallery, then hands it with the text to the chosen app.
     */
    private void share() {
        // The poster must already be laid out, because the bitmap takes the view's current width
        // and height and draw copies what the view shows at that moment.
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        // The save runs for every channel, since the share intents need the saved image's content
        // URI. The item id becomes the title and its name the description.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, ware.getSid(), ware.getSname());
        if (uri == null) {
            AppUtils.showToast("图片保存失败，请允许存储权限");
            return;
        }
        // Channel 2 ends here, after the save.
        if (channel == 2) {
            AppUtils.showToast("图片已保存到相册");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // setPackage limits the send to that one app, so when it is not installed startActivity
        // throws ActivityNotFoundException, which is caught below to tell the user.
        intent.setPackage(PACKAGES[channel]);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast("未安装" + APPS[channel]);
        }
    }
}
