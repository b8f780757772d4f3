// Stand-in for SmartRefreshLayout 1.x (not served): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Whether a refresh is running. */
    boolean isRefreshing();

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();

    /** Sets whether all data is loaded, which stops further load-more pulls. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
