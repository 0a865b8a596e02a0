/*
 * Shows one system message passed in by the list screen. The title goes in the title bar, and the
 * time and content go in their own views. The right-hand title view is hidden and the back image
 * finishes the screen.
 */
package com.prilelio.co_home.me.activity;

import android.content.Intent;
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
import com.prilelio.vnbigotc.R;

public class SystemNewsDetailsActivity extends MyBaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.text)
    TextView text;
    private String tv_title_news;
    private String content_news;
    private String time_news;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_news_details);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        tvRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The keys must match those set by the row click in SystemNewsActivity. A missing extra
        // comes back null, and setText then shows an empty view.
        Intent intent = getIntent();
        tv_title_news = intent.getStringExtra("tv_title_news");
        content_news = intent.getStringExtra("content_news");
        time_news = intent.getStringExtra("time_news");
        tvTitle.setText(tv_title_news);
        time.setText(time_news);
        text.setText(content_news);

    }
}
