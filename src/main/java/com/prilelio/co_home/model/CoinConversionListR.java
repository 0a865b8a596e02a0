/*
 * Request for one page of a member's conversion records; page and page_size travel as strings.
 */
package com.prilelio.co_home.model;

public class CoinConversionListR extends CoBaseBean {
    public String member_id;
    public String page;
    public String page_size;

    public CoinConversionListR(String member_id, String page, String page_size) {

        this.member_id = member_id;
        this.page = page;
        this.page_size = page_size;
    }
}
