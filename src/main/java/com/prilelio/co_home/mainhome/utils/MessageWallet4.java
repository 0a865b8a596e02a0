/*
 * Carries one string given to the constructor, readable through getMsg or the public field.
 */
package com.prilelio.co_home.mainhome.utils;

public class MessageWallet4 {

    public String mMsg ;

    public MessageWallet4(String message) {
        mMsg = message;
    }

    public String getMsg() {
        return mMsg;
    }
}
