package com.prilelio.co_home.mainhome;

import static com.prilelio.co_home.AppTest.click;
import static com.prilelio.co_home.AppTest.logIn;
import static com.prilelio.co_home.AppTest.type;

import android.app.Dialog;
import android.widget.ListView;

import com.prilelio.co_home.R;

import org.robolectric.shadows.ShadowDialog;

import standin.api.Store;

/** The market's test state: adverts as Trade/release stores them, a logged-in member, the option pickers. */
public final class Market {

    /** A listed advert of the member: type 1 sell, 2 buy; coin 1 BTC, 2 ETH, 3 USDT; paid by Alipay (3). */
    public static Store.Rec advert(Store.Member m, String type, String coin, String currency, String price, String min, String max) {
        Store.Rec a = new Store.Rec();
        a.put("type", type);
        a.put("coin_type", coin);
        a.put("member_id", m.id);
        a.put("currency_code", currency);
        a.put("price", price);
        a.put("min_num", min);
        a.put("max_num", max);
        a.put("payment", "3");
        a.put("shelves", "1");
        a.put("create_time", "2024-01-01 12:00:00");
        return Store.insert("adverts", a);
    }

    /** Logs the member in through the login screen. */
    public static Store.Member login(Store.Member m) throws Exception {
        logIn(m);
        return m;
    }

    /** Picks the option at position in the picker dialog shown last and confirms it. */
    public static void pick(int position) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(android.R.id.list);
        list.performItemClick(null, position, position);
        click(picker.findViewById(R.id.btSubmitPv));
    }
}
