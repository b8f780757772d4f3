// Stand-in for MPAndroidChart's AxisBase (not served by any registry): range, grid, labels and limit lines
// of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.c.e;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    /** axis minimum */
    public float u;
    /** axis maximum */
    public float t;

    private boolean customMaximum;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int labelCount = 6;
    private e formatter = new e() {
    };
    private final List<LimitLine> limitLines = new ArrayList<>();

    /** isDrawGridLinesBehindDataEnabled: this stand-in always draws grid lines behind the data. */
    public boolean p() {
        return true;
    }

    /** isDrawLimitLinesBehindDataEnabled: this stand-in always draws limit lines over the data. */
    public boolean o() {
        return false;
    }

    /** setDrawGridLines */
    public void a(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** setDrawAxisLine */
    public void b(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** setGridColor */
    public void a(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** setGridLineWidth, in dp */
    public void a(float width) {
        gridLineWidth = Utils.convertDpToPixel(width);
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    /** setLabelCount */
    public void b(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** setAxisMaximum */
    public void b(float max) {
        customMaximum = true;
        t = max;
    }

    /** Sets the range from the data; a maximum set by b(float) stays. */
    public void calculate(float dataMin, float dataMax) {
        float max = customMaximum ? t : dataMax;
        float min = dataMin;
        if (max <= min) {
            max = min + 1f;
            min = min - 1f;
        }
        u = min;
        t = max;
    }

    /** setValueFormatter */
    public void a(e formatter) {
        this.formatter = formatter;
    }

    public e getValueFormatter() {
        return formatter;
    }

    /** addLimitLine */
    public void a(LimitLine line) {
        limitLines.add(line);
    }

    /** removeAllLimitLines */
    public void m() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
