// Stand-in for SmartRefreshLayout 1.x (not served): the refresh header.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** The view shown above the content while it is pulled down. */
    View getView();

    /** The content is pulled by offset pixels; threshold is the offset that starts a refresh. */
    void onPull(int offset, int threshold);

    /** A refresh has started; the header stays shown until onFinish. */
    void onRefresh();

    /** The refresh is over or the pull was let go before the threshold. */
    void onFinish();
}
