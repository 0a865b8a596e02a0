/*
 * Two no-argument callbacks, one while a refresh runs and one when it ends.
 */
package com.prilelio.co_home.interfac;

public interface OnSwipeRefreshListener {
    //刷新完成
    void onRefreshFinish();
    //正在刷新
    void onRefreshing();
}
