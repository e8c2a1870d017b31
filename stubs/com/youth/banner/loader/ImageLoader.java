/*
 * Stand-in for youth Banner 1.x's ImageLoader (not served by any registry): banner pages are
 * plain ImageViews.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context, Object path) {
        return new ImageView(context);
    }
}
