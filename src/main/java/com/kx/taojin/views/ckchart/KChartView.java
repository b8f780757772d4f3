/*
 * Draws a candle chart from a KChartAdapter, laid out from the right: candle i's centre sits
 * (count − i − 0.5) candle spaces left of the right edge, shifted by scrollOffset. Gestures change
 * two pieces of state, scrollOffset and crossIndex, and each change invalidates the view. onDraw
 * recomputes the visible index range and fits the price scale to just those candles' highs, lows
 * and averages. It then paints the grid, candles, average lines, labels, legend and cross-hair in
 * that order. A data change through the adapter resets both pieces of state. The moving averages
 * are read from the points.
 */
package com.kx.taojin.views.ckchart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Candle chart of an adapter's KLinePoints: one candle per point, the newest at the right edge,
 * red when the close is at or above the open and green below it, with the 5, 10 and 20 moving
 * averages over them, a price grid and time labels. A drag scrolls back through history and, up to
 * the over-scroll range, past the newest candle. A long press shows a cross-hair on the candle
 * under the finger, which then follows the finger; a tap hides it.
 */
public class KChartView extends View {

    static final int UP_COLOR = Color.parseColor("#FF424A");
    static final int DOWN_COLOR = Color.parseColor("#00AA3B");
    /**
     * MA_DAYS and MA_COLORS run in parallel, and index m also picks ma5, ma10 or ma20 in
     * movingAverage, so all three must keep the same order.
     */
    private static final int[] MA_DAYS = {5, 10, 20};
    private static final int[] MA_COLORS = {Color.parseColor("#FF9300"), Color.parseColor("#7B61FF"),
            Color.parseColor("#3573FA")};

    private final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint();
    private final GestureDetector gestureDetector;
    /**
     * candleWidth is the body width and candleSpace the pitch between candle centres, which leaves
     * a 2dp gap between bodies.
     */
    private final float candleWidth;
    private final float candleSpace;
    /**
     * The label font's line spacing. It sizes the top and bottom margins and offsets the labels.
     */
    private final float textHeight;

