// Stand-in for MPAndroidChart's AxisRenderer (not served by any registry): works out an axis's label values and
// holds the paints its subclasses draw with.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    protected Transformer mTrans;
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** the values that get a label and a grid line, set by computeAxis */
    protected float[] mEntries = new float[0];

    private final AxisBase axis;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        this.axis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setColor(Color.GRAY);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Whether this axis runs along the y direction. */
    protected abstract boolean isVertical();

    /**
     * Picks round label values, about as many as the axis's label count, in the part of
     * [min, max] that the view port shows.
     */
    public void computeAxis(float min, float max, boolean inverted) {
        if (mViewPortHandler.contentWidth() > 0 && mViewPortHandler.contentHeight() > 0) {
            float[] corners = {mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop()};
            mTrans.pixelsToValue(corners);
            min = Math.max(min, isVertical() ? corners[1] : corners[0]);
            max = Math.min(max, isVertical() ? corners[3] : corners[2]);
        }
        int count = axis.getLabelCount();
        double range = max - min;
        if (count <= 0 || !(range > 0) || Double.isInfinite(range)) {
            mEntries = new float[0];
            return;
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude;
        double interval = (step <= 1 ? 1 : step <= 2 ? 2 : step <= 5 ? 5 : 10) * magnitude;
        double first = Math.ceil(min / interval) * interval;
        int n = (int) Math.floor((max - first) / interval + 1e-6) + 1;
        mEntries = new float[Math.max(0, n)];
        for (int k = 0; k < mEntries.length; k++) {
            mEntries[k] = (float) (first + k * interval);
        }
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderLimitLines(Canvas c);

    protected void prepareLabelPaint() {
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
    }

    protected boolean drawsGrid() {
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(axis.getGridLineWidth());
        return axis.isEnabled() && axis.isDrawGridLinesEnabled();
    }

    protected boolean drawsAxisLine() {
        return axis.isEnabled() && axis.isDrawAxisLineEnabled();
    }
}
