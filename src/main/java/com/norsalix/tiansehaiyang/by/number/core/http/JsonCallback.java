/*
 * Adapts the OkHttp callback library to a string body. A 2xx response is read as text and handed
 * to onSuccess. Any other status throws, which the library then reports through onError, and
 * onError becomes onFailure with the request id as the code.
 */
package com.norsalix.tiansehaiyang.by.number.core.http;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JsonCallback<T> extends Callback<String> implements ResponseHandler<T> {
    public abstract void onFailure(int errorCode, Exception e);

    @Override
    public void onResponse(String response, int id) {
        onSuccess(response);
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        // Returning true lets every status reach parseNetworkResponse, which decides by status
        // code.
        return true;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The error code given to onFailure is the request id, not an HTTP status.
        onFailure(id, e);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        if (response.code() >= 200 && response.code() < 300) {
            return response.body().string();
        }

        // For example, a 404 gives a message that starts with code=404.
        throw new Exception("code=" + response.code() + ",response=" + response.body().toString());
    }
}
