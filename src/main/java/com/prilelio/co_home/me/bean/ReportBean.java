/*
 * Holds the fields of a report: the member id, the report text, a file flag, the order number and
 * a mail address. The constructor sets all of them, and they are public fields.
 */
package com.prilelio.co_home.me.bean;

import com.prilelio.co_home.model.CoBaseBean;

public class ReportBean extends CoBaseBean {

    public String member_id;
    public String content;//	String	是	举报内容
    public String file;//	String	是	1是 2否
    public String order_id;//	String	是	订单号
    public String mail;
     public ReportBean(String member_id, String content, String file, String order_id, String mail) {
         this.member_id = member_id;         this.content = content;
         this.file = file;
         this.order_id = order_id;
         this.mail = mail;
    }
}
