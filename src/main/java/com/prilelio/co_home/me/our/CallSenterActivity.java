/*
 * Shows a customer service center screen whose content comes entirely from its layout. The code
 * only sets the title, hides the right-hand header action and makes the back image close the
 * screen.
 */
package com.prilelio.co_home.me.our;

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

public class CallSenterActivity extends MyBaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;//返回键图片
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;//右键

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_call_center);
        // Views must be bound before init, which dereferences tvTitle, tvRight and imgBack.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.customer_service_center));
        // GONE rather than INVISIBLE, so the hidden action takes no space in the header.
        tvRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
