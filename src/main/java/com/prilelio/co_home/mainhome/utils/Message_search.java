/*
 * Carries one string given to the constructor, readable through getMsg or the public field.
 */
package com.prilelio.co_home.mainhome.utils;

public class Message_search {

    public String mMsg ;

    public Message_search(String message) {
        mMsg = message;
    }

    public String getMsg() {
        return mMsg;
    }
}
