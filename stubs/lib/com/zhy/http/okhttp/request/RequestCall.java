// Stand-in for com.zhy okhttputils' RequestCall: runs the built request on okhttp3's dispatcher and delivers the
// body (2xx replies) or the failure to the callback on the Android main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;
    private Call call;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.request());
        } catch (final RuntimeException e) {
            main.post(() -> callback.onError(null, e, 0));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                main.post(() -> callback.onError(c, e, 0));
            }

            @Override
            public void onResponse(final Call c, Response response) {
                // okhttputils reports a call already cancelled by the time its reply arrives as an
                // error, but here that reply still reaches onResponse.
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    main.post(() -> callback.onResponse(body, 0));
                } catch (final IOException e) {
                    main.post(() -> callback.onError(c, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
