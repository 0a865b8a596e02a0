/*
 * Builds its WebView in code, turns on JavaScript and loads the URL from the host activity's
 * intent. Each finished page is reported through SetStringPresenter.setUrl when a presenter has
 * been set. canGoBack and goBack step through the WebView's own history.
 */
package com.prilelio.co_home.mainhome.fragment.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilelio.co_home.interfac.SetStringPresenter;

/**
 * Shows the host's "url" extra in a WebView; the host asks it to go back in the page first.
 */
public class WebFragment extends Fragment {

    private WebView webView;
    private SetStringPresenter setStringPresenter;

    /**
     * Set this before pages finish loading; pages that finish earlier are not reported.
     */
    public void setSetStringPresenter(SetStringPresenter setStringPresenter) {
        this.setStringPresenter = setStringPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // tells the host which page is shown
                if (setStringPresenter != null) {
                    setStringPresenter.setUrl(url);
                }
            }
        });
        // With no url extra, the view stays blank.
        String url = getActivity().getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * Call this only after canGoBack returns true, because webView is null until onCreateView
     * runs.
     */
    public void goBack() {
        webView.goBack();
    }
}
