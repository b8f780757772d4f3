/*
 * Checks DateFormatter2 on server time strings and millisecond times. It covers the shown output
 * of each formatter for a seconds-precision time, other text passing through unchanged, null
 * giving an empty string, and isWithinDay at both sides of one day.
 */
package com.kx.taojin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateFormatter2Test {

    @Test
    public void reformatsServerTimesAndPassesOtherTextThrough() {
        assertEquals("2024-01-05 09:30", DateFormatter2.formatDateTime("2024-01-05 09:30:15", true));
        assertEquals("01-05 09:30", DateFormatter2.formatOrderTime("2024-01-05 09:30:15"));
        assertEquals("01-05", DateFormatter2.formatDate("2024-01-05 09:30:15", false));
        // Text that is not a time is returned as it is.
        assertEquals("昨天", DateFormatter2.formatTime("昨天"));
        assertEquals("", DateFormatter2.formatArticleTime(null));
    }

    @Test
    public void withinDayMeansLessThanADayAgo() {
        long now = System.currentTimeMillis();
        assertTrue(DateFormatter2.isWithinDay(now - 60 * 1000L));
        assertFalse(DateFormatter2.isWithinDay(now - 25 * 60 * 60 * 1000L));
        // 0 is the epoch, far more than a day ago.
        assertFalse("never started", DateFormatter2.isWithinDay(0L));
    }
}
