/*
 * Holds the wallet reply for one coin: code, msg and a single DataBean with the balances, the
 * receive address and its QR image field.
 */
package com.prilelio.co_home.wallet.fragment;

import java.util.List;

/** Reply of Wallet/index: the balances of one coin, its receive address and the address's QR image. */
public class WalletInforBean {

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
        /** total, coin (available) and coind (frozen): decimal strings. */
        public String total, coin, coind, coinaddress, qrcode;

        public String getTotal() {
            return total;
        }

        public String getCoin() {
            return coin;
        }

        public String getCoind() {
            return coind;
        }

        public String getCoinaddress() {
            return coinaddress;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
