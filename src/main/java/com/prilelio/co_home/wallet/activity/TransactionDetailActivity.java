/*
 * Sets up the history screen from its extras, offers the last twelve months to pick from, and
 * shows totals posted back by the lists. A month choice zeros both totals, then broadcasts the
 * month to each list; the totals return later as a MessageWallet. The activity is registered on
 * EventBus only between onStart and onStop.
 */
package com.prilelio.co_home.wallet.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.mainhome.utils.MessageWallet;
import com.prilelio.co_home.mainhome.utils.MessageWallet1;
import com.prilelio.co_home.mainhome.utils.MessageWallet2;
import com.prilelio.co_home.wallet.adapter.WalletViewpagerAdapter;
import com.prilelio.co_home.wallet.fragment.ReceiveDetailsFragment;
import com.prilelio.co_home.wallet.fragment.SendDetailsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A coin's history (extras "coin" and "type", the coin's name): the received and the sent records of a month
 * in two tabs, with the month's totals in and out. The two lists read the coin from tvRight and the month
 * from MessageWallet1 / MessageWallet2; they post the totals as MessageWallet.
 */
public class TransactionDetailActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tvMonth, tvWalletIn, tvWalletOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("type") + " " + getString(R.string.transaction_details));
        ((TextView) findViewById(R.id.tvRight)).setText(getIntent().getStringExtra("coin"));
        tvMonth = (TextView) findViewById(R.id.tvMonth);
        tvWalletIn = (TextView) findViewById(R.id.tvWalletIn);
        tvWalletOut = (TextView) findViewById(R.id.tvWalletOut);
        // Entry 0 is the current month, so the screen opens on it.
        tvMonth.setText(months()[0]);
        tvMonth.setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);

        // Order matters: page 0 is received and page 1 sent, matching titles by index.
        List<Fragment> fragments = Arrays.<Fragment>asList(new ReceiveDetailsFragment(), new SendDetailsFragment());
        List<String> titles = Arrays.asList(getString(R.string.received), getString(R.string.send_out_s));
        ViewPager vpDetail = (ViewPager) findViewById(R.id.vpDetail);
        vpDetail.setAdapter(new WalletViewpagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        ((TabLayout) findViewById(R.id.tabDetail)).setupWithViewPager(vpDetail);
    }

    /** This month and the eleven before it, as the lists send them ("2018-3"). */
    private static String[] months() {
        String[] months = new String[12];
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, with no zero padding. From March of year Y
        // the entries run Y-3, Y-2, Y-1, then (Y-1)-12; adding -1 month clamps the day, as from
        // the 31st, but never skips a month.
        for (int i = 0; i < months.length; i++, c.add(Calendar.MONTH, -1)) {
            months[i] = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
        }
        return months;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
            return;
        }
        // Recomputed on every click, so the choices follow the current date.
        final String[] months = months();
        new AlertDialog.Builder(this).setItems(months, (dialog, which) -> {
            tvMonth.setText(months[which]);
            // Zeroed so the previous month's totals don't sit beside the new month until the lists
            // post new ones.
            tvWalletIn.setText("0");
            tvWalletOut.setText("0");
            EventBus.getDefault().post(new MessageWallet1(months[which], ""));
            EventBus.getDefault().post(new MessageWallet2(months[which], ""));
        }).show();
    }

    @Subscribe
    public void onMessageEvent(MessageWallet totals) {
        // getMsg fills the in total and getmMsg1 the out total.
        tvWalletIn.setText(totals.getMsg());
        tvWalletOut.setText(totals.getmMsg1());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop so there is one registration at a time; events posted while the
        // screen is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
