/*
 * Base activity like MyBaseActivity, but without status-bar changes. On creation it adds the
 * instance to CloseActivityClass.activityList and prepares a ProgressDialog with the in_progress
 * message; subclasses show and hide it through the public myProgressDialog field. The title-bar
 * helpers find views by the fixed ids tvTitle, tvRight, imgRight and imgBack, so they must run
 * after a layout with those ids is set. It also converts dp values to pixels.
 */
package com.prilelio.co_home.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hl.libs.base.BaseActivity;
import com.prilelio.co_home.R;
import com.prilelio.co_home.utils.CloseActivityClass;

public class MyTitleBaseActivity extends BaseActivity {

    private ImageView back;
    private TextView edit_title;
    private ImageView edit_image;
    private TextView title;

    public ProgressDialog myProgressDialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseActivityClass.activityList.add(this);

        // The dialog is created but not shown, and its message is set once here, so it holds for
        // every later show().
        myProgressDialog = new ProgressDialog(this);

        myProgressDialog.setMessage((String) getResources().getText(R.string.in_progress));
    }



    // 设置 标题
    public void setTitle(String strTitle) {
        title = (TextView) findViewById(R.id.tvTitle);
        title.setText(strTitle);
    }

    // 设置 编辑
    public void setEditTitle(String strTitle) {
        edit_title = (TextView) findViewById(R.id.tvRight);
        edit_title.setText(strTitle);
    }

    // 设置 编辑图片
    public void setEditImage(int imgResId) {
        edit_image = (ImageView) findViewById(R.id.imgRight);
        edit_image.setImageResource(imgResId);
    }

    // 设置 返回
    public void setBack() {
        init(false);
    }

    // 设置返回（是否隐藏）
    public void setBack(boolean bBlank) {
        init(bBlank);
    }

    /**
     * Both setBack overloads end here: true makes the back image INVISIBLE, which keeps its layout
     * space, and each call sets a click listener that finishes the activity.
     */
    public void init(boolean bBlank) {
        back = (ImageView) findViewById(R.id.imgBack);
        if(bBlank){
            back.setVisibility(View.INVISIBLE);
        }else{
            back.setVisibility(View.VISIBLE);
        }
        back.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 设置 返回事件监听
    public void setTopCallBack(final TopViewCallBack callBack) {
        back = (ImageView) findViewById(R.id.imgBack);
        edit_title = (TextView) findViewById(R.id.tvRight);
        edit_image = (ImageView) findViewById(R.id.imgRight);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves three views, so the view id decides: the back image calls
                // onBack, and either right-side view calls onEdit.
                if (v.getId() == R.id.imgBack) {
                    callBack.onBack();
                } else if (v.getId() == R.id.tvRight || v.getId() == R.id.imgRight) {
                    callBack.onEdit();
                }
            }
        };
        back.setOnClickListener(listener);
        edit_title.setOnClickListener(listener);
        edit_image.setOnClickListener(listener);
    }

    public interface TopViewCallBack {
        void onBack();

        void onEdit();
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(Context context, float dpVal) {
        // Scales by the display density and truncates toward zero: 10dp at density 2.75 gives
        // 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

}
