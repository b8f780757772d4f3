/*
 * Tab listener whose three callbacks all do nothing, for use where a listener is required but no
 * reaction is wanted.
 */
package com.kx.taojin.views.tablayout.model;

public class EmptyTabListener implements OnTabSelectListener {
    @Override
    public void onTabSelected(int position) {}

    @Override
    public void onTabReselected(int position) {}

    @Override
    public void onTabUnselected(int position1) {}
}
