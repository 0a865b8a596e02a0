/*
 * Checks the BTC transaction history opened from the wallet tab. history seeds four records over
 * two months and opens the screen. rows counts the received or the sent list. pickMonth selects a
 * month in the month dialog. One test checks the lists and totals and reloads them for the month
 * before. The other picks both months quickly and checks that only the month chosen last is shown.
 */
package com.prilelio.co_home.wallet.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.wallet.WalletAppTest;
import com.prilelio.co_home.wallet.fragment.SendDetailsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.api.Store;

public class TransactionDetailActivityTest extends WalletAppTest {

    /**
     * Type "1" counts as received and "2" as sent, as the totals below show; addtime uses the
     * yyyy-MM-dd HH:mm:ss form.
     */
    private static void record(Store.Member m, String type, String num, Calendar when) {
        Store.Rec t = new Store.Rec();
        t.put("member_id", m.id);
        t.put("coin", "BTC");
        t.put("type", type);
        t.put("num", num);
        t.put("coinname", "BTC");
        t.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(when.getTime()));
        t.put("message", "0");
        Store.insert("transactions", t);
    }

    private static int rows(TransactionDetailActivity a, boolean sent) {
        // Both lists use the id rvMyBuy: the sent one is looked up inside SendDetailsFragment, and
        // the activity-wide lookup finds the received one.
        RecyclerView list = sent
                ? a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SendDetailsFragment)
                        .findFirst().get().getView().findViewById(R.id.rvMyBuy)
                : a.findViewById(R.id.rvMyBuy);
        return list.getAdapter().getItemCount();
    }

    private static void pickMonth(TransactionDetailActivity history, int which) {
        click(history, R.id.tvMonth);
        // Item 0 is the current month and item 1 the month before, matching the records that
        // history seeds.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, which, which);
    }

    /** A member's BTC history (this month 2 and 0.5 received, 1 sent; last month 3 sent) opened from the wallet tab. */
    private TransactionDetailActivity history() throws Exception {
        Store.Member m = member("13800138000", true);
        Calendar now = Calendar.getInstance(), before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        record(m, "1", "2", now);
        record(m, "1", "0.5", now);
        record(m, "2", "1", now);
        record(m, "2", "3", before);
        HomeActivity home = openWallet(m);

        click(home, R.id.tvRight);
        return start(waitForStarted(home));
    }

    @Test
    public void listsAMonthsRecordsWithItsTotalsAndReloadsForAnotherMonth() throws Exception {
        TransactionDetailActivity history = history();
        assertEquals("BTC", text(history, R.id.tvRight));
        waitFor(() -> rows(history, false) == 2 && rows(history, true) == 1);
        // This month received 2 + 0.5 = 2.5 and sent 1.
        assertEquals("2.5", text(history, R.id.tvWalletIn));
        assertEquals("1", text(history, R.id.tvWalletOut));
        RecyclerView received = history.findViewById(R.id.rvMyBuy);
        assertEquals("0.5BTC", ((TextView) received.getChildAt(0).findViewById(R.id.tvWallAmount)).getText().toString());

        pickMonth(history, 1);
        waitFor(() -> rows(history, true) == 1 && text(history, R.id.tvWalletOut).equals("3"));
        // The month before holds only the 3 sent, so the received list is empty, its total shows
        // 0, and the zanwu toast is shown.
        assertEquals(0, rows(history, false));
        assertEquals("0", text(history, R.id.tvWalletIn));
        assertEquals(history.getString(R.string.zanwu), waitForToast());
    }

    @Test
    public void aMonthChosenAgainBeforeTheOtherMonthsRecordsCameListsOnlyItsOwn() throws Exception {
        TransactionDetailActivity history = history();
        waitFor(() -> rows(history, false) == 2 && rows(history, true) == 1);

        synchronized (Store.class) { // the stand-in answers once both months are chosen
            pickMonth(history, 1);
            pickMonth(history, 0);
        }
        repliesArrive();
        // Month 0's two received and one sent records are still listed, so the late reply for
        // month 1 did not replace them.
        assertEquals(2, rows(history, false));
        assertEquals(1, rows(history, true));
        assertEquals("1", text(history, R.id.tvWalletOut));
    }
}
