package com.norsalix.tiansehaiyang.by.number.core.api.convert;

import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ConvertCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.SearchCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.SearchResultCallback;
import com.zhy.http.okhttp.callback.Callback;

/**
 * The coupon platform: link conversion, goods detail, search and material lists. sid is the
 * Taobao item id.
 */
public class ConvertApi {

    public static void convert(String sid, ConvertCallback callback) {
        ApiClient.get("/open/convert", callback, "id", sid);
    }

    /**
     * Parses pasted text or a link: a smart result for one goods, or a search list.
     */
    public static void convert(String content, boolean isPlatformLink, SearchCallback callback) {
        ApiClient.get("/open/parse", callback, "content", content, "platform", isPlatformLink ? 1 : 0);
    }

    public static void fetchDetail(String sid, Callback callback) {
        ApiClient.get("/open/detail", callback, "id", sid);
    }

    /**
     * sort: 40 general, 20/21 price high/low first, 10/11 sales high/low first.
     */
    public static void searchWare(String keyword, int page, int pageSize, int sort, boolean couponOnly, SearchResultCallback callback) {
        ApiClient.get("/open/search", callback, "q", keyword, "page", page, "size", pageSize, "sort", sort,
                "has_coupon", couponOnly ? 1 : 0);
    }

    public static void getMaterialList(int page, int pageSize, String materialId, ResponseCallback callback) {
        ApiClient.get("/open/material", callback, "material_id", materialId, "page", page, "size", pageSize);
    }
}
