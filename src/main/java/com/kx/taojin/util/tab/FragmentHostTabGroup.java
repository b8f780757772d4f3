/*
 * Switches child fragments of a host fragment as the tabs of this bar change. setup must run
 * before the first tab is selected, and addTab must be called once per tab in child order, since a
 * tab's index picks its fragment class and arguments. onTabChanged hides the previous tab's
 * fragment and either shows the existing fragment for the new tab or creates and adds it, all in
 * one transaction committed at once.
 */
package com.kx.taojin.util.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar whose tabs are fragments of a host fragment. The fragment of a tab is made the first
 * time the tab is selected, at once (an event posted next reaches it), and is then hidden and
 * shown again, so each keeps its state. Without a container id the group puts a container of its
 * own beside itself in its parent, filling the space above the bar.
 */
public class FragmentHostTabGroup extends BaseTabGroup {

    /**
     * Index i here and in tabArgs belongs to the child view at index i.
     */
    private final List<Class<? extends Fragment>> tabClasses = new ArrayList<>();
    private final List<Bundle> tabArgs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int containerId;

    public FragmentHostTabGroup(Context context) {
        super(context);
    }

    public FragmentHostTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With containerId 0 the group builds its own container, which needs the group to be already
     * attached to a parent.
     */
    public void setup(Fragment host, int containerId) {
        fragmentManager = host.getChildFragmentManager();
        this.containerId = containerId != 0 ? containerId : createContainer();
    }

    public void addTab(Class<? extends Fragment> fragmentClass, Bundle args) {
        tabClasses.add(fragmentClass);
        tabArgs.add(args);
    }

    @Override
    protected void onTabChanged(int oldIndex, int newIndex) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first selection passes -1, so there is nothing to hide.
        Fragment old = oldIndex >= 0 ? fragmentManager.findFragmentByTag(tag(oldIndex)) : null;
        if (old != null) {
            transaction.hide(old);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag(newIndex));
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), tabClasses.get(newIndex).getName(), tabArgs.get(newIndex));
            transaction.add(containerId, fragment, tag(newIndex));
        } else {
            transaction.show(fragment);
        }
        // Committing now rather than queuing means the new fragment is attached when setCurrentTab
        // returns; allowing state loss lets a switch made after the state is saved still go
        // through.
        transaction.commitNowAllowingStateLoss();
    }

    private String tag(int index) {
        // Index plus class name keeps tags distinct even when one class serves two tabs.
        return "tab_" + index + "_" + tabClasses.get(index).getName();
    }

    private int createContainer() {
        ViewGroup parent = (ViewGroup) getParent();
        FrameLayout container = new FrameLayout(getContext());
        int restoredId = restoredContainerId();
        // After recreation, restored tab fragments go back into the container id they were saved
        // with, so the new container reuses that id.
        container.setId(restoredId != 0 ? restoredId : generateViewId());
        ViewGroup.LayoutParams params;
        if (parent instanceof RelativeLayout) {
            // RelativeLayout.ABOVE refers to the bar by id, so a bar without one gets a generated
            // id first.
            if (getId() == NO_ID) {
                setId(generateViewId());
            }
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -1);
            relativeParams.addRule(RelativeLayout.ABOVE, getId());
            params = relativeParams;
        } else if (parent instanceof LinearLayout) {
            // Zero height with weight 1 makes the container take the space the bar leaves; -1 is
            // MATCH_PARENT.
            params = new LinearLayout.LayoutParams(-1, 0, 1f);
        } else {
            params = new ViewGroup.LayoutParams(-1, -1);
        }
        // Inserting at the bar's own index places the container just before the bar in the parent.
        parent.addView(container, parent.indexOfChild(this), params);
        return container.getId();
    }

    private int restoredContainerId() {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.getTag() != null && fragment.getTag().startsWith("tab_")) {
                    // The first tab fragment found supplies the id, since every tab uses the one
                    // containerId.
                    return fragment.getId();
                }
            }
        }
        return 0;
    }
}
