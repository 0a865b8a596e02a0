/*
 * Holds the order-list reply as fastjson fills it: code, msg and a data object that wraps the
 * rows. The fields are public, so the parser can fill them without setters, and the getters return
 * them unchanged.
 */
package com.prilelio.co_home.itemhome.model;

import java.util.List;

/** Reply of Trade/order_list: a page of the member's orders, each seen from the member's side. */
public class OrderBean {

    /**
     * This is the server's result status; it stays 0 when the reply has none, because an int field
     * defaults to zero.
     */
    public int code;
    public List<String> msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null when the reply has no list, so check it before iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One order row. Ids, amounts and type codes are all kept as the text the reply sends, so
         * values such as price must be parsed before any arithmetic.
         */
        public static class ListBean {

            public String id;
            public String name;
            public String type;
            public String order_num;
            public String payment;
            public String baojia;
            public String xiane;
            public String currency_code;
            public String price;
            public String product_id;
            public String other_id;
            public String favicon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getPayment() {
                return payment;
            }

            public String getBaojia() {
                return baojia;
            }

            public String getXiane() {
                return xiane;
            }

            public String getCurrency_code() {
                return currency_code;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getOther_id() {
                return other_id;
            }

            public String getFavicon() {
                return favicon;
            }
        }
    }
}
