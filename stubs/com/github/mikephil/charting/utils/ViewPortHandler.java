// Stand-in for MPAndroidChart's ViewPortHandler (not served by any registry): the chart's content rect
// inside its offsets, and the horizontal zoom and scroll of the data within it.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float chartWidth, chartHeight;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float scaleX = 1f, scaleY = 1f, minScaleX = 1f, minScaleY = 1f;
    private float transX, transY;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        // The right and bottom edges are held at no less than left and top, so the content width
        // and height never go negative when the offsets exceed the chart size; MPAndroidChart sets
        // the rect to the chart size minus the right and bottom offsets without that clamp.
        contentRect.set(left, top, Math.max(left, chartWidth - right), Math.max(top, chartHeight - bottom));
        limitTransAndScale();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    /** All of the data fits in the content rect. */
    public boolean isFullyZoomedOut() {
        return scaleX <= 1f && scaleY <= 1f;
    }

    public void setMinimumScales(float minX, float minY) {
        minScaleX = Math.max(1f, minX);
        minScaleY = Math.max(1f, minY);
        limitTransAndScale();
    }

    /** Zooms the x direction by factor, keeping the point under focusX in place. */
    public void zoomX(float factor, float focusX) {
        float old = scaleX;
        scaleX = Math.max(minScaleX, scaleX * factor);
        float anchor = focusX - contentRect.left;
        transX = anchor - (anchor - transX) * scaleX / old;
        limitTransAndScale();
    }

    public void translate(float dx, float dy) {
        transX += dx;
        transY += dy;
        limitTransAndScale();
    }

    private void limitTransAndScale() {
        scaleX = Math.max(scaleX, minScaleX);
        scaleY = Math.max(scaleY, minScaleY);
        float maxTransX = contentRect.width() * (scaleX - 1f);
        float maxTransY = contentRect.height() * (scaleY - 1f);
        transX = Math.min(0f, Math.max(-maxTransX, transX));
        transY = Math.min(0f, Math.max(-maxTransY, transY));
    }
}
