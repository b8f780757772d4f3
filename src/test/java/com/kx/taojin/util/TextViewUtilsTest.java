/*
 * Checks TextViewUtils' number formatting: trimmed decimals, a signed two-decimal P/L with its
 * colour, parsing that ignores the default locale, and a signed percent change. Robolectric
 * supplies the context and TextView for the coloured case.
 */
package com.kx.taojin.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.kx.taojin.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewUtilsTest {

    /**
     * The application context is used both to create the TextView and to resolve colour ids.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formatDoubleTrimmedRoundsHalfUpAndDropsAWholeFraction() {
        // Two decimals at most; a fraction that rounds to zero is dropped entirely.
        assertEquals("10.11", TextViewUtils.formatDoubleTrimmed(10.11));
        assertEquals("10", TextViewUtils.formatDoubleTrimmed(10.0));
        assertEquals("10.5", TextViewUtils.formatDoubleTrimmed(10.5));
        // 1.006 rounds up to 1.01.
        assertEquals("1.01", TextViewUtils.formatDoubleTrimmed(1.006));
        assertEquals("0.9", TextViewUtils.formatDoubleTrimmed(0.3 * 3));
        // A whole negative number keeps its minus sign and drops the fraction.
        assertEquals("-5", TextViewUtils.formatDoubleTrimmed(-5.0));
    }

    /** Floating P/L: a gain gets a plus, a loss its minus, and what rounds to nothing shows as 0.00. */
    @Test
    public void signedTwoDecimalsMarkGainsAndNeverShowMinusZero() {
        TextView view = new TextView(context);
        // The colour is passed by the caller and applied as is; a gain gets a plus sign and two
        // decimals.
        TextViewUtils.setSignedTwoDecimalDouble(context, view, R.color.color_FF424A, 3.5);
        assertEquals("+3.50", view.getText().toString());
        // The resource id is resolved to a colour before being set on the view.
        assertEquals(context.getResources().getColor(R.color.color_FF424A), view.getCurrentTextColor());
        TextViewUtils.setSignedTwoDecimalDouble(context, view, R.color.color_00AA3B, -2.25);
        assertEquals("-2.25", view.getText().toString());
        // -0.001 rounds to 0.00, and neither a plus nor a minus sign is shown.
        TextViewUtils.setSignedTwoDecimalDouble(context, view, R.color.color_333333, -0.001);
        assertEquals("0.00", view.getText().toString());
    }

    /** The holdings' totals on a phone whose language writes 1,5 for 1.5. */
    @Test
    public void twoDecimalParsingDoesNotDependOnTheLanguage() {
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma, so a formatter that follows the default
        // locale would break the parse; the finally restores the JVM-wide default for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 1234.567 is rounded to 1234.57 and returned as a float.
            assertEquals(1234.57f, TextViewUtils.parseTwoDecimalDouble(1234.567), 0f);
            assertEquals(2.5f, TextViewUtils.parseTwoDecimalFloat(2.5f), 0f);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The quote change against yesterday's close, on the holdings and pending orders. */
    @Test
    public void percentChangeIsSignedWithTwoDecimals() {
        // (110 - 100) / 100 is 10%, shown with a plus sign and two decimals.
        assertEquals("+10.00%", TextViewUtils.formatPercentChange(110f, 100f));
        assertEquals("-5.00%", TextViewUtils.formatPercentChange(95f, 100f));
        // No change shows as 0.00% with no sign.
        assertEquals("0.00%", TextViewUtils.formatPercentChange(100f, 100f));
    }
}
