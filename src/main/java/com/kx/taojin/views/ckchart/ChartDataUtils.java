package com.kx.taojin.views.ckchart;

import java.util.List;

public class ChartDataUtils {

    private ChartDataUtils() {
    }

    /**
     * Makes every candle well-formed and fills its moving averages. A missing open (0) takes the
     * previous close, or the candle's own close for the first one; high and low are widened to
     * contain open and close, and a missing low (0) becomes the lower of the two.
     */
    public static void normalizeData(List<KLinePoint> points) {
        float previousClose = Float.NaN;
        for (KLinePoint point : points) {
            if (point.open == 0) {
                point.open = Float.isNaN(previousClose) ? point.close : previousClose;
            }
            float top = Math.max(point.open, point.close);
            float bottom = Math.min(point.open, point.close);
            point.high = Math.max(point.high, top);
            point.low = point.low <= 0 ? bottom : Math.min(point.low, bottom);
            previousClose = point.close;
        }
        fillMovingAverage(points, 5);
        fillMovingAverage(points, 10);
        fillMovingAverage(points, 20);
    }

    private static void fillMovingAverage(List<KLinePoint> points, int days) {
        double sum = 0;
        for (int i = 0; i < points.size(); i++) {
            sum += points.get(i).close;
            if (i >= days) {
                sum -= points.get(i - days).close;
            }
            float average = i >= days - 1 ? (float) (sum / days) : Float.NaN;
            KLinePoint point = points.get(i);
            if (days == 5) {
                point.ma5 = average;
            } else if (days == 10) {
                point.ma10 = average;
            } else {
                point.ma20 = average;
            }
        }
    }
}
