/*
 * Callback for RecyclerView item clicks, passing the item position and clicked view.
 */
package com.hl.libs.util;

import android.view.View;

/**
 * 功能：recyclerview 的点击监听的回调
 */

public interface RecyclViewItemCallBack {
    void onItemClick(int pos, View view);
}
