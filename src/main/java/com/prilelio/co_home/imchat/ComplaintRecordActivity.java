/*
 * Shows the complaint record screen: it sets the title, hides the right-hand text and wires the
 * back button to finish. A ComplaintController is built with this activity as its listener and
 * asked to load once in onCreate. The refresh, load-more, updateData and onLoadFailed callbacks
 * have empty bodies, so nothing on screen changes when they are invoked.
 */
package com.prilelio.co_home.imchat;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.interfac.IComplaintListener;
import com.prilelio.co_home.mainhome.controller.ComplaintController;
import com.prilelio.vnbigotc.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ComplaintRecordActivity extends MyBaseActivity implements OnLoadmoreListener, OnRefreshListener, IComplaintListener {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    private ComplaintController controller;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_comlaint_record);
        ButterKnife.bind(this);
        initView();
        initData();
        // loadData runs last, after initView has created the controller; calling it any earlier
        // would hit a null controller.
        controller.loadData();
    }

    private void initView() {
        // The activity is passed in as the IComplaintListener, and its updateData and onLoadFailed
        // are implemented below.
        controller = new ComplaintController(this);
        tvTitle.setText((String) getResources().getText(com.prilelio.co_home.R.string.record_complaint));
        tvRight.setVisibility(View.GONE);
    }
    private void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void onLoadFailed() {

    }
}
