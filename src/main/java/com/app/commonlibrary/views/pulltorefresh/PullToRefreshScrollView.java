/*
 * Pull-to-refresh container around a StickyScrollView. scrollToY scrolls the inner view, not the
 * container, whose own scroll offset reveals the loading images.
 */
package com.app.commonlibrary.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.app.commonlibrary.views.sticky.StickyScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<StickyScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StickyScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new StickyScrollView(context);
    }

    public void scrollToY(int y) {
        getRefreshableView().scrollTo(0, y);
    }
}
