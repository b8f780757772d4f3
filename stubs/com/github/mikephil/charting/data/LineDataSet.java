// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): a list of entries drawn as one line.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.e.b.f;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements f {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.DKGRAY;
    private int fillColor = Color.LTGRAY;
    private int highLightColor = Color.RED;
    private float lineWidth = Utils.convertDpToPixel(1f);
    private float highlightLineWidth = Utils.convertDpToPixel(0.5f);
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private boolean drawFilled;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    @Override
    public int w() {
        return entries.size();
    }

    @Override
    public Entry f(int index) {
        return entries.get(index);
    }

    @Override
    public Entry getEntryForXValue(float xValue) {
        Entry nearest = null;
        for (Entry e : entries) {
            if (nearest == null || Math.abs(e.i() - xValue) < Math.abs(nearest.i() - xValue)) {
                nearest = e;
            }
        }
        return nearest;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /** setDrawCircles */
    public void b(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** setDrawValues */
    public void a(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** setDrawFilled */
    public void c(boolean enabled) {
        drawFilled = enabled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    /** setFillColor */
    public void h(int color) {
        fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    /** setColor */
    public void a(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /** setHighLightColor */
    public void d(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /** setHighlightLineWidth, in dp */
    public void c(float width) {
        highlightLineWidth = Utils.convertDpToPixel(width);
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    /** setLineWidth, in dp */
    public void b(float width) {
        lineWidth = Utils.convertDpToPixel(width);
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /** setMode */
    public void a(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }
}
