/*
 * Accepts only search_type 1 and turns result_list into SearchBean items for onSearchResult; every
 * other outcome goes to onFailure. It matches the list branch of SearchCallback, except for how
 * the type is checked.
 */
package com.norsalix.tiansehaiyang.by.number.core.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalix.tiansehaiyang.by.number.core.bean.SearchBean;
import com.norsalix.tiansehaiyang.by.number.core.http.JsonCallback;

import java.util.List;

public class SearchResultCallback extends JsonCallback<SearchBean> {
    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try {
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1, new Exception("response data is null"));
                return;
            }
            JSONObject jsonObject = JSON.parseObject(response);
            int error = jsonObject.getIntValue("error");
            String errorMsg = jsonObject.getString("msg");
            if (error != 0) {
                onFailure(error, new Exception(errorMsg));
                return;
            }
            int searchType = jsonObject.getIntValue("search_type");
            // Exactly 1 is required, whereas SearchCallback treats anything other than 2 as a
            // list. A missing field reads as 0 and is rejected here, though the message still says
            // searchType=2.
            if (searchType != 1) {
                onFailure(1, new Exception("searchType=2."));
                return;
            }
            int total = jsonObject.getIntValue("total_results");
            // onTotal fires before the list is parsed, so a total arrives even when the list then
            // fails.
            onTotal(total);
            final String result = jsonObject.getString("result_list");
            onRawData(result);
            List<SearchBean> searchBeanList = JSON.parseArray(result, SearchBean.class);
            if (null != searchBeanList && searchBeanList.size() > 0) {
                onSearchResult(searchBeanList);
            } else {
                onFailure(1, new Exception("data is null"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(0, e);
        }
    }

    @Override
    public void onSuccess(String data) {

    }

    public void onTotal(int total) {

    }

    /**
     * Throws unless a subclass overrides it, so callers have to supply this.
     */
    public void onSearchResult(List<SearchBean> data) {
        throw new NullPointerException();
    }

    /**
     * Throws unless a subclass overrides it.
     */
    @Override
    public void onFailure(int code, Exception e) {
        throw new NullPointerException();
    }

    public void onRawData(String raw) {

    }
}
