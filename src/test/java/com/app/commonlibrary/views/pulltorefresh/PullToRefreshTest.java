/*
 * Each test builds a pull-to-refresh view in a Robolectric activity, lays it out at 320×480 and
 * feeds it synthetic drags. Listener calls are recorded in the shared calls string. The tests
 * check three rules: a pull must be long enough, the mode decides which direction refreshes, and a
 * scroll view refreshes only when its content is at the top.
 */
package com.app.commonlibrary.views.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.commonlibrary.views.sticky.StickyScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    private Activity activity;
    /**
     * Appended to by the listeners. JUnit makes a new test instance per method, so this starts
     * empty in each test.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A down, a move to the halfway point, a move to the end and an up, all at x 100 and 10 ms
     * apart; the halfway move gives the view a motion in between instead of a single jump.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Measure and layout are forced by hand so the view has its 480px height before the first
     * drag.
     */
    private void show(View view) {
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);
    }

    @Test
    public void listRefreshesOnAFullPullDownOnly() {
        PullToRefreshListView list = new PullToRefreshListView(activity, null);
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("refresh;");
            }
        });
        show(list);

        // A 50px pull is too short: nothing is called and the view scrolls back to 0.
        drag(list, 10, 60);
        assertEquals("a short pull springs back", "", calls.toString());
        assertEquals(0, list.getScrollY());

        // 390px, most of the 480px height, is a full pull.
        drag(list, 10, 400);
        assertEquals("refresh;", calls.toString());
        // Completing the refresh must bring the scroll back to 0.
        list.onRefreshComplete();
        assertEquals(0, list.getScrollY());

        // With the mode disabled, the same full pull must add no call.
        list.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(list, 10, 400);
        assertEquals("refresh;", calls.toString());
    }

    @Test
    public void pullUpAtTheEndCallsOnPullUpToRefresh() {
        PullToRefreshListView list = new PullToRefreshListView(activity, null);
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // OnRefreshListener2 separates the two directions; in PULL_FROM_END mode only
        // onPullUpToRefresh may fire.
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("down;");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("up;");
            }
        });
        show(list);

        // Dragging upward, from 400 to 10, is a pull from the end.
        drag(list, 400, 10);
        assertEquals("up;", calls.toString());
    }

    @Test
    public void scrollViewRefreshesOnlyWhenScrolledToTheTop() {
        PullToRefreshScrollView scroll = new PullToRefreshScrollView(activity, null);
        TextView tall = new TextView(activity);
        tall.setHeight(2000);
        scroll.addView(tall);
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StickyScrollView> refreshView) {
                calls.append("refresh;");
            }
        });
        show(scroll);
        // addView on the wrapper must put the child inside the refreshable StickyScrollView, not
        // beside it.
        assertEquals(tall, scroll.getRefreshableView().getChildAt(0));

        drag(scroll, 10, 400);
        assertEquals("refresh;", calls.toString());
        scroll.onRefreshComplete();

        // Scrolled 500px into the 2000px content, the same downward drag must scroll the content
        // instead of refreshing.
        scroll.scrollToY(500);
        drag(scroll, 10, 400);
        assertEquals("refresh;", calls.toString());
    }
}
