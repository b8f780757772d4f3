/*
 * Runs on Robolectric, where the main looper's clock moves only through idleFor. That makes the
 * 499 ms and 500 ms boundaries exact.
 */
package com.app.commonlibrary.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilsTest {

    @After
    public void tearDown() {
        // Cleared after each test as well as at its start, so a tap left over from this test
        // cannot affect the next.
        ClickUtils.onPause(null);
    }

    /** A tap within half a second of the last one that went through is dropped; leaving the page forgets it. */
    @Test
    public void aSecondTapWithinHalfASecondIsIgnored() {
        ClickUtils.onPause(null);
        assertFalse(ClickUtils.isFastClick());
        assertTrue(ClickUtils.isFastClick());
        // The tap dropped at the line before does not restart the window, so time counts from the
        // first tap: at 499 ms it is still inside, and at 500 ms the tap passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(ClickUtils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(ClickUtils.isFastClick());

        ClickUtils.onPause(null);
        assertFalse(ClickUtils.isFastClick());
    }
}
