/*
 * Parses a search response whose search_type field chooses between two shapes. Type 2 carries a
 * total in result and an object in data, parsed into a SmartSearchBean for onSmartResult. Any
 * other type carries total_results and a result_list array, parsed into SearchBean items for
 * onSearchResult. onTotal and onRawData fire before parsing, so they run even when parsing then
 * fails. Every hook does nothing by default.
 */
package com.norsalix.tiansehaiyang.by.number.core.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalix.tiansehaiyang.by.number.core.bean.SearchBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.SmartSearchBean;
import com.norsalix.tiansehaiyang.by.number.core.http.JsonCallback;

import java.util.List;

public class SearchCallback extends JsonCallback<SmartSearchBean> {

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
            // A missing search_type reads as 0, so it takes the list branch.
            int searchType = jsonObject.getIntValue("search_type"); // 1:标准API+$ 2：智能搜索+$
            if (searchType == 2) {
                int total = jsonObject.getIntValue("result");
                onTotal(total);
                String data = jsonObject.getString("data");
                onRawData(data);
                // A null bean goes to onFailure with code 1, after onTotal and onRawData have
                // already run.
                SmartSearchBean smartBean = JSON.parseObject(data, SmartSearchBean.class);
                if (null != smartBean) {
                    onSmartResult(smartBean);
                } else {
                    onFailure(1, new Exception("bean is null"));
                }
            } else {
                int total = jsonObject.getIntValue("total_results");
                onTotal(total);
                final String result = jsonObject.getString("result_list");
                onRawData(result);
                List<SearchBean> searchBeanList = JSON.parseArray(result, SearchBean.class);
                // An empty array counts as a failure. For example, result_list [] gives onFailure
                // with code 1, even though onTotal has already reported a total.
                if (null != searchBeanList && searchBeanList.size() > 0) {
                    onSearchResult(searchBeanList);
                } else {
                    onFailure(1, new Exception("data is null"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors are printed and then passed on with code 0.
            onFailure(0, e);
        }
    }

    @Override
    public void onSuccess(String data) {

    }

    public void onSmartResult(SmartSearchBean data) {
    }

    public void onTotal(int total) {

    }

    public void onSearchResult(List<SearchBean> data) {
    }

    @Override
    public void onFailure(int errorCode, Exception e) {

    }

    public void onRawData(String raw) {

    }
}
