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
import com.github.mikephil.charting.d.d;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.j;
import com.github.mikephil.charting.e.b.f;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.b;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends j> extends View {

    /** the data */
    protected T C;
    /** the data renderer, set by the subclass */
    protected DataRenderer O;
    protected ChartAnimator R;
    protected ViewPortHandler Q;
    /** left and right y axes */
    protected YAxis o, p;
    protected XAxis H;
    /** renderers of the left and right y axes */
    protected YAxisRenderer q_2, r;
    protected XAxisRenderer u;
    protected LegendRenderer N;
    /** the highlighted values, null for none */
    protected d[] S;
    /** whether the y range follows the entries in view */
    protected boolean c;

    private Legend legend;
    private Description description;
    private Transformer leftTransformer, rightTransformer;
    private String noDataText = "No chart data available.";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private b gestureListener;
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
        a();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        a();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        a();
    }

    /** init */
    protected void a() {
        Q = new ViewPortHandler();
        R = new ChartAnimator();
        o = new YAxis(YAxis.AxisDependency.LEFT);
        p = new YAxis(YAxis.AxisDependency.RIGHT);
        H = new XAxis();
        legend = new Legend();
        description = new Description();
        leftTransformer = new Transformer(Q);
        rightTransformer = new Transformer(Q);
        q_2 = new YAxisRenderer(Q, o, leftTransformer);
        r = new YAxisRenderer(Q, p, rightTransformer);
        u = new XAxisRenderer(Q, H, leftTransformer);
        N = new LegendRenderer(Q, legend);
        gestureDetector = new GestureDetector(getContext(), new Gestures());
        scaleDetector = new ScaleGestureDetector(getContext(), new Gestures());
    }

    public ViewPortHandler getViewPortHandler() {
        return Q;
    }

    public YAxis getAxisLeft() {
        return o;
    }

    public YAxis getAxisRight() {
        return p;
    }

    public XAxis getXAxis() {
        return H;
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
        r = renderer;
    }

    public void setOnChartGestureListener(b listener) {
        gestureListener = listener;
    }

    /** getTransformer */
    public Transformer a(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setData(T data) {
        C = data;
        if (data == null) {
            invalidate();
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (f set : data.i()) {
            for (int k = 0; k < set.w(); k++) {
                Entry e = set.f(k);
                xMin = Math.min(xMin, e.i());
                xMax = Math.max(xMax, e.i());
                yMin = Math.min(yMin, e.b());
                yMax = Math.max(yMax, e.b());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
        H.calculate(xMin, xMax);
        setYRange(yMin, yMax);
        N.computeLegend(data);
        invalidate();
    }

    private void setYRange(float yMin, float yMax) {
        o.calculate(yMin, yMax);
        p.calculate(yMin, yMax);
        leftTransformer.prepare(H.u, H.t, o.u, o.t);
        rightTransformer.prepare(H.u, H.t, p.u, p.t);
    }

    /** setViewPortOffsets */
    public void b(float left, float top, float right, float bottom) {
        Q.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    /** setScaleMinima */
    public void b(float scaleX, float scaleY) {
        Q.setMinimumScales(scaleX, scaleY);
        invalidate();
    }

    /** moveViewToX: scrolls so that xValue is at the left edge of the content. */
    public void a(float xValue) {
        if (Q.contentWidth() <= 0) {
            hasPendingMove = true;
            pendingMoveX = xValue;
            return;
        }
        float[] pt = {xValue, 0f};
        leftTransformer.pointValuesToPixel(pt);
        Q.translate(Q.contentLeft() - pt[0], 0f);
        invalidate();
    }

    /** getHighlightByTouchPoint */
    public d a(float x, float y) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        float[] touched = {x, y};
        leftTransformer.pixelsToValue(touched);
        for (int k = 0; C != null && k < C.d(); k++) {
            Entry e = C.a(k).getEntryForXValue(touched[0]);
            if (e == null) {
                continue;
            }
            float[] pt = {e.i(), e.b()};
            leftTransformer.pointValuesToPixel(pt);
            float distance = Math.abs(pt[0] - x) + Math.abs(pt[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = e;
                bestSet = k;
            }
        }
        return best == null ? null : new d(best.i(), best.b(), bestSet);
    }

    /** getEntryByTouchPoint */
    public Entry c(float x, float y) {
        d high = a(x, y);
        return high == null ? null : C.a(high.getDataSetIndex()).getEntryForXValue(high.getX());
    }

    /** highlightValue; null clears the highlight */
    public void a(d high) {
        S = high == null ? null : new d[]{high};
        invalidate();
    }

    /** valuesToHighlight */
    protected boolean x() {
        return S != null && S.length > 0 && S[0] != null;
    }

    /** isClipValuesToContentEnabled: this stand-in draws values unclipped. */
    protected boolean r() {
        return false;
    }

    /** isFullyZoomedOut */
    public boolean s() {
        return Q.t();
    }

    /** autoScale: fits the y range to the entries in view. */
    protected void i() {
        float[] edges = {Q.contentLeft(), 0f, Q.contentRight(), 0f};
        leftTransformer.pixelsToValue(edges);
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (f set : C.i()) {
            for (int k = 0; k < set.w(); k++) {
                Entry e = set.f(k);
                if (e.i() >= edges[0] && e.i() <= edges[2]) {
                    yMin = Math.min(yMin, e.b());
                    yMax = Math.max(yMax, e.b());
                }
            }
        }
        if (yMin <= yMax) {
            setYRange(yMin, yMax);
        }
    }

    /** drawGridBackground: this stand-in has no grid background to draw. */
    protected void a(Canvas canvas) {
    }

    /** drawDescription */
    protected void b(Canvas canvas) {
        String text = description.getText();
        if (!description.z() || text == null || text.isEmpty()) {
            return;
        }
        textPaint.setColor(description.c());
        textPaint.setTextSize(description.getTextSize());
        textPaint.setTypeface(description.getTypeface());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, Q.contentRight() - description.getXOffset(), Q.contentBottom() - description.u(), textPaint);
    }

    /** drawMarkers: this stand-in has no marker views to draw. */
    protected void c(Canvas canvas) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (C == null && !noDataText.isEmpty()) {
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
        Q.setChartDimens(w, h);
        if (hasPendingMove && Q.contentWidth() > 0) {
            hasPendingMove = false;
            a(pendingMoveX);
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
                gestureListener.a(event, lastGesture);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            if (s()) {
                // nothing to scroll, or a value is being chosen: the highlight follows the finger
                if (x()) {
                    a(a(event.getX(), event.getY()));
                }
            } else if (dragging || Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                if (!dragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragging = true;
                lastGesture = ChartTouchListener.ChartGesture.DRAG;
                float dx = event.getX() - lastX, dy = event.getY() - lastY;
                Q.translate(dx, dy);
                if (gestureListener != null) {
                    gestureListener.b(event, dx, dy);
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
                gestureListener.b(event, lastGesture);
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
                gestureListener.a(e);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (gestureListener != null) {
                gestureListener.c(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (gestureListener != null) {
                gestureListener.b(e);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastGesture = ChartTouchListener.ChartGesture.FLING;
            if (gestureListener != null) {
                gestureListener.a(e1, e2, velocityX, velocityY);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            lastGesture = ChartTouchListener.ChartGesture.PINCH_ZOOM;
            Q.zoomX(detector.getScaleFactor(), detector.getFocusX());
            if (gestureListener != null) {
                gestureListener.a(currentEvent, detector.getScaleFactor(), 1f);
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
