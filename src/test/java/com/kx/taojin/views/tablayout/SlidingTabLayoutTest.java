/*
 * Connects SlidingTabLayout to a three-page ViewPager. Checks that tab selection and pager
 * position follow each other in both directions and that titles refresh from the adapter. Also
 * checks which callbacks taps and pager turns produce for each of the two listener interfaces.
 */
package com.kx.taojin.views.tablayout;

import com.kx.taojin.TapGuards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kx.taojin.views.tablayout.listener.OnTabSelectListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    /**
     * Runs before each test so that whatever TapGuards keeps does not carry over to the clicks
     * here.
     */
    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The adapter reads its titles from this list, so changing an entry and calling
     * notifyDataSetChanged changes the tab text.
     */
    private final List<String> titles = new ArrayList<>(Arrays.asList("持仓", "挂单", "成交"));
    private final ViewPager pager = new ViewPager(activity);
    private final SlidingTabLayout tabLayout = new SlidingTabLayout(activity);

    {
        // Each page is a plain view added to and removed from the pager, and a page's key object
        // is the view itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    /**
     * The tab views are the children of the LinearLayout that is the layout's first child, one
     * TextView per page.
     */
    private TextView tab(int position) {
        return (TextView) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(position);
    }

    @Test
    public void followsItsViewPagerAndTurnsItOnATap() {
        // One tab is built per page, titled from getPageTitle, and tab 0 starts selected because
        // the pager is on page 0.
        tabLayout.setViewPager(pager);
        assertEquals(3, ((LinearLayout) tabLayout.getChildAt(0)).getChildCount());
        assertEquals("挂单", tab(1).getText().toString());
        assertTrue(tab(0).isSelected());

        // Turning the pager moves the selection to the matching tab and clears the old one.
        pager.setCurrentItem(2);
        assertEquals(2, tabLayout.getCurrentTab());
        assertTrue(tab(2).isSelected());
        assertFalse(tab(0).isSelected());

        // Tapping a tab turns the pager to that page.
        tab(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabLayout.getCurrentTab());

        tabLayout.setCurrentTab(0);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tab(0).isSelected());

        titles.set(1, "挂单(3)");
        // notifyDataSetChanged rereads the titles from the adapter.
        tabLayout.notifyDataSetChanged();
        assertEquals("挂单(3)", tab(1).getText().toString());
    }

    @Test
    public void tellsListenersOfEitherNamingOfTapsButNotOfPagerTurns() {
        tabLayout.setViewPager(pager);
        final List<String> calls = new ArrayList<>();
        // This listener, from the listener package, reports each tap as either select or reselect.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                calls.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                calls.add("reselect " + position);
            }
        });
        tab(2).performClick();
        tab(2).performClick();
        // Turning the pager in code adds no callback, but it makes tab 0 current.
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList("select 2", "reselect 2"), calls);

        calls.clear();
        // The model package's listener also reports the tab being left. The tab 0 it names was
        // made current by the pager turn above, not by a tap.
        tabLayout.setOnTabSelectListener(new com.kx.taojin.views.tablayout.model.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                calls.add("selected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                calls.add("reselected " + position);
            }

            @Override
            public void onTabUnselected(int position) {
                calls.add("unselected " + position);
            }
        });
        tab(1).performClick();
        tab(1).performClick();
        // unselected comes before selected, and a second tap on the current tab gives only
        // reselected.
        assertEquals(Arrays.asList("unselected 0", "selected 1", "reselected 1"), calls);
    }
}
