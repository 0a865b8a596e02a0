/*
 * Request that fetches real-name verification data for one member, identified only by member id.
 */
package com.prilelio.co_home.model;

/*实名认证 获取认证信息*/

public class AutrenticationDateR extends CoBaseBean {

    public String member_id;


    public AutrenticationDateR(String member_id) {

        this.member_id = member_id;

    }
}
