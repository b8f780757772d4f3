// Stand-in for SmartRefreshLayout 1.x (not served): the refresh listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** Called when a pull-down passes the header's height and is released. */
    void onRefresh(RefreshLayout refreshLayout);
}