    private KChartAdapter adapter;
    private String period;
    private String typeCode;
    /**
     * The most pixels the chart may be dragged past the newest candle, leaving empty space at the
     * right. The default of 0 stops at the newest candle.
     */
    private int overScrollRange;
    /** How far, in px, the chart is moved back from the newest candle; negative past it. */
    private float scrollOffset;
    private int textColor;
    /**
     * Index of the candle under the cross-hair, or -1 while it is hidden. It also chooses whose
     * values the legend shows.
     */
    private int crossIndex = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A new data set starts at the newest candle with no cross-hair, since an old offset
            // or index may not fit it.
            scrollOffset = 0;
            crossIndex = -1;
            invalidate();
        }
    };

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        candleWidth = dp(6);
        candleSpace = dp(8);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        textHeight = textPaint.getFontSpacing();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        candlePaint.setStrokeWidth(dp(1));
        crossPaint.setStrokeWidth(dp(0.5f));
        // Applies the day colours, which also sets textColor before the first draw.
        setTabBackground(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming, so the detector
                // can report scrolls, taps and long presses.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                crossIndex = -1;
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // indexAt clamps to the visible range, so a press in empty space picks the nearest
                // visible candle. It returns -1 when there is no data.
                crossIndex = indexAt(e.getX());
                invalidate();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While the cross-hair shows, a drag moves the cross-hair instead of the chart.
                if (crossIndex >= 0) {
                    crossIndex = indexAt(e2.getX());
                } else {
                    // distanceX is the old x minus the new x. A drag to the right gives a negative
                    // distance and a positive dx, which raises scrollOffset and brings older
                    // candles in from the left.
                    scrollBy(-distanceX);
                }
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(KChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Resets and redraws straight away, as a data change would, since the new adapter's data
        // has not been drawn yet. A null adapter ends in an empty grid.
        observer.onChanged();
    }

    /** The period (M1, M5, …) and product type of the candles that follow; both are kept as given. */
    public void setPeriod(String period, String typeCode) {
        this.period = period;
        this.typeCode = typeCode;
    }

    public void setOverScrollRange(int overScrollRange) {
        this.overScrollRange = overScrollRange;
    }

    /** Night colours when true, day colours otherwise. */
    public void setTabBackground(boolean night) {
        setBackgroundColor(night ? Color.parseColor("#151519") : Color.WHITE);
        gridPaint.setColor(night ? Color.parseColor("#373748") : Color.parseColor("#EEEEEE"));
        textColor = night ? Color.parseColor("#939AA5") : Color.parseColor("#878787");
        crossPaint.setColor(night ? Color.WHITE : Color.parseColor("#333333"));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops the parent from intercepting the rest of this gesture, so drags stay with the
            // chart.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // This case is handled here because GestureDetector stops reporting onScroll after a long
        // press. Without it, the cross-hair would not follow the finger during the press that
        // opened it.
        if (event.getAction() == MotionEvent.ACTION_MOVE && crossIndex >= 0) {
            crossIndex = indexAt(event.getX());
            invalidate();
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void scrollBy(float dx) {
        int count = adapter == null ? 0 : adapter.getCount();
        // The offset at which the oldest candle reaches the left edge. For example, 100 candles at
        // a 24px pitch on a 1080px view give 2400 − 1080 = 1320. The result is 0 when every candle
        // fits.
        float max = Math.max(0, count * candleSpace - getWidth());
        // Clamped to the range from −overScrollRange to max.
        scrollOffset = Math.max(-overScrollRange, Math.min(max, scrollOffset + dx));
    }

    /** The x of the centre of candle i. */
    private float candleX(int i) {
        int count = adapter.getCount();
        // With an offset of 0, the newest candle (i = count − 1) sits half a space left of the
        // right edge, at width − 0.5·candleSpace.
        return getWidth() + scrollOffset - (count - i - 0.5f) * candleSpace;
    }

    private int indexAt(float x) {
        if (adapter == null || adapter.getCount() == 0) {
            return -1;
        }
        int count = adapter.getCount();
        // The inverse of candleX, flooring count − (width + offset − x)/space to pick the candle
        // whose slot, half a space either side of its centre, contains x. For example, count 100,
        // width 1080, offset 0, pitch 24 and x 1070 give 100 − 10/24 ≈ 99.58, so candle 99.
        int i = (int) Math.floor(count - (getWidth() + scrollOffset - x) / candleSpace);
        return Math.max(firstVisible(), Math.min(lastVisible(), i));
    }

    private int firstVisible() {
        // The candle whose slot holds x = 0, or 0 when the oldest candle is already on screen.
        return Math.max(0, (int) Math.floor(adapter.getCount() - (getWidth() + scrollOffset) / candleSpace));
    }

    private int lastVisible() {
        // The newest candle that reaches the right edge, capped at the last index. For example, an
        // offset of 30 at a pitch of 24 gives ceil(count − 1 − 1.25) = count − 2. A negative
        // (over-scroll) offset only hits the cap.
        return Math.min(adapter.getCount() - 1, (int) Math.ceil(adapter.getCount() - 1 - scrollOffset / candleSpace));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The plot area leaves 1.5 text heights above it for the legend and 1.5 below it for the
        // time labels.
        float top = textHeight * 1.5f;
        float bottom = getHeight() - textHeight * 1.5f;
        // Five grid lines split the plot into four bands. They are drawn even when there is no
        // data.
        for (int i = 0; i <= 4; i++) {
            float y = top + (bottom - top) * i / 4;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        // bottom <= top when the view is shorter than three text heights, which would make the
        // scale zero or negative.
        if (adapter == null || adapter.getCount() == 0 || bottom <= top) {
            return;
        }
        int first = firstVisible();
        int last = lastVisible();
        // Happens when over-scroll pushes every candle past the right edge.
        if (first > last) {
            return;
        }
        // The range covers only the visible candles and their non-NaN averages, so the scale
        // refits as the chart scrolls.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = first; i <= last; i++) {
            KLinePoint p = adapter.getItem(i);
            max = Math.max(max, p.high);
            min = Math.min(min, p.low);
            for (float ma : new float[]{p.ma5, p.ma10, p.ma20}) {
                if (!Float.isNaN(ma)) {
                    max = Math.max(max, ma);
                    min = Math.min(min, ma);
                }
            }
        }
        // A flat range, such as one candle whose high equals its low, is widened by 1 each way to
        // avoid dividing by zero.
        if (max == min) {
            max += 1;
            min -= 1;
        }
        // Pixels per price unit. y() maps max to top and min to bottom.
        float scale = (bottom - top) / (max - min);

        for (int i = first; i <= last; i++) {
            KLinePoint p = adapter.getItem(i);
            float x = candleX(i);
            // A close equal to the open counts as up.
            candlePaint.setColor(p.close >= p.open ? UP_COLOR : DOWN_COLOR);
            canvas.drawLine(x, y(p.high, max, scale, top), x, y(p.low, max, scale, top), candlePaint);
            float bodyTop = y(Math.max(p.open, p.close), max, scale, top);
            // Keeps a body of at least 1px when open equals close, so such a candle still shows a
            // body.
            float bodyBottom = Math.max(bodyTop + 1, y(Math.min(p.open, p.close), max, scale, top));
            canvas.drawRect(x - candleWidth / 2, bodyTop, x + candleWidth / 2, bodyBottom, candlePaint);
        }
        for (int m = 0; m < MA_COLORS.length; m++) {
            Path path = new Path();
            boolean started = false;
            // Points with a NaN average are skipped, such as the first days − 1 candles filled by
            // ChartDataUtils. The path starts at the first point that has a value.
            for (int i = first; i <= last; i++) {
                float ma = movingAverage(adapter.getItem(i), m);
                if (Float.isNaN(ma)) {
                    continue;
                }
                float x = candleX(i);
                float y = y(ma, max, scale, top);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            if (started) {
                linePaint.setColor(MA_COLORS[m]);
                canvas.drawPath(path, linePaint);
            }
        }

        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i <= 4; i++) {
            float y = top + (bottom - top) * i / 4;
            // The price labels run from max on the top line to min on the bottom one. The top
            // label is drawn below its line to stay inside the view; the others sit just above
            // theirs.
            canvas.drawText(format(max - (max - min) * i / 4), 0, i == 0 ? y + textHeight : y - 2, textPaint);
        }
        float timeY = bottom + textHeight;
        // The times of the leftmost and rightmost visible candles, at the two ends of the axis.
        drawTime(canvas, adapter.getItem(first).time, 0, timeY, Paint.Align.LEFT);
        drawTime(canvas, adapter.getItem(last).time, getWidth(), timeY, Paint.Align.RIGHT);

        // The legend shows the cross-hair candle's averages, or the newest visible candle's when
        // the cross-hair is hidden.
        int legendIndex = crossIndex >= 0 ? crossIndex : last;
        KLinePoint legend = adapter.getItem(legendIndex);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = 0;
        for (int m = 0; m < MA_COLORS.length; m++) {
            String text = "MA" + MA_DAYS[m] + ":" + format(movingAverage(legend, m)) + "  ";
            textPaint.setColor(MA_COLORS[m]);
            canvas.drawText(text, x, textHeight, textPaint);
            x += textPaint.measureText(text);
        }
        textPaint.setColor(textColor);

        if (crossIndex >= 0) {
            float cx = candleX(crossIndex);
            // The horizontal line of the cross-hair is at the selected candle's close.
            float cy = y(legend.close, max, scale, top);
            canvas.drawLine(cx, top, cx, bottom, crossPaint);
            canvas.drawLine(0, cy, getWidth(), cy, crossPaint);
            String info = "O:" + format(legend.open) + " H:" + format(legend.high) + " L:" + format(legend.low)
                    + " C:" + format(legend.close);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(info, getWidth(), textHeight, textPaint);
            // The selected candle's time, centred under it. It is drawn after the end labels, so
            // it paints over them where they meet.
            drawTime(canvas, legend.time, cx, timeY, Paint.Align.CENTER);
        }
    }

    private void drawTime(Canvas canvas, String time, float x, float y, Paint.Align align) {
        if (time != null) {
            textPaint.setTextAlign(align);
            canvas.drawText(time, x, y, textPaint);
        }
    }

    private static float movingAverage(KLinePoint p, int m) {
        return m == 0 ? p.ma5 : m == 1 ? p.ma10 : p.ma20;
    }

    private static float y(float price, float max, float scale, float top) {
        // For example, with top 30, scale 2 and max 110, a price of 100 maps to 30 + 10·2 = 50.
        return top + (max - price) * scale;
    }

    private static String format(float value) {
        // NaN prints as "--", as an average with too few candles does. Locale.US keeps a dot as
        // the decimal separator.
        return Float.isNaN(value) ? "--" : String.format(Locale.US, "%.2f", value);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
