package com.kx.taojin.views.tablayout.listener;

/**
 * Callbacks of the tab layouts. Both naming pairs are accepted: the layouts call onTabSelect,
 * onTabReselect and onTabUnselect, which by default hand on to onTabSelected, onTabReselected and
 * onTabUnselected, so an implementation overrides whichever names it uses.
 */
public interface OnTabSelectListener {

    default void onTabSelect(int position) {
        onTabSelected(position);
    }

    default void onTabReselect(int position) {
        onTabReselected(position);
    }

    default void onTabUnselect(int position) {
        onTabUnselected(position);
    }

    default void onTabSelected(int position) {
    }

    default void onTabReselected(int position) {
    }

    default void onTabUnselected(int position) {
    }
}
