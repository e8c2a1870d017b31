/*
 * Parses an envelope with error, msg and data fields into a DtkDetailBean and hands it to
 * onDetail, sending every rejected case to onFailure. The error field is checked before data is
 * read. All hooks do nothing by default, so an instance that is not subclassed drops every result
 * and failure without notice.
 */
package com.norsalix.tiansehaiyang.by.number.core.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalix.tiansehaiyang.by.number.core.bean.convert.DtkDetailBean;
import com.norsalix.tiansehaiyang.by.number.core.http.JsonCallback;

public class DetailCallback extends JsonCallback<DtkDetailBean> {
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
            // A nonzero error passes the server's own code and msg through to onFailure.
            if (error != 0) {
                onFailure(error, new Exception(errorMsg));
                return;
            }
            String data = jsonObject.getString("data");
            // A missing data field and the text null are both rejected with code 1.
            if (TextUtils.isEmpty(data) || data.equals("null")) {
                onFailure(1, new Exception("data is null"));
                return;
            }
            onRawData(data);
            DtkDetailBean detailBean = JSON.parseObject(data, DtkDetailBean.class);
            if (null != detailBean) {
                onDetail(detailBean);
            } else {
                onFailure(1, new Exception("bean is null"));
            }
        } catch (Exception e) {
            // Malformed JSON ends here with code 0.
            onFailure(0, e);
        }
    }

    @Override
    public void onSuccess(String data) {

    }

    public void onDetail(DtkDetailBean data) {
    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    public void onRawData(String raw) {

    }
}
