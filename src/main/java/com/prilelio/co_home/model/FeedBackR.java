/*
 * Feedback request carrying member id, message content and WeChat, mobile and mail contact fields,
 * plus the shared client fields from CoBaseBean.
 */
package com.prilelio.co_home.model;

/*意见反馈*/

public class FeedBackR extends CoBaseBean {
    public String member_id;
    public String content;
    public String wechat;
    public String mobile;
    public String mail;

    public FeedBackR(String member_id, String content, String wechat, String mobile, String mail) {
        this.member_id = member_id;
        this.content = content;
        this.wechat = wechat;
        this.mobile = mobile;
        this.mail = mail;
    }
}
