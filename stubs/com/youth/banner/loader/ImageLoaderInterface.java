/*
 * Stand-in for youth Banner 1.x's image loader contract (not served by any registry): makes the
 * view of one banner page and shows an image in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context, Object path);
}
