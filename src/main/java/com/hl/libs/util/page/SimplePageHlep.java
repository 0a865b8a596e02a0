package com.hl.libs.util.page;

public class SimplePageHlep {
    private int page = 1;

    /**
     * 取加载的页码
     *
     * @param isMore 是否加载更多
     * @return 加载的页码
     */
    public int getPage(boolean isMore) {
        return isMore ? page : 1;
    }

    /**
     * 加载完成
     *
     * @param page    网络加载的页码
     * @param isClean 是否重新从第一页加载
     */
    public void loadOk(int page, boolean isClean) {
        // page holds the next page to request: after a clean reload page 1 is done, so 2; after
        // loading page 3, it becomes 4.
        if (isClean)
            this.page = 2;
        else
            this.page = page + 1;

    }
}
