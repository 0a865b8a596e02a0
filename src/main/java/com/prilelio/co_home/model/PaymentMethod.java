/*
 * Holds the reply that lists a member's payment details: code, msg and data, where data.list is a
 * single ListBean, not an array. ListBean keeps three groups of fields, union_*, alipay_* and
 * wx_*, each group with its own *_switch. Every field is public and also has a getter, so callers
 * may read either.
 */
package com.prilelio.co_home.model;

import java.util.List;

/** Reply of Server/all_payinfo: one record with the member's bank card, Alipay and WeChat and their switches. */
public class PaymentMethod {

    /**
     * code, msg and data are filled independently; nothing in this class links data to the value
     * of code.
     */
    public int code;
    public List<String> msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public List<String> getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One record, not a list, despite its name; it stays null when nothing sets it.
         */
        public ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {

            public String union_name;
            public String union_bank;
            public String union_sub;
            public String union_account;
            /**
             * The switches are Strings like every other field here, so callers compare them as
             * text, not as numbers or booleans.
             */
            public String union_switch;
            public String alipay_name;
            public String alipay_account;
            public String alipay_pic;
            public String alipay_switch;
            public String wx_name;
            public String wx_account;
            public String wx_pic;
            public String wx_switch;

            public String getUnion_name() {
                return union_name;
            }

            public String getUnion_bank() {
                return union_bank;
            }

            public String getUnion_sub() {
                return union_sub;
            }

            public String getUnion_account() {
                return union_account;
            }

            public String getUnion_switch() {
                return union_switch;
            }

            public String getAlipay_name() {
                return alipay_name;
            }

            public String getAlipay_account() {
                return alipay_account;
            }

            public String getAlipay_pic() {
                return alipay_pic;
            }

            public String getAlipay_switch() {
                return alipay_switch;
            }

            public String getWx_name() {
                return wx_name;
            }

            public String getWx_account() {
                return wx_account;
            }

            public String getWx_pic() {
                return wx_pic;
            }

            public String getWx_switch() {
                return wx_switch;
            }
        }
    }
}
