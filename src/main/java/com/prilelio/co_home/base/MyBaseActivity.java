/*
 * Base activity that changes the status bar and adds each instance to
 * CloseActivityClass.activityList on creation. It also offers a loading dialog and title-bar
 * helpers. The helpers look up views by the fixed ids tvTitle, tvRight, imgRight and imgBack, so
 * subclasses call them after setting a layout that has those ids; otherwise findViewById returns
 * null and the call throws. setBack makes the back image call finish(). setTopCallBack sends back
 * and right-side clicks to a TopViewCallBack and replaces any earlier listener on the back image.
 */
package com.prilelio.co_home.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hl.libs.base.BaseActivity;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.R;
import com.prilelio.co_home.utils.CloseActivityClass;

public class MyBaseActivity extends BaseActivity {

    private ImageView back;
    private TextView edit_title;
    private ImageView edit_image;
    private TextView title;
    public AccessProgressDialog mAccessPgDialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 安卓6.0 以上状态栏修改
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 23 and above the layout extends under the status bar, and the bar takes the
            // theme_txt_color color.
            View decorView = getWindow().getDecorView();
            //Activity 的Layout 全屏展示
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getColor(R.color.theme_txt_color));
        } else {
            // Below API 23 the translucent status flag is OR-ed into the existing window flags, so
            // the other flags are kept.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        CloseActivityClass.activityList.add(this);
    }


    /**
     * 显示加载框
     *
     * @param activity
     */
    public void showDialog(Activity activity) {
        // A null activity does nothing; any exception while creating or showing the dialog is
        // printed and swallowed.
        if (activity != null) {
            try {
                mAccessPgDialog = new AccessProgressDialog(activity,
                        true,
                        null);
                mAccessPgDialog.setOwnerActivity(activity);
                Activity ownerActivity = mAccessPgDialog.getOwnerActivity();
                // Shown only while neither this activity nor the owner activity is finishing; the
                // text comes from R.string.one_moment_please.
                if (mAccessPgDialog != null && !isFinishing() && ownerActivity != null && !ownerActivity.isFinishing()) {
                    mAccessPgDialog.showDialog((String) getResources().getText(R.string.one_moment_please));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 隐藏加载框
     */
    public void dismissDialog() {
        // mAccessPgDialog is assigned only in showDialog, so this expects showDialog to have run
        // first with a non-null activity.
        mAccessPgDialog.dismiss();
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
     * space, and each call sets a listener that finishes the activity.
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
                // One listener serves all three views, so the view id decides: tvRight and
                // imgRight both mean edit.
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

    /**
     * Receives the title-bar clicks registered through setTopCallBack.
     */
    public interface TopViewCallBack {
        void onBack();

        void onEdit();
    }

}
