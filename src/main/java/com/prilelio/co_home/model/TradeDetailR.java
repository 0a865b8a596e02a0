/*
 * Wraps a single id String, set by the constructor, on CoBaseBean.
 */
package com.prilelio.co_home.model;

public class TradeDetailR extends CoBaseBean {
    public String id;

    public TradeDetailR(String id) {
        this.id = id;
    }
}
