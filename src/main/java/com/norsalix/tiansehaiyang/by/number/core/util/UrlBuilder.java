package com.norsalix.tiansehaiyang.by.number.core.util;

import android.content.Context;
import android.net.Uri;

import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.UserBean;

/**
 * Addresses of the app's web pages, on the same server as the backend.
 */
public class UrlBuilder {

    /**
     * The free-draw page, with the signed-in user's pid and token when there is one.
     */
    public static String buildUserUrl(Context context, UserBean user) {
        Uri.Builder builder = Uri.parse(ApiClient.getBaseUrl() + "/h5/mfc.html").buildUpon();
        if (user != null) {
            builder.appendQueryParameter("pid", user.getPid()).appendQueryParameter("utoken", user.getUtoken());
        }
        return builder.build().toString();
    }

    /**
     * The category page; its items call base.openCategoryItem(mid, mname).
     */
    public static String getCategoryUrl() {
        return ApiClient.getBaseUrl() + "/h5/category.html";
    }

    /**
     * The flash-sale page.
     */
    public static String getUrl() {
        return ApiClient.getBaseUrl() + "/h5/miaosha.html";
    }
}
