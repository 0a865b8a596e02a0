/*
 * Holds the reply as a status code, a message list and data, where data is a plain string id of
 * what was created.
 */
package com.prilelio.co_home.model;

import java.util.List;

/** Reply of Trade/add_order and Trade/add_chat_order: data is the id of what was created. */
public class AddOrder {

    public int code;
    public List<String> msg;
    public String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
