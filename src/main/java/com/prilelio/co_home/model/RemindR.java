/*
 * Holds the reply that carries an advert's notice: code, msg and data, whose list field is one
 * String, the notice text, not a collection.
 */
package com.prilelio.co_home.model;

import java.util.List;

/** Reply of Other/remind: the notice shown on an advert (data.list). */
public class RemindR {

    public int code;
    public List<String> msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public List<String> getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String list;

        public String getList() {
            return list;
        }
    }
}
