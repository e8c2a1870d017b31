/*
 * Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp): runs one request on OkHttp's
 * dispatcher and hands the result to the Callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public void execute(Callback callback) {
        final Callback cb = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        // onBefore is posted to the main thread here, while okhttputils calls it directly, on the
        // thread that calls execute, before the call is enqueued.
        main.post(() -> cb.onBefore(request, id));
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(cb, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailure(cb, call, new IOException("Canceled!"));
                    } else if (!cb.validateReponse(response, id)) {
                        sendFailure(cb, call, new IOException("request failed , reponse's code is : " + response.code()));
                    } else {
                        Object result = cb.parseNetworkResponse(response, id);
                        main.post(() -> {
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        });
                    }
                } catch (Exception e) {
                    sendFailure(cb, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFailure(Callback cb, Call call, Exception e) {
        main.post(() -> {
            cb.onError(call, e, id);
            cb.onAfter(id);
        });
    }
}
