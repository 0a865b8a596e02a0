/*
 * Carries one coin conversion record as three text fields, before_coin, after_coin and addtime;
 * only the nested DataBean holds data, the outer class has none.
 */
package com.prilelio.co_home.model;

/** A coin conversion record, as CoinConversionAdapter shows it. */
public class CoinConversionListL {

    public static class DataBean {

        public String before_coin, after_coin, addtime;

        public String getBefore_coin() {
            return before_coin;
        }

        public String getAfter_coin() {
            return after_coin;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
