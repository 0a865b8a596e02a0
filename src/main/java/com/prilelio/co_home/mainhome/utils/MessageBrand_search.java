/*
 * Carries one string given to the constructor, readable through getMsg or the public field.
 */
package com.prilelio.co_home.mainhome.utils;

public class MessageBrand_search {

    public String mMsg ;

    public MessageBrand_search(String message) {
        mMsg = message;
    }

    public String getMsg() {
        return mMsg;
    }
}
