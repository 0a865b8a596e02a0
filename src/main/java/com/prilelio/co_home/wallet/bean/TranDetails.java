/*
 * Holds a month's transaction reply: code, in and out totals as text, and a list of records with
 * num, coinname, addtime and message.
 */
package com.prilelio.co_home.wallet.bean;

import java.util.List;

/** Reply of Wallet/transaction_details (read with Gson): a month's in and out totals and its records of one type. */
public class TranDetails {

    /**
     * Private with no setters: Gson fills them by reflection, and a missing key leaves null, or 0
     * for code.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String wallet_in, wallet_out;
        /**
         * null when the reply has no list, which differs from an empty one.
         */
        private List<ListBean> list;

        public String getWallet_in() {
            return wallet_in;
        }

        public String getWallet_out() {
            return wallet_out;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String num, coinname, addtime, message;

            public String getNum() {
                return num;
            }

            public String getCoinname() {
                return coinname;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
