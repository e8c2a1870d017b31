package com.norsalix.tiansehaiyang.by.number.core.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows one banner page: the image at the path's URL, with the app's placeholder.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path.toString()).apply(BaseApplication.getGlideOptions()).into(imageView);
    }
}
