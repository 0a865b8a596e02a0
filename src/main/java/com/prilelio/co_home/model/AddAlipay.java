package com.prilelio.co_home.model;

import com.prilelio.co_home.me.bean.login_register.Login;

/** Reply of Server/member_payinfo: code and msg ([zh, en]). */
public class AddAlipay extends Login {
}
