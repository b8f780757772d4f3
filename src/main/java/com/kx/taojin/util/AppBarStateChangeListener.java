/*
 * Declares a base listener for AppBarLayout offset changes, with a State enum naming the expanded,
 * collapsed and idle states.
 */
package com.kx.taojin.util;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener  {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
