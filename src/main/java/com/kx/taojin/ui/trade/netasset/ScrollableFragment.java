/*
 * An abstract pager fragment that must also implement ScrollTabLayout's scroll-listener callbacks.
 */
package com.kx.taojin.ui.trade.netasset;

import com.app.commonlibrary.views.scrolltablayout.ScrollTabLayout;
import com.kx.taojin.views.PagerFragment;

public abstract class ScrollableFragment extends PagerFragment implements ScrollTabLayout.ScrollListener {
}
