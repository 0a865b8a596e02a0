/*
 * Holds the four request fields that HaiLuoHttp.sendRequest serializes with Gson as the JSON body.
 * It can be filled directly or through the fluent Builder.
 */
package com.hl.libs.http;

/**
 * 网络请求 参数
 */
public class RequestParmpter {

    private String code;
    private String cmd;
    private String action;
    private String sign;

    public String getCode() {
        return code;
    }

    public String getCmd() {
        return cmd;
    }

    public String getAction() {
        return action;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Copies the builder's values, so later changes to the builder do not affect this instance.
     */
    public RequestParmpter(Builder builder) {
        this.code = builder.code;
        this.cmd = builder.cmd;
        this.action = builder.action;
        this.sign = builder.sign;
    }

    public RequestParmpter(String code, String cmd, String action, String sign) {
        this.code = code;
        this.cmd = cmd;
        this.action = action;
        this.sign = sign;
    }

    public static class Builder {

        private String code;
        private String cmd;
        private String action;
        private String sign;

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder cmd(String cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        /**
         * Computes the signature from the code, cmd and action already in the builder, so it must
         * be called after those setters. A later change to any of them leaves a stale signature.
         */
        public <T> Builder sign2(T t) {
            this.sign = HaiLuoHttp.getSignValue(t, action, this.code, this.cmd);
            return this;
        }


        public RequestParmpter build() {
            return new RequestParmpter(this);
        }
    }
}
