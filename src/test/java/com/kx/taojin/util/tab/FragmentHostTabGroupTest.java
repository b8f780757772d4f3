/*
 * Hosts a FragmentHostTabGroup inside a fragment and checks three things: a tab's fragment is
 * created in the host's child fragment manager only when that tab is first chosen, it is shown in
 * a container next to the bar, and it is hidden rather than removed when another tab is picked.
 * The group's two plain child views act as the tab buttons. A recording listener checks the order
 * and number of change callbacks.
 */
package com.kx.taojin.util.tab;

import com.kx.taojin.TapGuards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentHostTabGroupTest {

    /**
     * Runs before each test so that whatever TapGuards keeps does not carry over from an earlier
     * test into the clicks here.
     */
    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    /**
     * Builds a RelativeLayout holding the tab group, full width and 100 pixels high, aligned to
     * the bottom; its two child views become the tabs. The test reads group only after
     * onCreateView has run.
     */
    public static class HostFragment extends Fragment {
        FragmentHostTabGroup group;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RelativeLayout root = new RelativeLayout(getContext());
            group = new FragmentHostTabGroup(getContext());
            group.addView(new View(getContext()));
            group.addView(new View(getContext()));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(group, params);
            return root;
        }
    }

    public static class TradeTab extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }
    }

    /**
     * Differs from TradeTab only in type, so the test can tell the two tabs' fragments apart with
     * instanceof.
     */
    public static class MeTab extends TradeTab {
    }

    @Test
    public void showsTheFragmentOfTheTappedTabAndKeepsTheOthersHidden() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostFragment host = new HostFragment();
        // commitNow runs the transaction at once, so onCreateView has set host.group before the
        // next line reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        FragmentHostTabGroup group = host.group;
        group.setup(host, 0);
        group.addTab(TradeTab.class, null);
        Bundle args = new Bundle();
        args.putString("page", "me");
        group.addTab(MeTab.class, args);
        group.setCurrentTab(0);
        final List<String> calls = new ArrayList<>();
        group.setOnTabChangeListener(new BaseTabGroup.OnTabChangeListener() {
            @Override
            public void onTabSelected(int index) {
                calls.add("selected " + index);
            }

            @Override
            public void onTabSwitch(int oldIndex, int newIndex) {
                calls.add("switch " + oldIndex + ">" + newIndex);
            }
        });
        // Runs work posted to the main looper, such as pending fragment transactions, before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> tabs = host.getChildFragmentManager().getFragments();
        // Only the current tab's fragment exists so far; the second tab's fragment appears once
        // that tab is chosen.
        assertEquals(1, tabs.size());
        Fragment trade = tabs.get(0);
        assertTrue(trade instanceof TradeTab);
        ViewGroup container = (ViewGroup) trade.getView().getParent();
        // The container the tab fragments go into is a child of the host's root view, the same
        // parent as the bar.
        assertSame("the container sits beside the bar", host.getView(), container.getParent());
        assertTrue(group.getChildAt(0).isSelected());

        group.getChildAt(1).performClick();
        // The second click, on the tab that is already current, adds no callback. The list
        // therefore holds exactly one switch followed by one selected.
        group.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("switch 0>1", "selected 1"), calls);
        assertTrue(trade.isHidden());
        // The Me fragment comes second in the child manager's list, after Trade, and carries the
        // Bundle passed to addTab.
        Fragment me = host.getChildFragmentManager().getFragments().get(1);
        assertTrue(me instanceof MeTab);
        assertEquals("me", me.getArguments().getString("page"));
        assertFalse(me.isHidden());
        assertSame(container, me.getView().getParent());

        group.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back shows the earlier Trade instance again, and its view is still there.
        assertFalse("the same fragment comes back", trade.isHidden());
        assertTrue(me.isHidden());
        assertNotNull(trade.getView());
    }
}
