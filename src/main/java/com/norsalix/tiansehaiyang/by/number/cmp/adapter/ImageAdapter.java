/*
 * Binds image URL strings into rows as wide as the screen, loading each one as a bitmap through
 * Glide and fitting it within its view.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;

import java.util.List;

public class ImageAdapter extends BaseAdapter<String> {
    private int screenWidth = BaseApplication.getScreenWidth();

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, String item) {
        super.convert(helper, item);
        // The width is the screen width read when the adapter was built, and the height wraps the
        // loaded image.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView imageView = helper.getView(R.id.detail_info_image_item_img);
        imageView.setLayoutParams(layoutParams);

        // clone() gives a separate copy, so adding override and fitCenter here leaves the app-wide
        // options from BaseApplication unchanged.
        RequestOptions transform = BaseApplication.getGlideOptions().clone()
                .override(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                .fitCenter();
        // asBitmap decodes each item to a static bitmap, so an animated image shows a single
        // frame.
        Glide.with(getAdapterContext())
                .asBitmap()
                .load(item)
                .apply(transform)
                .into(imageView);
    }
}
