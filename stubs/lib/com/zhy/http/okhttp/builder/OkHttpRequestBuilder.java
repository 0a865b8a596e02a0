// Stand-in for com.zhy okhttputils' OkHttpRequestBuilder: url and headers shared by the builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /**
     * Unlike okhttputils, these builders have no tag() or id(); callbacks always get id 0.
     */
    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The okhttp3 request described so far (built when the call is executed). */
    public abstract Request request();

    protected Request.Builder start() {
        Request.Builder b = new Request.Builder().url(url);
        for (Map.Entry<String, String> h : headers.entrySet()) b.addHeader(h.getKey(), h.getValue());
        return b;
    }
}
