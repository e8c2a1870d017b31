/*
 * Parses a JSON envelope with error, msg, result and data fields into a ConvertBean and hands it
 * to onConvertSuccess; every other outcome goes to onFailure with a code. The checks run in order
 * (empty body, nonzero error, empty data, then bean parsing), and the first one that fails ends
 * the call. onRawData receives the data string before it is parsed.
 */
package com.norsalix.tiansehaiyang.by.number.core.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalix.tiansehaiyang.by.number.core.bean.convert.ConvertBean;
import com.norsalix.tiansehaiyang.by.number.core.http.JsonCallback;

public class ConvertCallback extends JsonCallback<ConvertBean> {
    @Override
    public void onResponse(String response, int id) {
        // Passes the raw body to onSuccess first, which does nothing in this class.
        super.onResponse(response, id);
        try {
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(1, new Exception("response data is null"));
                return;
            }
            JSONObject jsonObject = JSON.parseObject(response);
            // A missing result field reads as 0, so only an explicit 1 marks the bean as having a
            // coupon.
            int coupon = jsonObject.getIntValue("result"); // 是否有优惠券：0：没有，1：有
            int error = jsonObject.getIntValue("error");
            String errorMsg = jsonObject.getString("msg");
            String data = jsonObject.getString("data");
            if (error != 0) {
                onFailure(error, new Exception(errorMsg));
                return;
            }
            if (TextUtils.isEmpty(data) || data.equals("null")) {
                onFailure(1, new Exception("data is null"));
                return;
            }
            onRawData(data);
            ConvertBean convertBean = JSON.parseObject(data, ConvertBean.class);
            if (null != convertBean) {
                convertBean.setHascoupon(coupon == 1);
                onConvertSuccess(convertBean);
            } else {
                onFailure(1, new Exception("bean is null"));
            }
        } catch (Exception e) {
            // Malformed JSON ends here with code 0.
            onFailure(0, e);
        }
    }

    /**
     * Throws unless a subclass overrides it, so callers have to supply this.
     */
    public void onConvertSuccess(ConvertBean data) {
        throw new NullPointerException();
    }

    @Override
    public void onSuccess(String data) {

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
