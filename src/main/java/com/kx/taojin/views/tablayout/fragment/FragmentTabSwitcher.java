/*
 * Shows one fragment at a time inside a single container. The constructor adds every fragment
 * hidden, then shows index 0. Each later switchTo call shows the chosen fragment and hides all the
 * others. The list is kept by reference, so later edits to it change which fragments switchTo
 * walks over.
 */
package com.kx.taojin.views.tablayout.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentTabSwitcher {

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private int currentIndex;
    private int containerId;

    public FragmentTabSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        addFragments();
    }

    private void addFragments() {
        for (Fragment fragment : fragments) {
            // Each fragment gets its own add-and-hide transaction, so every one of them is
            // attached but not visible until switchTo runs.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        switchTo(0);
    }

    /**
     * Commits one transaction per fragment. An index outside 0..size-1 matches no fragment, so all
     * of them end up hidden.
     */
    public void switchTo(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        currentIndex = index;
    }
}
