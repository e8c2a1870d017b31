/*
 * Handles bodies shaped as a ResultBean. Code 1 sends the data to onSuccess, and any other code
 * sends onFailure with that code and a message. It reads the body whatever the HTTP status.
 * Transport errors go to onFailure as well, and timeouts and unresolved hosts are then also
 * reported through onTimeout. All hooks do nothing until overridden.
 */
package com.norsalix.tiansehaiyang.by.number.core.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.norsalix.tiansehaiyang.by.number.core.bean.ResultBean;
import com.norsalix.tiansehaiyang.by.number.core.http.Listener;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ResponseCallback extends Callback<String> implements Listener {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // There is no status check, so the body of an error response is parsed like any other.
        return response.body().string();
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // onRawData sees the body before any check, even when it is empty.
            onRawData(response);
            if (!TextUtils.isEmpty(response) && !response.equals("null")) {
                // InitStringFieldAsEmpty makes missing string fields empty instead of null.
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class, Feature.InitStringFieldAsEmpty);
                if (resultBean != null) {
                    int code = resultBean.getCode();
                    if (code == 1) {
                        onSuccess(resultBean.getData());
                    } else {
                        // Uses message and falls back to msg when message is empty.
                        String message = resultBean.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = resultBean.getMsg();
                        }
                        onFailure(code, new Exception(message));
                    }
                    return;
                }
            }
            // Reached for an empty body, the text null, or a null parse result, each with code -1.
            onFailure(-1, new Exception("response is null."));
        } catch (Exception e) {
            onFailure(-1, e);
            e.printStackTrace();
        }
    }

    public void onSuccess(String data) {
    }

    public void onFailure(int code, Exception e) {
    }

    public void onRawData(String raw) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // onFailure always runs first, and onTimeout may follow for the same error; a message
        // containing timeout, for example, triggers both.
        onFailure(id, e);
        // 超时或域名无法解析
        String message = e != null ? e.getMessage() : null;
        // A SocketTimeoutException counts whatever its wording; otherwise the message text decides.
        if (e instanceof java.net.SocketTimeoutException || message != null
                && ((message.contains("java.net.SocketTimeoutException") || message.contains("timeout"))
                || (message.contains("Unable to resolve host") && message.contains("No address associated with hostname")))) {
            onTimeout();
        }
    }

    public void onTimeout() {
    }


}
