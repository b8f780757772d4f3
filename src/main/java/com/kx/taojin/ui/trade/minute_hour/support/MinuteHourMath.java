/*
 * Static numeric and text-measuring helpers for the minute chart: a symmetric price range for the
 * Y axis, percent formatting, text width and height measured with Paint, a max/min search and
 * half-up decimal rounding.
 */
package com.kx.taojin.ui.trade.minute_hour.support;

import android.graphics.Paint;
import android.graphics.Rect;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;

public class MinuteHourMath {

    private static final double OFFSET = 1.075;

    public static synchronized double[] calcYAxisBounds(double max, double min, double startPrice) {
        double maxBound;

        // Takes the larger distance of max or min from startPrice and pads it by OFFSET, so the
        // range stays centred on startPrice. For max 105, min 98 and start 100, 5 × 1.075 = 5.375
        // gives bounds {105.375, 94.625}.
        maxBound = Math.abs(max - startPrice) > Math.abs(startPrice - min)
                ? Math.abs(max - startPrice) : Math.abs(startPrice - min);
        maxBound *= OFFSET;

        return new double[]{startPrice + maxBound, startPrice - maxBound};
    }

    public static float measureTextWidth(Paint mPaint, String text) {

        return mPaint.measureText(text);
    }

    /**
     * Scales a ratio to a percent with two decimals, so 0.01234 becomes "1.23%".
     */
    public static String formatPercent(double tempMaxRise) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);
        return df.format(tempMaxRise * 100) + "%";
    }

    public static int measureStringWidth(final float textSize, final String string) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        final Rect rect = new Rect();
        // This is the width of the glyphs' tight bounding box, which can differ from the advance
        // width that measureTextWidth returns.
        paint.getTextBounds(string, 0, string.length(), rect);
        return rect.width();
    }

    public static int measureTextHeight(final float textSize) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        final Rect rect = new Rect();
        // The height is measured from sample digits, so it reflects numeric labels rather than the
        // font's full ascent and descent.
        final String text = "8.88";
        paint.getTextBounds(text, 0, text.length(), rect);

        return rect.height();
    }

    public static float lineHeight(float textSize) {
        Paint mGridPaint = new Paint();
        mGridPaint.setTextSize(textSize);

        Paint.FontMetrics fm = mGridPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height, rounded up to a whole
        // pixel.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public static synchronized float[] findMaxMin(final float[] x) {
        if (x == null || x.length == 0) {
            return new float[]{0, 0};
        }

        // Sorts a copy so the caller's array keeps its order. The result is {max, min}, and null
        // or empty input gives {0, 0}.
        final float[] tmp = x.clone();
        Arrays.sort(tmp);
        return new float[]{tmp[tmp.length - 1], tmp[0]};
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double roundTo(final double v, final int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The   scale   must   be   a   positive   integer   or   zero");
        }
        // Starting from Double.toString keeps the decimal as printed, so 2.675 rounds half up to
        // 2.68 rather than following its binary value. The scale must be zero or more.
        final BigDecimal b = new BigDecimal(Double.toString(v));
        final BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
