/*
 * Checks whether the device has a connected network, and asks the server for the client's IP and
 * city. The answer to that request is forwarded as raw text, not parsed into the app's usual
 * response type.
 */
package com.norsalix.tiansehaiyang.by.number.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class NetworkUtils {

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, or no active network, both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Looks up this client's IP and city ({"cip","cid","cname"}). The answer is no envelope, so the
     * body goes to onRawData alone, and a failure to onFailure.
     */
    public static void fetchClientInfo(ResponseCallback callback) {
        ApiClient.get("/open/ip", new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // The whole body is read as one string; nothing is parsed here.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request reaches the caller as -1 together with the exception.
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The caller parses the cip, cid and cname fields itself.
                callback.onRawData(response);
            }
        });
    }
}
