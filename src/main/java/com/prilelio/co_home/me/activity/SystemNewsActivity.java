/*
 * Lists system messages for the signed-in user. onCreate binds the views and styles the refresh
 * header and footer. init creates the backing list and attaches the adapter, and only then does
 * sendHttp request messages using the member id and fixed values "1" and "10". A successful reply
 * with data is appended on the UI thread and the adapter is refreshed. Tapping a row opens
 * SystemNewsDetailsActivity, with that row's title, content and time passed as extras.
 */
package com.prilelio.co_home.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.me.bean.NewsListBean;
import com.prilelio.co_home.model.NewReadR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SystemNewsActivity extends MyBaseActivity {

    @BindView(R.id.srl_system_news)
    SmartRefreshLayout srl_system_news;
    @BindView(R.id.lv_system_news)
    ListView lv_system_news;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    private Myadapter myadapter;
    /**
     * Shared backing list: show appends to it and Myadapter reads it. init creates it before the
     * adapter is attached, so getCount never sees null.
     */
    private List<NewsListBean.DataBean> dataBeen;

    @SuppressLint("ResourceAsColor")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        ButterKnife.bind(this);
        //srl刷新控件
        srl_system_news.setRefreshHeader(new BezierRadarHeader(this).setAccentColorId(R.color.color1690ef).setPrimaryColorId(R.color.white));
        srl_system_news.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(R.color.color1690ef)));
        // Order matters: the response handler writes into dataBeen and myadapter, so both must
        // exist before the request is sent.
        init();
        sendHttp();
    }
    private void init() {
        dataBeen = new ArrayList<>();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //头布局
        tvTitle.setText(getResources().getText( R.string.system_message));
        tvRight.setVisibility(View.GONE);
        myadapter = new Myadapter();
        lv_system_news.setAdapter(myadapter);
    }
    //系统动态网络请求
    private void sendHttp() {
        // The same member id and fixed "1" and "10" are sent on every call.
        NewReadR newReadR = new NewReadR(UserInfoBean.getUserInfo(this).member_id, "1", "10");
        CoinMartHttp.sendRequest(newReadR, Url_co.newsL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {

                Log.e("ccccccc", response);
                // The reply is checked in two steps. A code other than 200 shows prompt76. A 200
                // reply with an empty data list shows zanwu. Only a 200 reply with items reaches
                // show.
                HttpJsonBean<NewsListBean> loadBean = new HttpJsonBean<>(response, NewsListBean.class);
                if (loadBean != null) {
                    NewsListBean newsListBean = loadBean.getBean();
                    if (newsListBean.getCode() == 200) {
                        if (newsListBean.getData().size() > 0) {
                            show(newsListBean);
                        } else {
                            ToastUtils.showToast(SystemNewsActivity.this, (String) getResources().getText(R.string.zanwu));
                        }
                    } else {
                        ToastUtils.showToast(SystemNewsActivity.this, (String) getResources().getText(R.string.prompt76));
                    }
                }
            }
        });
    }

    private void show(NewsListBean newsListBean) {
        // The list change and the notify are posted to the main thread, so the adapter is only
        // updated there whatever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Items are appended rather than replacing the list, so each successful reply adds
                // its entries after those already shown.
                dataBeen.addAll(newsListBean.getData());
                myadapter.notifyDataSetChanged();
            }
        });
    }

    class Myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(SystemNewsActivity.this).inflate(R.layout.item_news, parent, false);
            TextView text = (TextView) inflate.findViewById(R.id.text);
            TextView tv_title_news = (TextView) inflate.findViewById(R.id.tv_title_news);
            TextView content_news = (TextView) inflate.findViewById(R.id.content_news);
            TextView time_news = (TextView) inflate.findViewById(R.id.time_news);
            final NewsListBean.DataBean dataBean = dataBeen.get(position);
            // The title gets a trailing ":" for display, and the content is written to both the
            // text and content_news views.
            tv_title_news.setText(dataBean.getTitle() + ":");
            content_news.setText(dataBean.getContent());
            text.setText(dataBean.getContent());
            time_news.setText(dataBean.getAddtime());
            // The extras carry the raw title (without the colon), the content and addtime. Their
            // keys match what SystemNewsDetailsActivity.init reads.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(SystemNewsActivity.this,SystemNewsDetailsActivity.class);
                    intent.putExtra("tv_title_news",dataBean.getTitle());
                    intent.putExtra("content_news",dataBean.getContent());
                    intent.putExtra("time_news",dataBean.getAddtime());
                    startActivity(intent);
                }
            });
            return inflate;
        }
    }
}
