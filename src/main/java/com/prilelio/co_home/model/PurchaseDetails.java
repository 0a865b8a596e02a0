/*
 * Holds the reply describing one order: code, msg and a single DataBean with the order's fields.
 * Only data has a getter at the outer level, so code and msg are read as public fields. Nearly
 * every order value is text, including price, coin_num and product_price; just payment_id and
 * order_type are ints.
 */
package com.prilelio.co_home.model;

import java.util.List;

/** Reply of server/purchase_details: one order as the asking member sees it. */
public class PurchaseDetails {

    public int code;
    public List<String> msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * These Strings are kept as sent; no parsing, trimming or formatting happens here, so
         * numeric text must be parsed by whoever uses it.
         */
        public String create_time;
        public String order_num;
        public String price;
        public String currency_code;
        public String coin_num;
        public String coin_type;
        public String product_price;
        public String sell_name;
        public String pay_type;
        public String buy_name;
        public String message;
        public String payment;
        public String free;
        /**
         * The two ints default to 0 when nothing sets them, which reads the same as a 0 that was
         * sent.
         */
        public int payment_id;
        public int order_type;

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_num() {
            return order_num;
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

        public String getProduct_price() {
            return product_price;
        }

        public String getSell_name() {
            return sell_name;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getBuy_name() {
            return buy_name;
        }

        public String getMessage() {
            return message;
        }

        public String getPayment() {
            return payment;
        }

        public String getFree() {
            return free;
        }

        public int getPayment_id() {
            return payment_id;
        }

        public int getOrder_type() {
            return order_type;
        }
    }
}
