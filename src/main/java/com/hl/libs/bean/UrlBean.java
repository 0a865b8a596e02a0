/*
 * Model for one entry of a picture URL list. Picture_Activity reads only its url.
 */
package com.hl.libs.bean;

/**
 * 数据model
 */

public class UrlBean {

    public int id;
    public String url;
}
