package com.norsalix.tiansehaiyang.by.number.core.util;

import android.text.TextUtils;

/**
 * Image CDN helpers.
 */
public class ImageUrlUtils {

    /**
     * The size x size variant of a Taobao CDN jpg or png, e.g. a.jpg gives a.jpg_500x500.jpg;
     * other urls are returned as they are.
     */
    public static String getSizedUrl(String url, int size) {
        if (TextUtils.isEmpty(url) || !url.contains("alicdn.com") || !(url.endsWith(".jpg") || url.endsWith(".png"))) {
            return url;
        }
        return url + "_" + size + "x" + size + ".jpg";
    }
}
