/*
 * Holds the advert-list reply as fastjson fills it: a status code and a data object that wraps the
 * rows. The fields are public so the parser can fill them, and the getters return them unchanged.
 */
package com.prilelio.co_home.me.activity;

import java.util.List;

/** Reply of server/products: one page of the member's adverts, listed or taken down. */
public class MybuyBean {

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
         * This is null when the reply carries no list.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Every value, including prices, limits and status codes, is kept as text. Parse
             * numbers before comparing them, because as text "9" sorts after "10".
             */
            public String id, product_price, currency_code, pay, min_num, max_num, create_time, type, status, coin_type;

            public String getId() {
                return id;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getCurrency_code() {
                return currency_code;
            }

            public String getPay() {
                return pay;
            }

            public String getMin_num() {
                return min_num;
            }

            public String getMax_num() {
                return max_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getCoin_type() {
                return coin_type;
            }
        }
    }
}
