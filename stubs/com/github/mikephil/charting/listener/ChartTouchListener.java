// Stand-in for MPAndroidChart's ChartTouchListener (not served by any registry): only its gesture kinds, which
// BarLineChartBase reports to the OnChartGestureListener; the touch handling itself is in BarLineChartBase.
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private ChartTouchListener() {
    }
}
