/*
 * Screen where the user enters the current login password before setting a new one; it sends no
 * request itself. A text watcher enables the confirm button only while the field holds text.
 * Confirming hands the typed text to ForgetSetPass as pass_old, with type "Reset" and blank phone
 * fields. The forgot row opens ForgetPassActivity, and the back icon closes the screen.
 */
package com.prilelio.co_home.me.setting.resetpass;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilelio.co_home.R;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.me.login.ForgetPassActivity;
import com.prilelio.co_home.me.login.ForgetSetPass;

/*
* 重置登录密码
* */
public class ResetLoginPassActivity extends MyBaseActivity {

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlResetForgetPass)
    RelativeLayout rlResetForgetPass;
    @BindView(R.id.etResetLogPass)
    EditText etResetLogPass;
    @BindView(R.id.btResetLoginCo)
    Button btResetLoginCo;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_login_pass);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getText(R.string.prompt103));
        tvRight.setVisibility(View.GONE);
        // The watcher keeps the button's selected and enabled states in step with the field, so an
        // empty field can't be confirmed.
        etResetLogPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" gives length 1 and enables the button; deleting it gives
                // length 0 and disables it again.
                if (s.length() > 0) {
                    btResetLoginCo.setSelected(true);
                    btResetLoginCo.setEnabled(true);
                } else {
                    btResetLoginCo.setSelected(false);
                    btResetLoginCo.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.btResetLoginCo, R.id.rlResetForgetPass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlResetForgetPass:
                //忘记登录密码
                startActivity(new Intent(ResetLoginPassActivity.this, ForgetPassActivity.class));
                break;
            case R.id.btResetLoginCo:
                //确认
                Intent it = new Intent(ResetLoginPassActivity.this, ForgetSetPass.class);
                it.putExtra("pass_old", etResetLogPass.getText().toString());
                it.putExtra("type", "Reset");
                it.putExtra("mobile_type", "");
                it.putExtra("mobile", "");/*手机号码*/
                it.putExtra("vcode", "");/*验证码*/
                //设置登录密码/通过验证手机号
                startActivity(it);
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
