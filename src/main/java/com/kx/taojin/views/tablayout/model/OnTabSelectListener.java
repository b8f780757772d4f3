/*
 * Tab callbacks by int position, redeclared over the listener-package interface of the same name.
 */
package com.kx.taojin.views.tablayout.model;

public interface OnTabSelectListener extends com.kx.taojin.views.tablayout.listener.OnTabSelectListener {

    void onTabSelected(int position);

    void onTabReselected(int position);

    void onTabUnselected(int position1);
}
