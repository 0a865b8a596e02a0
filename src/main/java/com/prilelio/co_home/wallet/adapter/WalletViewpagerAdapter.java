/*
 * Serves the wallet's fragment pages and tab titles through CommonViewpagerAdapter, adding nothing
 * of its own.
 */
package com.prilelio.co_home.wallet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prilelio.co_home.mainhome.adapter.CommonViewpagerAdapter;

import java.util.List;

/** The wallet's pages (receive, send; the history's two lists) with their tab titles. */
public class WalletViewpagerAdapter extends CommonViewpagerAdapter {

    public WalletViewpagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        // fragments and titles go in unchanged; callers keep them the same length and order.
        super(fm, context, fragments, titles);
    }
}
