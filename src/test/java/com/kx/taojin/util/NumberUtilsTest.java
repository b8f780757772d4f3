/*
 * Checks NumberUtils' formatters on doubles that carry binary rounding noise. It also checks that
 * parseLongSafe gives 0 for null, empty or fractional text, and that subtractDecimal gives the
 * exact decimal difference of two strings.
 */
package com.kx.taojin.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void formatsAmountsToTheirDecimalsWithoutFloatingPointNoise() {
        assertEquals("12", NumberUtils.formatOptionalDecimals(12.0));
        // 0.3 * 3 is 0.8999999999999999 as a double, and it must still show as 0.9.
        assertEquals("0.9", NumberUtils.formatOptionalDecimals(0.3 * 3));
        // 2.999 rounds up to a whole 3, and no decimals are left to show.
        assertEquals("3", NumberUtils.formatOptionalDecimals(2.999));
        assertEquals("1234.50", NumberUtils.formatTwoDecimals(1234.5));
        assertEquals("0.6", NumberUtils.formatOneDecimal(0.2 * 3));
        assertEquals("5.0", NumberUtils.formatOneDecimal(5));
        assertEquals("50", NumberUtils.formatInteger(500.0 / 10));
    }

    @Test
    public void parseLongSafeGivesZeroForTextThatIsNoWholeNumber() {
        assertEquals(1700000000000L, NumberUtils.parseLongSafe("1700000000000"));
        assertEquals(0L, NumberUtils.parseLongSafe(null));
        assertEquals(0L, NumberUtils.parseLongSafe(""));
        // A fraction is not a whole number, so the result is 0 rather than 12.
        assertEquals(0L, NumberUtils.parseLongSafe("12.5"));
    }

    @Test
    public void subtractDecimalIsExactWhereDoublesAreNot() {
        // A delta of 0 requires the exact decimal 12.2, which plain double subtraction does not
        // give for these operands.
        assertEquals(12.2, NumberUtils.subtractDecimal("4512.3", "4500.1").doubleValue(), 0);
        assertEquals(-0.05, NumberUtils.subtractDecimal("0.25", "0.3").doubleValue(), 0);
    }
}
