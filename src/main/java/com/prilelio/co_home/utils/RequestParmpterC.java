/*
 * Builds the request envelope: the builder collects code and cmd, and sign2 computes sign from
 * them.
 */
package com.prilelio.co_home.utils;

import com.prilelio.co_home.http.CoinMartHttp;

/**
 * The request envelope: code, cmd (the encrypted bean) and sign.
 */
public class RequestParmpterC {

    private String code;
    private String cmd;
    private String sign;

    public RequestParmpterC(Builder builder) {
        this.code = builder.code;
        this.cmd = builder.cmd;
        this.sign = builder.sign;
    }

    public static class Builder {

        private String code;
        private String cmd;
        private String sign;

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder cmd(String cmd) {
            this.cmd = cmd;
            return this;
        }

        /**
         * sign2 reads code and cmd as they stand when called, so code(...) and cmd(...) must come
         * first or getSignValue receives null for them.
         */
        public <T> Builder sign2(T t) {
            this.sign = CoinMartHttp.getSignValue(t, this.code, this.cmd);
            return this;
        }
    }
}
