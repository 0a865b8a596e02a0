package com.prilelio.co_home.me.bean.login_register;

import java.util.List;

/** A reply that carries only code and msg ([zh, en]). */
public class Login {

    private int code;
    private List<String> msg;

    public int getCode() {
        return code;
    }

    public List<String> getMsg() {
        return msg;
    }
}
