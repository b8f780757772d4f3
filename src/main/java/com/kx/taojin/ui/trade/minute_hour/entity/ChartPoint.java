/*
 * Mutable line-chart point: x and y screen coordinates are fixed by the constructor, and amount,
 * direction and message are optional public fields.
 */
package com.kx.taojin.ui.trade.minute_hour.entity;

/**
 * Class Note:
 * 折线点
 */

public class ChartPoint {
    public float   x;
    public float   y;
    public double  amount;
    public String  direction;
    public String  message;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public String getDirection() {
        return direction;
    }
}
