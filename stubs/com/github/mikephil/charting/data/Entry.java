// Stand-in for MPAndroidChart's Entry (not served by any registry): one (x, y) point with attached data.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getX */
    public float i() {
        return x;
    }

    /** getY */
    public float b() {
        return y;
    }

    /** setY */
    public void a(float y) {
        this.y = y;
    }

    /** getData */
    public Object h() {
        return data;
    }

    /** setData */
    public void a(Object data) {
        this.data = data;
    }
}
