// Stand-in for MPAndroidChart's Highlight (obfuscated d.d; not served by any registry): a chosen value of a data set.
package com.github.mikephil.charting.d;

public class d {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    public d(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
