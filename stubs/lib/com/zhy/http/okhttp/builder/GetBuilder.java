// Stand-in for com.zhy okhttputils' GetBuilder: a GET of the url.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public Request request() {
        return start().build();
    }
}
