// Stand-in for SmartRefreshLayout 1.x (not served): the load-more listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when a pull-up at the end of the content is released far enough. */
    void onLoadMore(RefreshLayout refreshLayout);
}
