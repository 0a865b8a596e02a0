/*
 * Keeps one JSON text and a target class, and parses it with fastjson as a single object or as an
 * array. Any parse exception becomes null, so callers check for null instead of catching.
 */
package com.hl.libs.http;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Parses a JSON reply into a bean (getBean) or a list of beans (getBeanList); null when the text
 * can't be parsed.
 */
public class HttpJsonBean<T> {

    private final String json;
    private final Class<T> clazz;

    public HttpJsonBean(String json, Class<T> clazz) {
        this.json = json;
        this.clazz = clazz;
    }

    public T getBean() {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public List<T> getBeanList() {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
