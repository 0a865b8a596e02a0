// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: what a listener can call back on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after delayed milliseconds. */
    RefreshLayout finishLoadmore(int delayed);
}
