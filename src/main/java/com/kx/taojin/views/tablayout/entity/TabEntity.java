/*
 * The data one tab supplies: its label text and two drawable resource ids.
 */
package com.kx.taojin.views.tablayout.entity;

import android.support.annotation.DrawableRes;

public interface TabEntity {

    String getTitle();

    @DrawableRes
    int getSelectedIcon();

    @DrawableRes
    int getUnselectedIcon();
}
