package com.kx.taojin.views.tablayout.model;

import android.support.annotation.DrawableRes;

public interface TabEntity {

    String getTitle();

    @DrawableRes
    int getSelectedIcon();

    @DrawableRes
    int getUnselectedIcon();
}
