package com.prilelio.co_home.model;

import java.util.List;

/** Reply of Server/member_payinfo: code and msg ([zh, en]). */
public class AddAlipay {

    public int code;
    public List<String> msg;

    public int getCode() {
        return code;
    }

    public List<String> getMsg() {
        return msg;
    }
}
