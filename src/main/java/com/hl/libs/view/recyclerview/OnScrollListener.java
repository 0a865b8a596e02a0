package com.hl.libs.view.recyclerview;

/**
 * recycleview数据滑动监听 是否滑动到底部 ，顶部
 */
public interface OnScrollListener {

    /**
     * 滑动监听
     * 滑动到底 true
     * 滑动到顶 false
     *
     * @param end 滑动到底 true
     *            滑动到顶 false
     */
    void onScrollChange(boolean end);
}
