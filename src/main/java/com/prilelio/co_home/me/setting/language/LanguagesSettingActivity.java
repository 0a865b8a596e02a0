/*
 * Shows the language settings screen: onCreate inflates the layout and binds the views, then init
 * sets the header title, hides the right-hand header text and makes the back arrow close the
 * activity. The three language rows are bound, but no click handling is attached to them here.
 */
package com.prilelio.co_home.me.setting.language;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.vnbigotc.R;

public class LanguagesSettingActivity extends MyBaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llCH)
    LinearLayout llCH;
    @BindView(R.id.llEN)
    LinearLayout llEN;
    @BindView(R.id.llTW)
    LinearLayout llTW;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_language_setting);
        // Binding has to come before init, because init dereferences tvTitle, tvRight and imgBack,
        // which are null until ButterKnife fills them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.language));
        tvRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
