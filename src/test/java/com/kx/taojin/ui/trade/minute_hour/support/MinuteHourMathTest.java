/*
 * Exercises MinuteHourMath's static helpers with plain JUnit, without Robolectric.
 */
package com.kx.taojin.ui.trade.minute_hour.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MinuteHourMathTest {

    /** The minute chart's price axis spans the larger move from the open, both ways, plus 7.5 %. */
    @Test
    public void priceAxisIsSymmetricAroundTheOpenWithAMargin() {
        // For max 110, min 95 and open 100, the larger move is 10, and 10 × 1.075 = 10.75 gives
        // 110.75 and 89.25. In the second case the larger move is 20, so 21.5 gives 121.5 and
        // 78.5.
        assertArrayEquals(new double[]{110.75, 89.25}, MinuteHourMath.calcYAxisBounds(110, 95, 100), 1e-9);
        assertArrayEquals(new double[]{121.5, 78.5}, MinuteHourMath.calcYAxisBounds(104, 80, 100), 1e-9);
        assertArrayEquals(new float[]{3, 1}, MinuteHourMath.findMaxMin(new float[]{2, 3, 1}), 0);
        // An empty array yields {0, 0}, not an exception.
        assertArrayEquals(new float[]{0, 0}, MinuteHourMath.findMaxMin(new float[0]), 0);
        assertEquals("1.23%", MinuteHourMath.formatPercent(0.01234));
    }

    @Test
    public void roundToRoundsHalfUpOnTheDecimalText() {
        assertEquals(101.17, MinuteHourMath.roundTo(101.165, 2), 0);
        // The double nearest 2.675 lies just below it, so plain binary rounding would give 2.67.
        // Rounding on the decimal text gives 2.68.
        assertEquals(2.68, MinuteHourMath.roundTo(2.675, 2), 0);
        assertEquals(3.0, MinuteHourMath.roundTo(2.999, 2), 0);
    }
}
