/*
 * Request for a page of a member's advertisements with an is_del value, all sent as strings.
 */
package com.prilelio.co_home.model;

/*首页*/

public class MyAdvertiseRR extends CoBaseBean {
    public String is_del;
    public String member_id;
    public String page;

    public MyAdvertiseRR(String is_del, String member_id, String page) {
        this.is_del = is_del;
        this.member_id = member_id;
        this.page = page;
    }
}
