/*
 * Shows the app's share screen with three buttons. Back closes it. The friend button sends a
 * plain-text download message through the system chooser. The save button opens a SaveImageDialog,
 * and its confirm click writes the bundled poster image into the device gallery. No state is kept
 * between clicks; each action builds what it needs when it is pressed.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.dialog.SaveImageDialog;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.DialogListener;

/**
 * 软件分享: the app's poster, shared as a download text to a chosen app or saved to the gallery.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.share_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_friend).setOnClickListener(v -> shareApp());
        findViewById(R.id.share_save).setOnClickListener(v -> showSaveDialog());
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.my_app_name) + "：领券购物更省钱，快来下载 market://details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    private void showSaveDialog() {
        SaveImageDialog dialog = new SaveImageDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the decode and the insert run, so it closes even
                // when saving fails.
                dialog.dismiss();
                Bitmap poster = BitmapFactory.decodeResource(getResources(), R.mipmap.share_poster);
                // insertImage returns the new image's content URI as a string, or null when the
                // insert fails, and that null is the only failure signal the toast checks. The
                // title is the app name and the description is empty.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), poster, getString(R.string.my_app_name), "");
                AppUtils.showToast(uri != null ? "图片已保存到相册" : "保存失败");
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }
}
