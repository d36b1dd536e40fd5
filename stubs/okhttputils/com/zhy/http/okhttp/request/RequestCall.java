// Stand-in for okhttputils' RequestCall: sends the form POST asynchronously with okhttp3 and
// reports to the callback on the main thread. The system property stub.server, when set,
// replaces the scheme, host and port of the url.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final String mUrl;
    private final Object mTag;
    private final Map<String, String> mParams;

    public RequestCall(String url, Object tag, Map<String, String> params) {
        mUrl = url;
        mTag = tag;
        mParams = params;
    }

    public static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("stub.server");
        if (server == null) return httpUrl;
        HttpUrl base = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    public void execute(final StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        final Request request = new Request.Builder().url(target(mUrl)).tag(mTag).post(form.build()).build();
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                // The callback always gets id 0 in this stub, since its builder takes no id;
                // okhttputils passes the id set on the request builder, which is 0 unless set.
                callback.onBefore(request, 0);
            }
        });
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                            callback.onAfter(0);
                        }
                    });
                } catch (IOException e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call call, final Exception e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                        callback.onAfter(0);
                    }
                });
            }
        });
    }
}
