/*
 * Activity that opens a chat screen described by the data URI of its launching intent. init reads
 * the title, targetId and conversation type from that URI. initChat then builds a conversation URI
 * and adds a ConversationFragment to the rong_content container.
 */
package com.prilelio.co_home.imchat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.base.BaseActivity;
import com.prilelio.vnbigotc.R;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class BuyOrderActivityR extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    private String mTargetId = "";

    private Conversation.ConversationType mConversationType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_buyorder);
        ButterKnife.bind(this);
        // init has to follow ButterKnife.bind because it uses the bound views.
        init();
    }

    private void init() {
        tvRight.setVisibility(View.GONE);
        Intent intent = getIntent();

        // Without a data URI the screen stays empty apart from the right button, which is already
        // hidden.
        if (intent == null || intent.getData() == null) {
            return;
        }
        //去聊天界面传递过来的数据(tittle,targetID,type)

        tvTitle.setText(intent.getData().getQueryParameter("title"));
        mTargetId = intent.getData().getQueryParameter("targetId");

        // targetId "10000" keeps the title but never creates a chat fragment.
        if (mTargetId != null && mTargetId.equals("10000")) {
            return;
        }
        // The last path segment is upper-cased with Locale.US so it matches an enum constant name;
        // for example, "private" looks up PRIVATE. An unknown segment makes valueOf throw.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        initChat(mTargetId);
    }

    //点击事件
    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        }
    }

    //初始化(创建聊天窗体)
    private void initChat(String targetId) {

        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong1" + "://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        //设置聊天界面相应的数据
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //对应布局中的控件
        transaction.add(com.prilelio.co_home.R.id.rong_content, fragment);
        transaction.commit();

    }
}
