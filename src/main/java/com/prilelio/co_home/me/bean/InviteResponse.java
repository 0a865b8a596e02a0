/*
 * Holds the invite summary; data holds the count of invited members and the bonus.
 */
package com.prilelio.co_home.me.bean;

/** Reply of member_invite: how many members this one invited and the bonus earned. */
public class InviteResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both values stay strings, so parse them before any arithmetic.
         */
        public String member_num, member_bonus;

        public String getMember_num() {
            return member_num;
        }

        public String getMember_bonus() {
            return member_bonus;
        }
    }
}
