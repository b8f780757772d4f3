/*
 * A ScrollView with only the Context constructor, so it cannot be inflated from XML.
 */
package com.app.commonlibrary.views.sticky;

import android.content.Context;
import android.widget.ScrollView;

/**
 * PullToRefreshScrollView 包裹的滚动视图
 */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }
}
