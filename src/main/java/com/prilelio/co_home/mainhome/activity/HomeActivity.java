/*
 * Hosts four tab fragments in one container and switches between them with hide and show instead
 * of replace, so each tab keeps its view and state. onCreate builds the fragments, links each back
 * to this activity through ChangeFragmentInter so a tab can ask for another, and opens tab 0. The
 * publish button opens a dialog instead of a tab. changeFragment keeps current, the fragments'
 * visibility hints and the selected state of the tab buttons in step.
 */
package com.prilelio.co_home.mainhome.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hl.libs.interfac.ChangeFragmentInter;
import com.prilelio.co_home.R;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.mainhome.fragment.FindFragment;
import com.prilelio.co_home.mainhome.fragment.HomeFragment1;
import com.prilelio.co_home.mainhome.fragment.MeFragment;
import com.prilelio.co_home.mainhome.fragment.MessageFragment;
import com.prilelio.co_home.mainhome.view.PublishDialog;

/**
 * The main window: market, orders, wallet and me tabs, and the publish control.
 */
public class HomeActivity extends MyBaseActivity implements ChangeFragmentInter, View.OnClickListener {

    /**
     * Tab button ids in display order. The index here is also the fragment index, so TABS[i] and
     * fragments[i] must line up.
     */
    private static final int[] TABS = {R.id.tabMarket, R.id.tabOrders, R.id.tabWallet, R.id.tabMe};

    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * -1 means no tab is shown yet, so the first changeFragment has nothing to hide.
     */
    private int current = -1;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        fragments[0] = new HomeFragment1();
        ((HomeFragment1) fragments[0]).setChangeFragmentInter(this);

        fragments[1] = new FindFragment();
        ((FindFragment) fragments[1]).setChangeFragmentInter(this);

        fragments[2] = new MessageFragment();
        ((MessageFragment) fragments[2]).setChangeFragmentInter(this);

        fragments[3] = new MeFragment();
        ((MeFragment) fragments[3]).setChangeFragmentInter(this);

        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        findViewById(R.id.tabPublish).setOnClickListener(this);
        changeFragment(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tabPublish) {
            new PublishDialog(this).show();
            return;
        }
        // Ids not in TABS match no entry and are ignored.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                changeFragment(i);
            }
        }
    }

    /** Shows the tab at pos and hides the others; the shown one is told it is visible. */
    @Override
    public void changeFragment(int pos) {
        // Tapping the current tab again does nothing.
        if (pos == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
            // Hiding a fragment does not change its visibility hint, so the hint is set here by
            // hand.
            fragments[current].setUserVisibleHint(false);
        }
        if (!fragments[pos].isAdded()) {
            // Each fragment is added once, under the tag "tab" plus its index (tab0 to tab3).
            // Later switches only show and hide it.
            ft.add(R.id.homeContent, fragments[pos], "tab" + pos);
        }
        ft.show(fragments[pos]);
        // Running the transaction now applies the hide and show before the hints below change.
        // Allowing state loss keeps a switch after onSaveInstanceState from throwing.
        ft.commitNowAllowingStateLoss();
        fragments[pos].setUserVisibleHint(true);
        for (int i = 0; i < TABS.length; i++) {
            // Only the chosen tab button is marked selected, so a selector drawable can highlight
            // it.
            findViewById(TABS[i]).setSelected(i == pos);
        }
        current = pos;
    }
}
