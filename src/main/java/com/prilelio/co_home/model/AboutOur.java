/*
 * Holds the reply as a status code and a data object with a single email string.
 */
package com.prilelio.co_home.model;

/** Reply of Other/serviceEmail: the service email address. */
public class AboutOur {

    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String email;

        public String getEmail() {
            return email;
        }
    }
}
