/*
 * Request for a page of advertisements filtered by type and list_type for one member; page is a
 * string like the other fields.
 */
package com.prilelio.co_home.model;

/*广告首页参数*/

public class MyAdvertiseR extends CoBaseBean {
    public String type;
    public String member_id;/*会员id*/
    public String list_type;
    public String page;


    public MyAdvertiseR(String type, String member_id, String list_type, String page) {

        this.type = type;
        this.member_id = member_id;
        this.list_type = list_type;
        this.page = page;
    }
}
