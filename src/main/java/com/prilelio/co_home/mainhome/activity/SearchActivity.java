/*
 * Builds a search screen with two swipeable tabs: the first page is an AdvertiseFragment and the
 * second a UserFragment, both held by a ViewPager. onCreate inflates the layout and binds the
 * views, then init reads the "type" and "coin_type" extras, puts them as text into two invisible
 * header TextViews, and wires the pages and tab titles together. The fragment list and the title
 * list are filled in the same order, so index 0 of each belongs together. Only the back arrow has
 * a click effect.
 */
package com.prilelio.co_home.mainhome.activity;

import android.content.Intent;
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

import com.hl.libs.util.LogUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.mainhome.adapter.CommonViewpagerAdapter;
import com.prilelio.co_home.mainhome.fragment.AdvertiseFragment;
import com.prilelio.co_home.mainhome.fragment.UserFragment;
import com.prilelio.vnbigotc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */

public class SearchActivity extends MyBaseActivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.vpSearch)
    ViewPager vpSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabSearch)
    TabLayout tabSearch;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(com.prilelio.co_home.R.id.tvRight1)
    TextView tvRight1;
    private CommonViewpagerAdapter adapter;
    private AdvertiseFragment advertiseFragment;
    private UserFragment userFragment;
    private List<Fragment> fragments;
    private List<String> title;
    /**
     * Both defaults are overwritten in init by intent extras; an absent extra makes getStringExtra
     * return null, so the field becomes null.
     */
    private String type = "2";
    private String coin_type = "4";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_search);
        // bind must run after setContentView so the ids resolve in the inflated layout, and before
        // init, which touches the views.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        coin_type = intent.getStringExtra("coin_type");
        LogUtils.e("type", type);
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.search));
        // The extras are set as text but hidden with INVISIBLE, which keeps the views' space in
        // the header without showing them.
        tvRight.setText(type);
        tvRight.setVisibility(View.INVISIBLE);
        tvRight1.setText(coin_type);
        tvRight1.setVisibility(View.INVISIBLE);
        advertiseFragment = new AdvertiseFragment();
        userFragment = new UserFragment();
        fragments = new ArrayList<>();
        fragments.add(advertiseFragment);
        fragments.add(userFragment);
        title = new ArrayList<>();
        title.add((String) getResources().getText(com.prilelio.co_home.R.string.looking_advertisement));
        title.add((String) getResources().getText(com.prilelio.co_home.R.string.looking_for_users));
        // MODE_FIXED gives the two tabs equal widths instead of a scrolling strip.
        tabSearch.setTabMode(TabLayout.MODE_FIXED);
        tabSearch.addTab(tabSearch.newTab().setText(title.get(0)));
        tabSearch.addTab(tabSearch.newTab().setText(title.get(1)));
        // The adapter gets both lists, so page i is paired with title i.
        adapter = new CommonViewpagerAdapter(getSupportFragmentManager(), this, fragments, title);
        vpSearch.setAdapter(adapter);
        // Linking the tabs to the pager makes a tab tap change the page and a swipe move the tab
        // selection.
        tabSearch.setupWithViewPager(vpSearch);
    }

    /**
     * The three ids share one handler, but only imgBack has a branch; the other two ids reach here
     * without any effect.
     */
    @OnClick({R.id.imgBack, R.id.tvRight1, R.id.tvRight})
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.prilelio.co_home.R.id.imgBack) {//返回
            finish();
        }
    }

}
