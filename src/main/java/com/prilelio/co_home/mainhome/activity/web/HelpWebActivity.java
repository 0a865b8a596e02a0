/*
 * Hosts a WebFragment inside contentFrame under a titled top bar, choosing the title from an int
 * "order_id" extra. When the activity is recreated, it first shows the last non-null fragment the
 * manager restored and hides the others; then a new WebFragment replaces whatever is in the
 * container. The hardware back key and the top bar's back both step back through the fragment's
 * history and finish only when there is none. The activity registers itself as the fragment's
 * SetStringPresenter, so the fragment can hand a url back through setUrl.
 */
package com.prilelio.co_home.mainhome.activity.web;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.hl.libs.util.LogUtils;
import com.prilelio.co_home.R;
import com.prilelio.co_home.base.MyTitleBaseActivity;
import com.prilelio.co_home.interfac.SetStringPresenter;
import com.prilelio.co_home.mainhome.fragment.web.WebFragment;

import java.util.List;

public class HelpWebActivity extends MyTitleBaseActivity implements MyTitleBaseActivity.TopViewCallBack, SetStringPresenter {


    /**
     * Filled from the "url" extra in onCreate and replaced whenever setUrl is called.
     */
    private String url = null;
    private String title = null;

    /**
     * Assigned in showWebFragment; onKeyDown checks it for null.
     */
    WebFragment webFragment;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated and the fragment manager has
        // already restored the earlier fragments.
        if (savedInstanceState != null) {
            //获取存在的Fragments
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                boolean showFlag = false;
                //只显示最后一个Fragment，其余隐藏
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Walks from the end so the last non-null fragment is shown and every earlier one
                // is hidden; for example, with [A, null, B], B is shown, A is hidden and the null
                // is skipped.
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null) {
                        if (!showFlag) {
                            ft.show(fragments.get(i));
                            showFlag = true;
                        } else {
                            ft.hide(fragments.get(i));
                        }
                    }
                }
                // commitAllowingStateLoss lets the transaction run even after state has been
                // saved, at the price of the change possibly not being kept.
                ft.commitAllowingStateLoss();
            }
        }
        setContentView(R.layout.activity_helpweb);

        // Registers this activity for the top bar's callbacks: onBack, onEdit and showFragment.
        setTopCallBack(this);

        url = getIntent().getStringExtra("url");
        // order_id is read as an int with default 0: 1000 gives prompt129, 100 gives
        // version_update, 105 uses the "title" extra, and any other value, including a missing
        // one, gives help.
        if (getIntent().getIntExtra("order_id", 0) == 1000) {
            setTitle((String) getResources().getText(R.string.prompt129));
        } else if (getIntent().getIntExtra("order_id", 0) == 100) {
            setTitle((String) getResources().getText(R.string.version_update));
        } else if (getIntent().getIntExtra("order_id", 0) == 105) {
            setTitle(getIntent().getStringExtra("title"));
        } else {
            setTitle((String) getResources().getText(R.string.help));
        }
        setEditTitle("");
        //显示webView
        showWebFragment();
    }

    public void showWebFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        webFragment = new WebFragment();
        // The presenter is set before the transaction, so the fragment already has it when it
        // attaches.
        webFragment.setSetStringPresenter(this);
        ft.replace(R.id.contentFrame, webFragment);//帮助中心
        ft.commitAllowingStateLoss();
        // executePendingTransactions runs the commit at once, so the fragment is attached by the
        // end of onCreate rather than on a later loop pass.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first press acts (repeat count 0); key repeats and other keys return false and
        // fall through to default handling, and finishing also returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && webFragment != null) {
            if (webFragment.canGoBack()) {
                webFragment.goBack();
                handled = true;
            } else {
                finish();
            }
        }
        return handled;
    }


    @Override
    public void showFragment() {

    }

    @Override
    public void onBack() {
        // Steps back in the page history while there is one; otherwise it closes the activity.
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onEdit() {
        // Reads order_id as a String extra, while onCreate reads the same key with getIntExtra.
        LogUtils.e("order_id", getIntent().getStringExtra("order_id"));
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }
}
