// Stand-in for MPAndroidChart's LineChartRenderer (not served by any registry): draws each data
// set of a line chart as a path through its entries, with its fill, circles, values and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Maps each data set's entries to pixel points through the chart's transformer. For each set it
 * draws the path with an optional fill, value labels and circles, and on request crosshairs
 * through highlighted entries.
 */
public class LineChartRenderer extends DataRenderer {

    protected LineDataProvider mChart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private Transformer transformer() {
        // Every set uses the left axis here, whereas MPAndroidChart uses each set's own axis
        // dependency.
        return mChart.getTransformer(YAxis.AxisDependency.LEFT);
    }

    private float[] pixels(ILineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int k = 0; k < set.getEntryCount(); k++) {
            Entry e = set.getEntryForIndex(k);
            pts[2 * k] = e.getX();
            pts[2 * k + 1] = e.getY();
        }
        transformer().pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getLineData() == null) {
            return;
        }
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            // Points are drawn at full value: the animator's phases, which MPAndroidChart applies,
            // are ignored here.
            float[] pts = pixels(set);
            path.reset();
            path.moveTo(pts[0], pts[1]);
            for (int k = 2; k < pts.length; k += 2) {
                if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float midX = (pts[k - 2] + pts[k]) / 2f;
                    path.cubicTo(midX, pts[k - 1], midX, pts[k + 1], pts[k], pts[k + 1]);
                } else {
                    path.lineTo(pts[k], pts[k + 1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
                fill.lineTo(pts[0], mViewPortHandler.contentBottom());
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                c.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            c.drawPath(path, paint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (mChart.getLineData() == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(9f));
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            float[] pts = pixels(set);
            paint.setColor(set.getColor());
            for (int k = 0; k < set.getEntryCount(); k++) {
                // Labels come from String.valueOf, not from the set's value formatter as in
                // MPAndroidChart.
                c.drawText(String.valueOf(set.getEntryForIndex(k).getY()), pts[2 * k], pts[2 * k + 1] - Utils.convertDpToPixel(5f), paint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        if (mChart.getLineData() == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        // Uses a fixed 3 dp radius, where MPAndroidChart reads the set's circle radius.
        float radius = Utils.convertDpToPixel(3f);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            float[] pts = pixels(set);
            paint.setColor(set.getColor());
            for (int k = 0; k < pts.length; k += 2) {
                c.drawCircle(pts[k], pts[k + 1], radius, paint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (mChart.getLineData() == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = high == null ? null : mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXValue(high.getX());
            if (e == null) {
                continue;
            }
            float[] pt = {e.getX(), e.getY()};
            transformer().pointValuesToPixel(pt);
            if (pt[0] < mViewPortHandler.contentLeft() || pt[0] > mViewPortHandler.contentRight()) {
                continue;
            }
            drawHighlightLines(c, pt[0], pt[1], set);
        }
    }

    /** A vertical and a horizontal line through (x, y) across the content rect. */
    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(set.getHighlightLineWidth());
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), paint);
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, paint);
    }

    /** This stand-in draws straight onto the view's canvas and keeps no bitmap to release. */
    public void releaseBitmap() {
    }
}
