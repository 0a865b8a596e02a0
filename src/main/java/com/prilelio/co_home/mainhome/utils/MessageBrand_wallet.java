/*
 * Carries three strings stored in argument order by the constructor, read through getMsg, getmMsg1
 * and getmMsg2; the fields are public and can also be changed directly.
 */
package com.prilelio.co_home.mainhome.utils;

public class MessageBrand_wallet {

    public String mMsg ;
    public String mMsg1 ;
    public String mMsg2 ;

    public MessageBrand_wallet(String message,String message1,String message2) {
        mMsg = message;
        mMsg1 = message1;
        mMsg2 = message2;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getmMsg1() {
        return mMsg1;
    }

    public String getmMsg2() {
        return mMsg2;
    }
}
