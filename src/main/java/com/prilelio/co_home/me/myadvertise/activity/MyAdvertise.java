/*
 * Shows the user's ads in two tabs laid over a swipeable pager, one fragment per tab. onCreate
 * inflates the layout and binds the annotated views, then init builds the fragments and tab titles
 * and links the tab strip to the pager. Tapping the back image closes the screen.
 */
package com.prilelio.co_home.me.myadvertise.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.mainhome.adapter.CommonViewpagerAdapter;
import com.prilelio.co_home.me.myadvertise.fragment.MyAdvFragmentL;
import com.prilelio.co_home.me.myadvertise.fragment.MyAdvFragmentR;
import com.prilelio.vnbigotc.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdvertise extends MyBaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;

    /**
     * Runs parallel to title: index 0 is the in-hand page and index 1 the taken-down page, and the
     * adapter pairs them by position.
     */
    private List<Fragment> fragments;
    MyAdvFragmentL myAdvFragmentL;
    MyAdvFragmentR myAdvFragmentR;
    private List<String> title;
    private CommonViewpagerAdapter adapter;

    @BindView(R.id.tabMyBuy)
    TabLayout tabMyBuy;
    @BindView(R.id.vpMyBuy)
    ViewPager vpMyBuy;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_mybuysell);
        // Binding has to follow setContentView so the annotated views resolve in the inflated
        // layout; init dereferences them right after.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //设置title
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.my_ad));
        // The header's right-hand text is hidden on this screen.
        tvRight.setVisibility(View.GONE);

        fragments = new ArrayList<>();
        myAdvFragmentL = new MyAdvFragmentL();
        myAdvFragmentR = new MyAdvFragmentR();

        fragments.add(myAdvFragmentL);
        fragments.add(myAdvFragmentR);

        title = new ArrayList<>();
        title.add((String) getResources().getText(com.prilelio.co_home.R.string.have_in_hand));
        title.add((String) getResources().getText(com.prilelio.co_home.R.string.already_down));
        // Fixed mode spreads the two tabs across the full width instead of scrolling them.
        tabMyBuy.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are added in the same order as the fragments list.
        tabMyBuy.addTab(tabMyBuy.newTab().setText(title.get(0)));
        tabMyBuy.addTab(tabMyBuy.newTab().setText(title.get(1)));

        adapter = new CommonViewpagerAdapter(getSupportFragmentManager(), this, fragments, title);
        vpMyBuy.setAdapter(adapter);

        // Must follow setAdapter: selecting a tab turns the page, and swiping a page selects its
        // tab.
        tabMyBuy.setupWithViewPager(vpMyBuy);
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        // Checks the id, so only the back image finishes the activity.
        if (view.getId() == com.prilelio.co_home.R.id.imgBack) {
            finish();
        }
    }
}
