/*
 * Callbacks handing over Trade_list.DataBean.ListBean rows to add or update, or reporting a failed
 * load.
 */
package com.prilelio.co_home.interfac;

import com.prilelio.co_home.model.Trade_list;

import java.util.List;

public interface IHomeListener {
    void onLoadFailed();

    void addData(List<Trade_list.DataBean.ListBean> list);

    void updateData(List<Trade_list.DataBean.ListBean> list);
}
