// Stand-in for SmartRefreshLayout 1.x (not served): the load-more listener (obfuscated name a_2).
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface a_2 {

    /** Called when a pull-up at the end of the content is released far enough. */
    void a(RefreshLayout refreshLayout);
}
