/*
 * Checks that an AutoViewSwitcher built from code with no attributes holds two rows and has in and
 * out animations, and that showNext brings the row that was written to as the next view into
 * place.
 */
package com.app.commonlibrary.views.viewswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.widget.TextView;

import com.app.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoViewSwitcherTest {

    @Test
    public void switchesBetweenItsTwoTextRowsWithItsAnimations() {
        AutoViewSwitcher switcher = new AutoViewSwitcher(RuntimeEnvironment.getApplication(), null);
        assertEquals(2, switcher.getChildCount());
        assertNotNull(switcher.getInAnimation());
        assertEquals(850, switcher.getOutAnimation().getDuration());

        View shown = switcher.getCurrentView();
        // Text goes into the hidden row before the switch; after showNext that same row must be
        // the current one.
        TextView next = (TextView) switcher.getNextView().findViewById(R.id.tv_hint);
        next.setText("最新成交");
        switcher.showNext();
        // With two children, every showNext changes which view is shown.
        assertNotSame(shown, switcher.getCurrentView());
        assertEquals("最新成交", ((TextView) switcher.getCurrentView().findViewById(R.id.tv_hint)).getText().toString());
    }
}
