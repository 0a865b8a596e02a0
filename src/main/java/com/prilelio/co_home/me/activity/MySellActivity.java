/*
 * Builds the same two-tab pager screen as MyBuyActivity, with the same two fragment classes and
 * tab titles, under the i_sold_it title. onCreate sets the layout, styles the status bar by API
 * level, binds views and calls init(), which wires fragments, titles, adapter and tabs. The back
 * image finishes the activity.
 */
package com.prilelio.co_home.me.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.base.BaseActivity;
import com.prilelio.co_home.mainhome.adapter.CommonViewpagerAdapter;
import com.prilelio.co_home.me.fragment.MyBuyedFragment;
import com.prilelio.co_home.me.fragment.MyBuyingFragment;
import com.prilelio.vnbigotc.R;

import java.util.ArrayList;
import java.util.List;

public class MySellActivity extends BaseActivity {

    @BindView(R.id.tabMyBuy)
    TabLayout tabMyBuy;
    @BindView(R.id.vpMyBuy)
    ViewPager vpMyBuy;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private CommonViewpagerAdapter adapter;
    /**
     * Parallel lists kept in the same order: position 0 pairs the in-progress fragment with
     * have_in_hand, and position 1 pairs the finished fragment with finished.
     */
    private List<Fragment> fragments;
    private List<String> title;
    private MyBuyedFragment myBuyedFragment;
    private MyBuyingFragment myBuyingFragment;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_mybuysell);
        // On API 23 and later, the content is laid out under an immersive status bar colored
        // theme_txt_color. Earlier versions fall back to OR-ing the translucent status flag into
        // the window attributes.
        if (Build.VERSION.SDK_INT > 22) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().setStatusBarColor(getColor(com.prilelio.co_home.R.color.theme_txt_color));
        } else {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.i_sold_it));
        tvRight.setVisibility(View.GONE);
        fragments = new ArrayList<>();

        myBuyedFragment = new MyBuyedFragment();
        myBuyingFragment = new MyBuyingFragment();
        // Insertion order sets page order: the in-progress list opens first, and swiping reaches
        // the finished list.
        fragments.add(myBuyingFragment);
        fragments.add(myBuyedFragment);

        title = new ArrayList<>();
        title.add((String) getResources().getText(com.prilelio.co_home.R.string.have_in_hand));
        title.add((String) getResources().getText(com.prilelio.co_home.R.string.finished));

        // These two manual tabs are dropped and recreated when setupWithViewPager below
        // repopulates the tabs from the adapter's page titles.
        tabMyBuy.setTabMode(TabLayout.MODE_FIXED);
        tabMyBuy.addTab(tabMyBuy.newTab().setText(title.get(0)));
        tabMyBuy.addTab(tabMyBuy.newTab().setText(title.get(1)));

        // Both lists go to one adapter, which the ViewPager uses to build the pages; the adapter
        // is created after both lists are filled.
        adapter = new CommonViewpagerAdapter(getSupportFragmentManager(), this, fragments, title);
        vpMyBuy.setAdapter(adapter);
        tabMyBuy.setupWithViewPager(vpMyBuy);
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        }
    }
}
