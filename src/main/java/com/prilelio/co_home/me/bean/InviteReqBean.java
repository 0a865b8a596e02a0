/*
 * Holds one public member id, set by the constructor, on a CoBaseBean subtype.
 */
package com.prilelio.co_home.me.bean;

import com.prilelio.co_home.model.CoBaseBean;

public class InviteReqBean extends CoBaseBean {

    public String member_id;

    public InviteReqBean(String member_id) {
        this.member_id = member_id;
    }
}
