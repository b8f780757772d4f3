/*
 * Pairs a support-library Fragment with an optional title, for example for a pager.
 */
package com.kx.taojin.entity;

import android.support.v4.app.Fragment;

public class PagerBean {



    /**
     * Leaves title null, so code that shows titles must allow for that.
     */
    public PagerBean(Fragment fragment) {

        this.fragment = fragment;
    }

    public PagerBean(String title, Fragment fragment) {

        this.title = title;
        this.fragment = fragment;
    }

    public String title;

    public Fragment fragment;


}
