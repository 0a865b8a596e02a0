/*
 * A base reply type with only a status code and a message list; AddAlipay extends it to reuse
 * these fields.
 */
package com.prilelio.co_home.me.bean.login_register;

import java.util.List;

/** A reply that carries only code and msg ([zh, en]); public fields, as fastjson (HttpJsonBean) fills it too. */
public class Login {

    public int code;
    public List<String> msg;

    public int getCode() {
        return code;
    }

    public List<String> getMsg() {
        return msg;
    }
}
