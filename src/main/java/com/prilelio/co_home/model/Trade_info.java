/*
 * Holds the reply describing one advert and the member behind it, with code, msg and a single
 * DataBean. The advert's limits min_num and max_num are doubles here, while price and the
 * advertiser's counts and rate stay text.
 */
package com.prilelio.co_home.model;

import java.util.List;

/** Reply of Trade/trade_info: one advert and its advertiser. */
public class Trade_info {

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

        public String favicon;
        /**
         * Unlike Trade_list, where the same limits are Strings, these are numbers and read as 0.0
         * when nothing sets them.
         */
        public double min_num;
        public double max_num;
        public String currency_code;
        public String nickname;
        public String payment;
        /**
         * price and the counts are Strings, so any arithmetic on them needs parsing first;
         * favorable_rate is passed through as text.
         */
        public String price;
        public String transaction_count;
        public String trust_count;
        public String favorable_rate;
        /**
         * coin_type2 and coin_type are separate fields; neither is derived from the other here.
         */
        public String coin_type2;
        public String member_id;
        public String coin_type;

        public String getFavicon() {
            return favicon;
        }

        public double getMin_num() {
            return min_num;
        }

        public double getMax_num() {
            return max_num;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPayment() {
            return payment;
        }

        public String getPrice() {
            return price;
        }

        public String getTransaction_count() {
            return transaction_count;
        }

        public String getTrust_count() {
            return trust_count;
        }

        public String getFavorable_rate() {
            return favorable_rate;
        }

        public String getCoin_type2() {
            return coin_type2;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getCoin_type() {
            return coin_type;
        }
    }
}
