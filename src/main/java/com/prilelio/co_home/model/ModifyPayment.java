package com.prilelio.co_home.model;

import com.prilelio.co_home.me.bean.login_register.Login;

/** Reply of Server/pay_switch: code and msg ([zh, en]). */
public class ModifyPayment extends Login {
}
