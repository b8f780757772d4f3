// Stand-in for MPAndroidChart's Transformer (not served by any registry): maps values of one axis pair
// to pixels of the view port and back.
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler viewPort;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax > xMin ? xMax - xMin : 1f;
        this.yMin = yMin;
        this.yRange = yMax > yMin ? yMax - yMin : 1f;
    }

    /** Turns (x, y) value pairs into pixel positions, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int k = 0; k + 1 < pts.length; k += 2) {
            pts[k] = viewPort.contentLeft() + viewPort.getTransX()
                    + (pts[k] - xMin) / xRange * viewPort.contentWidth() * viewPort.getScaleX();
            pts[k + 1] = viewPort.contentTop() + viewPort.getTransY()
                    + (1f - (pts[k + 1] - yMin) / yRange) * viewPort.contentHeight() * viewPort.getScaleY();
        }
    }

    /** Turns pixel pairs into (x, y) values, in place. */
    public void pixelsToValue(float[] pts) {
        float w = Math.max(1f, viewPort.contentWidth() * viewPort.getScaleX());
        float h = Math.max(1f, viewPort.contentHeight() * viewPort.getScaleY());
        for (int k = 0; k + 1 < pts.length; k += 2) {
            pts[k] = xMin + (pts[k] - viewPort.contentLeft() - viewPort.getTransX()) / w * xRange;
            pts[k + 1] = yMin + (1f - (pts[k + 1] - viewPort.contentTop() - viewPort.getTransY()) / h) * yRange;
        }
    }
}
