/*
 * Carries two strings stored in argument order by the constructor, read through getMsg and
 * getmMsg1 or the public fields.
 */
package com.prilelio.co_home.mainhome.utils;

public class MessageWallet1 {

    public String mMsg ;
    public String mMsg1 ;

    public MessageWallet1(String message,String message1) {
        mMsg = message;
        mMsg1 = message1;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getmMsg1() {
        return mMsg1;
    }
}
