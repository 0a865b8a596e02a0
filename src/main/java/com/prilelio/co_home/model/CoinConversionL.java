/*
 * Holds a conversion result: a numeric code, a data block and a list of message strings, with
 * plain getters and setters for each. It has the same code-plus-msg shape that
 * ResetMoneyPassActivity reads from Login, where a stored setting chooses the message index. The
 * nested data block keeps both coin names as strings and every amount as a double.
 */
package com.prilelio.co_home.model;

import java.util.List;

public class CoinConversionL {

    private int code;
    private DataBean data;
    private List<String> msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getMsg() {
        return msg;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The amounts here are doubles, so a decimal like 0.1 is held as the nearest binary value, and
     * sums can show small errors: 0.1 plus 0.2 gives 0.30000000000000004.
     */
    public static class DataBean {

        private String before_coin;
        private String after_coin;
        private double can_exchange;
        private double balance;
        private double before_coin_usd;
        private double after_coin_usd;
        private double fee;

        public String getBefore_coin() {
            return before_coin;
        }

        public void setBefore_coin(String before_coin) {
            this.before_coin = before_coin;
        }

        public String getAfter_coin() {
            return after_coin;
        }

        public void setAfter_coin(String after_coin) {
            this.after_coin = after_coin;
        }

        public double getCan_exchange() {
            return can_exchange;
        }

        public void setCan_exchange(double can_exchange) {
            this.can_exchange = can_exchange;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getBefore_coin_usd() {
            return before_coin_usd;
        }

        public void setBefore_coin_usd(double before_coin_usd) {
            this.before_coin_usd = before_coin_usd;
        }

        public double getAfter_coin_usd() {
            return after_coin_usd;
        }

        public void setAfter_coin_usd(double after_coin_usd) {
            this.after_coin_usd = after_coin_usd;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }
    }
}
