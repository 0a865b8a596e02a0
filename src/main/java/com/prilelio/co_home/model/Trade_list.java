/*
 * Holds one page of adverts from the listing reply: code, msg and data, whose list is an array of
 * ListBean rows. Each row carries the advert's id and type, the advertiser's nickname, counts and
 * rate, the price with its currency_code, the limits and is_login.
 */
package com.prilelio.co_home.model;

import java.util.List;

/** Reply of Trade/trade_list: a page of adverts. */
public class Trade_list {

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
         * null when nothing sets it, as opposed to an empty list; a caller iterating it must tell
         * the two apart.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            public String id;
            public String type;
            public String nickname;
            public String payment;
            public String transaction_count;
            public String favorable_rate;
            public String price;
            public String currency_code;
            /**
             * is_login is the one int in a row; it reads 0 when nothing sets it.
             */
            public int is_login;
            public String favicon;
            /**
             * The limits are Strings here but doubles in Trade_info, so moving a value between the
             * two needs parsing.
             */
            public String min_num;
            public String max_num;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPayment() {
                return payment;
            }

            public String getTransaction_count() {
                return transaction_count;
            }

            public String getFavorable_rate() {
                return favorable_rate;
            }

            public String getPrice() {
                return price;
            }

            public String getCurrency_code() {
                return currency_code;
            }

            public int getIs_login() {
                return is_login;
            }

            public String getFavicon() {
                return favicon;
            }

            public String getMin_num() {
                return min_num;
            }

            public String getMax_num() {
                return max_num;
            }
        }
    }
}
