// Stand-in for MPAndroidChart's LineChartRenderer (obfuscated h.j; not served by any registry): draws each data
// set of a line chart as a path through its entries, with its fill, circles, values and highlight lines.
package com.github.mikephil.charting.h;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.d.d;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.e.a.g;
import com.github.mikephil.charting.e.b.f;
import com.github.mikephil.charting.e.b.h;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class j extends DataRenderer {

    protected g mChart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public j(g chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private Transformer transformer() {
        return mChart.a(YAxis.AxisDependency.LEFT);
    }

    private float[] pixels(f set) {
        float[] pts = new float[set.w() * 2];
        for (int k = 0; k < set.w(); k++) {
            Entry e = set.f(k);
            pts[2 * k] = e.i();
            pts[2 * k + 1] = e.b();
        }
        transformer().pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void a(Canvas c) {
        if (mChart.getLineData() == null) {
            return;
        }
        for (f set : mChart.getLineData().i()) {
            if (set.w() == 0) {
                continue;
            }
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
    public void b(Canvas c) {
        if (mChart.getLineData() == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(9f));
        for (f set : mChart.getLineData().i()) {
            if (!set.isDrawValuesEnabled() || set.w() == 0) {
                continue;
            }
            float[] pts = pixels(set);
            paint.setColor(set.getColor());
            for (int k = 0; k < set.w(); k++) {
                c.drawText(String.valueOf(set.f(k).b()), pts[2 * k], pts[2 * k + 1] - Utils.convertDpToPixel(5f), paint);
            }
        }
    }

    @Override
    public void c(Canvas c) {
        if (mChart.getLineData() == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        float radius = Utils.convertDpToPixel(3f);
        for (f set : mChart.getLineData().i()) {
            if (!set.isDrawCirclesEnabled() || set.w() == 0) {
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
    public void a(Canvas c, d[] indices) {
        if (mChart.getLineData() == null) {
            return;
        }
        for (d high : indices) {
            f set = high == null ? null : mChart.getLineData().a(high.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXValue(high.getX());
            if (e == null) {
                continue;
            }
            float[] pt = {e.i(), e.b()};
            transformer().pointValuesToPixel(pt);
            if (pt[0] < mViewPortHandler.contentLeft() || pt[0] > mViewPortHandler.contentRight()) {
                continue;
            }
            a(c, pt[0], pt[1], set);
        }
    }

    /** drawHighlightLines: a vertical and a horizontal line through (x, y) across the content rect. */
    protected void a(Canvas c, float x, float y, h set) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(set.getHighlightLineWidth());
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), paint);
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, paint);
    }

    /** releaseBitmap: this stand-in draws straight onto the view's canvas and keeps no bitmap to release. */
    public void b() {
    }
}
