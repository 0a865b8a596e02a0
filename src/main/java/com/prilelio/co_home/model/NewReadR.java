/*
 * Request for one page of news for a member, with page and page_size sent as strings.
 */
package com.prilelio.co_home.model;

/*首页新闻*/

public class NewReadR extends CoBaseBean {
    public String member_id;/*会员id*/
    public String page;
    public String page_size;

    public NewReadR(String member_id, String page, String page_size) {

        this.member_id = member_id;
        this.page = page;
        this.page_size = page_size;
    }
}
