/*
 * Shows a fixed help page in a bound WebView under a help title. onCreate binds the views and sets
 * the title, then webView turns on JavaScript, wide viewport and overview mode, and installs a
 * WebViewClient. That client returns false, so links followed inside the page load in this
 * WebView. The back arrow finishes the activity.
 */
package com.prilelio.co_home.mainhome.activity.web;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.vnbigotc.R;

public class HelpWebLActivity extends MyBaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.webView)
    WebView mWebView;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_helpwebl);
        // Binding must follow setContentView and come before tvTitle is used.
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.help));
        webView();
    }

    public void webView() {
        mWebView.loadUrl("https://help.example/hc/zh-cn");
        //启用支持javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport combined with overview mode zooms the page out so its full width fits
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // Returning false from shouldOverrideUrlLoading keeps navigation inside this WebView
        // instead of handing links to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                lodurl(view, url);
                return false;
            }
        });
        mWebView.loadUrl("https://help.example/hc/zh-cn");
    }

    public void lodurl(final WebView webView, final String urlString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(urlString);
            }
        });
    }

    @OnClick(R.id.imgBack)
    public void onClick(View v) {
        int id = v.getId();
        // imgBack is the only bound id, so every click that reaches this handler closes the
        // screen.
        if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        }
    }
}
