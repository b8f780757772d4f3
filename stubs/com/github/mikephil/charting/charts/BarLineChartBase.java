// Stand-in for MPAndroidChart's BarLineChartBase (not served by any registry): a chart view with x and y axes,
// a scrollable and zoomable view port, highlights and gesture callbacks. Its subclass (the app's chart) sets the
// data renderer and draws the layers in onDraw through the members here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends LineData> extends View {

    protected T mData;
    /** the data renderer, set by the subclass */
    protected DataRenderer mRenderer;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected YAxis mAxisLeft, mAxisRight;
    protected XAxis mXAxis;
    protected YAxisRenderer mAxisRendererLeft, mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected LegendRenderer mLegendRenderer;
    /** the highlighted values, null for none */
    protected Highlight[] mIndicesToHighlight;
    /** whether the y range follows the entries in view */
    protected boolean mAutoScaleMinMaxEnabled;

    private Legend legend;
    private Description description;
    private Transformer leftTransformer, rightTransformer;
    private String noDataText = "No chart data available.";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartGestureListener gestureListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ChartTouchListener.ChartGesture lastGesture = ChartTouchListener.ChartGesture.NONE;
    private MotionEvent currentEvent;
    private float downX, lastX, lastY;
    private boolean dragging;
    private boolean hasPendingMove;
    private float pendingMoveX;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mXAxis = new XAxis();
        legend = new Legend();
        description = new Description();
        leftTransformer = new Transformer(mViewPortHandler);
        rightTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, leftTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, rightTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, leftTransformer);
        mLegendRenderer = new LegendRenderer(mViewPortHandler, legend);
        gestureDetector = new GestureDetector(getContext(), new Gestures());
        scaleDetector = new ScaleGestureDetector(getContext(), new Gestures());
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setData(T data) {
        mData = data;
        if (data == null) {
            invalidate();
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
        mXAxis.calculate(xMin, xMax);
        setYRange(yMin, yMax);
        mLegendRenderer.computeLegend(data);
        invalidate();
    }

    private void setYRange(float yMin, float yMax) {
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        leftTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        rightTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        mViewPortHandler.setMinimumScales(scaleX, scaleY);
        invalidate();
    }

    /** Scrolls so that xValue is at the left edge of the content. */
    public void moveViewToX(float xValue) {
        if (mViewPortHandler.contentWidth() <= 0) {
            hasPendingMove = true;
            pendingMoveX = xValue;
            return;
        }
        float[] pt = {xValue, 0f};
        leftTransformer.pointValuesToPixel(pt);
        mViewPortHandler.translate(mViewPortHandler.contentLeft() - pt[0], 0f);
        invalidate();
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        float[] touched = {x, y};
        leftTransformer.pixelsToValue(touched);
        // This stub places every data set with the left axis's transformer, even a set bound to
        // the right axis. The library uses each set's own axis for this.
        for (int k = 0; mData != null && k < mData.getDataSetCount(); k++) {
            Entry e = mData.getDataSetByIndex(k).getEntryForXValue(touched[0]);
            if (e == null) {
                continue;
            }
            float[] pt = {e.getX(), e.getY()};
            leftTransformer.pointValuesToPixel(pt);
            float distance = Math.abs(pt[0] - x) + Math.abs(pt[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = e;
                bestSet = k;
            }
        }
        return best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
    }

    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight high = getHighlightByTouchPoint(x, y);
        return high == null ? null : mData.getDataSetByIndex(high.getDataSetIndex()).getEntryForXValue(high.getX());
    }

    /** Null clears the highlight */
    public void highlightValue(Highlight high) {
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        invalidate();
    }

    protected boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** This stand-in draws values unclipped. */
    protected boolean isClipValuesToContentEnabled() {
        return false;
    }

    public boolean isFullyZoomedOut() {
        return mViewPortHandler.isFullyZoomedOut();
    }

    /** Fits the y range to the entries in view. */
    protected void autoScale() {
        float[] edges = {mViewPortHandler.contentLeft(), 0f, mViewPortHandler.contentRight(), 0f};
        leftTransformer.pixelsToValue(edges);
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                if (e.getX() >= edges[0] && e.getX() <= edges[2]) {
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (yMin <= yMax) {
            setYRange(yMin, yMax);
        }
    }

    /** This stand-in has no grid background to draw. */
    protected void drawGridBackground(Canvas canvas) {
    }

    protected void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(description.getTextSize());
        textPaint.setTypeface(description.getTypeface());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, mViewPortHandler.contentRight() - description.getXOffset(), mViewPortHandler.contentBottom() - description.getYOffset(), textPaint);
    }

    /** This stand-in has no marker views to draw. */
    protected void drawMarkers(Canvas canvas) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null && !noDataText.isEmpty()) {
            // This stub draws the no-data text in dark grey, not in the library's default info
            // colour.
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(Utils.convertDpToPixel(12f));
            textPaint.setTypeface(null);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        if (hasPendingMove && mViewPortHandler.contentWidth() > 0) {
            hasPendingMove = false;
            moveViewToX(pendingMoveX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentEvent = event;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartTouchListener.ChartGesture.NONE;
            dragging = false;
            downX = lastX = event.getX();
            lastY = event.getY();
            if (gestureListener != null) {
                gestureListener.onChartGestureStart(event, lastGesture);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While fully zoomed out, a drag here only moves a highlight that already exists. The
        // library's highlight-per-drag, on by default, picks the value under the finger even when
        // nothing is highlighted.
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            if (isFullyZoomedOut()) {
                // nothing to scroll, or a value is being chosen: the highlight follows the finger
                if (valuesToHighlight()) {
                    highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
                }
            } else if (dragging || Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                if (!dragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragging = true;
                lastGesture = ChartTouchListener.ChartGesture.DRAG;
                float dx = event.getX() - lastX, dy = event.getY() - lastY;
                mViewPortHandler.translate(dx, dy);
                if (gestureListener != null) {
                    gestureListener.onChartTranslate(event, dx, dy);
                }
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (gestureListener != null) {
                gestureListener.onChartGestureEnd(event, lastGesture);
            }
        }
        return true;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (gestureListener != null) {
                gestureListener.onChartLongPressed(e);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // This stub only reports a tap and highlights nothing. With the library's default
            // highlight-per-tap, a tap highlights the value under the finger.
            lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (gestureListener != null) {
                gestureListener.onChartSingleTapped(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // This stub only reports a double tap and never zooms, unlike the library, whose
            // double-tap zoom is on by default.
            lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (gestureListener != null) {
                gestureListener.onChartDoubleTapped(e);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // This stub only reports a fling, so the view port stops with the finger. The library
            // keeps scrolling with drag deceleration by default.
            lastGesture = ChartTouchListener.ChartGesture.FLING;
            if (gestureListener != null) {
                gestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            lastGesture = ChartTouchListener.ChartGesture.PINCH_ZOOM;
            // Only the x axis zooms here, and the listener always gets 1 as the y scale. The
            // library can scale both axes by default.
            mViewPortHandler.zoomX(detector.getScaleFactor(), detector.getFocusX());
            if (gestureListener != null) {
                gestureListener.onChartScale(currentEvent, detector.getScaleFactor(), 1f);
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
