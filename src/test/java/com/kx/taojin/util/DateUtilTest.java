package com.kx.taojin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateUtilTest {

    /** The deal list asks by a day as a seconds timestamp and shows it back as its day and month. */
    @Test
    public void aDayTurnsIntoSecondsAndBack() {
        String seconds = DateUtil.dateToTimestamp("2024-03-05-09-30-00");
        assertEquals(10, seconds.length());
        assertEquals("2024-03-05", DateUtil.timestampToDate(seconds));
        assertEquals("2024-03", DateUtil.timestampToMonth(seconds));
        assertEquals("09:30", DateUtil.timestampToTime(seconds));
        assertNull(DateUtil.dateToTimestamp("2024-03-05"));
    }
}
