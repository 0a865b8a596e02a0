/*
 * Holds the order-list reply as fastjson fills it: a status code and a data object that wraps one
 * page of rows. The fields are public so the parser can fill them, and the getters return them
 * unchanged.
 */
package com.prilelio.co_home.me.activity;

import java.util.List;

/** Reply of server/purchase: one page of the member's orders, in progress or finished. */
public class MybuySellBean {

    /**
     * It stays 0 when the reply has none, because an int field defaults to zero.
     */
    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null when the reply carries no list, so check it before iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One order; sell_id and name are the other party's. */
        public static class ListBean {

            /**
             * price and coin_num arrive as text, so parse them before any arithmetic, for example
             * a total from price times coin_num.
             */
            public String id, sell_id, name, pay, price, currency_code, coin_num, coin_type, create_time, status;

            public String getId() {
                return id;
            }

            public String getSell_id() {
                return sell_id;
            }

            public String getName() {
                return name;
            }

            public String getPay() {
                return pay;
            }

            public String getPrice() {
                return price;
            }

            public String getCurrency_code() {
                return currency_code;
            }

            public String getCoin_num() {
                return coin_num;
            }

            public String getCoin_type() {
                return coin_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
