/*
 * Checks the wallet tab, the MessageFragment at tag tab2. Its balances and receive address come
 * from WalletApi credits, and a coin switch or a pull reloads them. Each change reaches the screen
 * by a reply, so the checks wait on tvTotalWall's text first and read the other views afterwards.
 * The second test takes the network down and expects both a pull and a coin switch to toast
 * prompt134 and close the progress dialog.
 */
package com.prilelio.co_home.mainhome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.wallet.WalletAppTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import standin.api.Store;
import standin.api.WalletApi;

public class MessageFragmentTest extends WalletAppTest {

    @Test
    public void balancesFollowTheChosenCoinAndAPullReloadsThem() throws Exception {
        // The credits are stored before the tab opens, so the first reply already carries them.
        Store.Member m = member("13800138000", true);
        WalletApi.credit(m.id, "BTC", "1.5");
        WalletApi.credit(m.id, "ETH", "2");
        HomeActivity home = openWallet(m);
        waitFor(() -> text(home, R.id.tvTotalWall).equals("1.5"));
        assertEquals("1.5", text(home, R.id.tvCanUse));
        // Nothing is frozen, so the usable amount equals the total of 1.5.
        assertEquals("0", text(home, R.id.tvFrozenAssets));
        assertEquals(Store.get("wallets", m.id + ":BTC").s("address"), text(home, R.id.tvCodeLocWall));

        click(wallet(home).findViewById(R.id.fab01Add));
        // fab01Add opens the coin choices in llBitAll, and choosing a coin must hide them again.
        assertEquals(View.VISIBLE, wallet(home).findViewById(R.id.llBitAll).getVisibility());
        click(wallet(home).findViewById(R.id.fab01Add1));
        waitFor(() -> text(home, R.id.tvTotalWall).equals("2"));
        assertEquals(View.INVISIBLE, wallet(home).findViewById(R.id.llBitAll).getVisibility());
        assertEquals("ETH", text(home, R.id.imgCanUse));
        assertEquals(home.getString(R.string.prompt154), ((TabLayout) home.findViewById(R.id.tabWallet)).getTabAt(0).getText());
        // the receive tab now shows the ETH address
        assertEquals(Store.get("wallets", m.id + ":ETH").s("address"), text(home, R.id.tvCodeLocWall));

        // Another 0.5 on the 2 ETH gives the 2.5 the refresh must show.
        WalletApi.credit(m.id, "ETH", "0.5");
        ((SmartRefreshLayout) home.findViewById(R.id.srl_wallet)).autoRefresh();
        waitFor(() -> text(home, R.id.tvTotalWall).equals("2.5"));
    }

    @Test
    public void withNoNetworkAPullOrACoinSwitchSaysSo() throws Exception {
        HomeActivity home = openWallet(member("13800138000", true));
        MessageFragment wallet = (MessageFragment) home.getSupportFragmentManager().findFragmentByTag("tab2");
        networkDown();
        ((SmartRefreshLayout) home.findViewById(R.id.srl_wallet)).autoRefresh();
        assertEquals(home.getString(R.string.prompt134), waitForToast());
        // The progress dialog must close after the failed pull, as it must after the failed coin
        // switch below.
        assertFalse(wallet.mAccessPgDialog.isShowing());
        click(wallet(home).findViewById(R.id.fab01Add));
        click(wallet(home).findViewById(R.id.fab01Add1));
        assertEquals(home.getString(R.string.prompt134), waitForToast());
        assertFalse(wallet.mAccessPgDialog.isShowing());
    }
}
