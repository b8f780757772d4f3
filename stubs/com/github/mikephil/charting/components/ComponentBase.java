// Stand-in for MPAndroidChart's ComponentBase (not served by any registry): what axes, legend, description and
// limit lines share — enabled state, text style and offsets.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = Utils.convertDpToPixel(10f);
    private Typeface typeface;
    private float xOffset = Utils.convertDpToPixel(5f);
    private float yOffset = Utils.convertDpToPixel(5f);

    /** isEnabled */
    public boolean z() {
        return enabled;
    }

    /** setEnabled */
    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    /** setTextColor */
    public void d(int color) {
        textColor = color;
    }

    /** getTextColor */
    public int c() {
        return textColor;
    }

    /** setTextSize, in dp */
    public void f(float size) {
        textSize = Utils.convertDpToPixel(size);
    }

    public float getTextSize() {
        return textSize;
    }

    /** setTypeface */
    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** setXOffset, in dp */
    public void e(float offset) {
        xOffset = Utils.convertDpToPixel(offset);
    }

    public float getXOffset() {
        return xOffset;
    }

    /** getYOffset */
    public float u() {
        return yOffset;
    }
}
