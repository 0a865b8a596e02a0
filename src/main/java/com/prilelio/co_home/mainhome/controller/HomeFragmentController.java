/*
 * Loads one page of trade listings over HTTP and hands it to a HomeFragment1. The constructor
 * accepts only a HomeFragment1 and keeps its Context for resources and toasts. loadData wraps
 * page, coin_type, type and country_id in a TradeListR, sends it to Url_co.tradeListL through
 * CoinMartHttp, and parses the reply into Trade_list. On code 200, page "1" replaces the
 * fragment's list and any other page appends to it; failures end in a toast.
 */
package com.prilelio.co_home.mainhome.controller;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.R;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.fragment.HomeFragment1;
import com.prilelio.co_home.model.TradeListR;
import com.prilelio.co_home.model.Trade_list;
import com.prilelio.co_home.url_co.Url_co;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragmentController {
    private static final String TAG = HomeFragmentController.class.getSimpleName();
    private Context context;
    /**
     * Replaced by a new list on each code-200 reply, so each page reaches the fragment as its own
     * list rather than one that accumulates.
     */
    private List<Trade_list.DataBean.ListBean> listBeen;

    private HomeFragment1 homeFragment1;

    /**
     * A fragment that is not a HomeFragment1 throws UnsupportedOperationException here, so a wrong
     * binding fails at construction rather than at the cast below.
     */
    public HomeFragmentController(Fragment fragment) {
        if(!(fragment instanceof HomeFragment1)){
            LogUtils.e(TAG, TAG + "绑定错误的Fragment");
            throw new UnsupportedOperationException(TAG+"绑定错误的Fragment");
        }
        this.context = fragment.getContext();
        homeFragment1=(HomeFragment1)fragment;
    }

    public void loadData(final String page,String coin_type,String type,String country_id) {
        TradeListR tradeListR = new TradeListR(page + "",coin_type,type,country_id);
        CoinMartHttp.sendRequest(tradeListR, Url_co.tradeListL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or transport failure: show prompt134 and call onLoadFailed so the
                // fragment learns the request ended without data.
                ToastUtils.showToast(context, (String) context.getResources().getText(R.string.prompt134));
                homeFragment1.onLoadFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("responseHomeControl", page + response);
                try {

                    HttpJsonBean<Trade_list> httpBean = new HttpJsonBean<>(response, Trade_list.class);
                    if (httpBean == null) {
                        ToastUtils.showToast(context, (String) context.getResources().getText(R.string.prompt76));
                    } else {
                        Trade_list trade_list = httpBean.getBean();
                        if (trade_list == null) {
                            ToastUtils.showToast(context, (String) context.getResources().getText(R.string.prompt76));
                        } else {

                            // Only code 200 reaches the fragment; any other code returns without a
                            // toast or a callback.
                            if (trade_list.getCode() == 200) {
                                listBeen = new ArrayList<>();
                                if (trade_list.getData().getList().size() > 0) {
                                    listBeen.addAll(trade_list.getData().getList());
                                    // page "1" calls updateData and any other page, such as "2",
                                    // calls addData; an empty list goes through the same calls.
                                    if (page.equals("1")) {
                                        homeFragment1.updateData(listBeen);
                                    } else {
                                        homeFragment1.addData(listBeen);
                                    }
                                }else {
                                    if (page.equals("1")) {
                                        homeFragment1.updateData(listBeen);
                                    } else {
                                        homeFragment1.addData(listBeen);
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(context, (String) context.getResources().getText(R.string.prompt76));
                }
            }
        });
    }

}
