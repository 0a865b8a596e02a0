/*
 * Request for a member's profile, identified only by member id.
 */
package com.prilelio.co_home.model;

/*获取用户信息*/

public class MemberInfoR extends CoBaseBean {
    public String member_id;

    public MemberInfoR(String member_id) {
        this.member_id = member_id;
    }
}
