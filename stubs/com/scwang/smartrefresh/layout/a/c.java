// Stand-in for SmartRefreshLayout 1.x (not served): the refresh listener (obfuscated name c).
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface c {

    /** Called when a pull-down passes the header's height and is released. */
    void a_(RefreshLayout refreshLayout);
}
