package com.kx.taojin.views.ckchart;

/** One candle of the K-line chart, with the moving averages of its close that ChartDataUtils fills. */
public class KLinePoint {
    public String time;
    public float open;
    public float close;
    public float high;
    public float low;
    /** Moving averages of the close over 5, 10 and 20 candles; NaN while fewer candles precede. */
    public float ma5 = Float.NaN;
    public float ma10 = Float.NaN;
    public float ma20 = Float.NaN;
}
