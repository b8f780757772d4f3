// Stand-in for MPAndroidChart's ILineDataSet (obfuscated e.b.f; not served by any registry): the entries of one
// line and how it is drawn.
package com.github.mikephil.charting.e.b;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface f extends h {

    /** getEntryCount */
    int w();

    /** getEntryForIndex */
    Entry f(int index);

    /** The entry whose x is nearest to xValue, or null when there is none. */
    Entry getEntryForXValue(float xValue);

    String getLabel();

    int getColor();

    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawFilledEnabled();

    int getFillColor();

    boolean isDrawCirclesEnabled();

    boolean isDrawValuesEnabled();
}
