/*
 * Shows a full-width dialog anchored to the bottom of the screen, offering two publish choices and
 * a close icon. onCreate inflates the layout, positions the window, binds the three views to this
 * click listener and then slides the two choices up from below. Each choice starts BuyActivity or
 * SellActivity from the stored context and then dismisses the dialog.
 */
package com.prilelio.co_home.mainhome.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.publish.activity.BuyActivity;
import com.prilelio.co_home.publish.activity.SellActivity;

/**
 * 发布页面自定义弹出框
 */
public class PublishDialog extends Dialog implements View.OnClickListener {
    /**
     * Context given to the constructor; it supplies the dialog theme and is later used to start
     * the publish screens.
     */
    private Context mContext;
    private TextView tvText;
    private TextView tvImage;
    private LinearLayout llCollect;
    private ImageView ivCancel;

    public PublishDialog(Context context) {
        super(context, R.style.publishDialog1);
        this.mContext = context;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publish_anim_dialog_layout);//打开xml布局文件
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);//设置对话框宽度铺满屏幕
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();//获取属性
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//这句显示对话框在底端

        window.setAttributes(params);
        //设置点击事件
        initClick();
        // Views are looked up before init() runs because the animations start on tvText and
        // tvImage; calling init earlier would find these fields still null.
        tvText = (TextView) findViewById(R.id.tv_text_co);
        tvImage = (TextView) findViewById(R.id.tv_image_co);
        ivCancel = (ImageView) findViewById(R.id.iv_close_co);

        tvText.setOnClickListener(this);
        tvImage.setOnClickListener(this);
        ivCancel.setOnClickListener(this);

        //执行动画的方法
        init();
    }



    private void init() {
        //TranslateAnimation是平移动画

        //fromXDelta:这个参数表示平移动画开始的位置的X坐标
        //toXDelta:这个参数表示结束位置的X坐标
        //fromYDelta:开始位置的Y坐标
        // toYDelta:结束位置的Y坐标
        //注意动画中的x,y坐标是相对于当前View的左上角的坐标
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 2000f, 0f);
        // 设置持续时间
        animation.setDuration(1500);
        // 设置是否保持动画结束的最后一帧
        animation.setFillAfter(true);
        // 设置插值器
        animation.setInterpolator(new OvershootInterpolator());
        //执行动画
        tvText.startAnimation(animation);


        // The second choice starts 3000 px down and the first 2000 px down, both over 1500 ms, so
        // the second moves faster and the two settle together; the overshoot interpolator carries
        // each one slightly past its resting place before it returns.
        TranslateAnimation animation1 = new TranslateAnimation(0f, 0f, 3000f, 0f);
        animation1.setDuration(1500);
        animation1.setFillAfter(true);
        animation1.setInterpolator(new OvershootInterpolator());//插值器
        tvImage.startAnimation(animation1);

    }

    /**
     * 设置点击事件
     */
    public void initClick() {

    }

    @Override
    public void onClick(View v) {
        // Both publish branches dismiss the dialog after starting their screen; the close icon
        // only dismisses it.
        int viewId = v.getId();
        if (viewId == R.id.tv_text_co) {
            //发布广告跳转
            Intent it=new Intent(mContext, BuyActivity.class);
            mContext.startActivity(it);
            dismiss();
        } else if (viewId == R.id.tv_image_co) {
            //发布广告跳转
            Intent it = new Intent(mContext, SellActivity.class);
            mContext.startActivity(it);
            dismiss();
        } else if (viewId == R.id.iv_close_co) {
            //点击关闭
            dismiss();
        }
    }
}
