/*
 * Carries one string given to the constructor, readable through getMsg or the field.
 */
package com.prilelio.co_home.mainhome.utils;

public class NewsMessage {

    public String mMsg ;

    public NewsMessage(String message) {
        mMsg = message;
    }

    public String getMsg() {
        return mMsg;
    }
}
