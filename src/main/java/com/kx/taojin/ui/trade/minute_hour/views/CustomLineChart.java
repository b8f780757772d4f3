/*
 * Extends the MPAndroidChart line chart so that a highlighted point also gets two filled label
 * boxes: a time box at the top of the content area and a price box at its right edge. init swaps
 * the standard renderer for an anonymous LineChartRenderer whose highlight-line hook also calls
 * drawHighlightLabels. That method reads the OtherKlineBean attached to the touched entry for its
 * time. onDraw repeats the base chart's drawing sequence, so the highlight and its labels are
 * drawn after data, grid lines and axis labels. A checkMode flag, set from outside, makes
 * isFullyZoomedOut report true while a point is being inspected.
 */
package com.kx.taojin.ui.trade.minute_hour.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.util.NumberUtils;

import java.util.Calendar;

/**
 * Supplies its own LineData through LineDataProvider, which the line renderer needs.
 */
public class CustomLineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    /**
     * True while a long-pressed point is being inspected; read only by isFullyZoomedOut.
     */
    boolean checkMode;
    Paint textPaint;
    /**
     * Reused by measureTextHeight so that no Rect is allocated on each draw.
     */
    Rect textBounds;
    RectF labelRect;

    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The library calls init from the chart constructors, so the paint and rectangles are created
     * here; a font missing from assets makes createFromAsset fail at construction.
     */
    @Override
    protected void init() {
        super.init();
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.convertDpToPixel(11f));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
        textBounds = new Rect();
        labelRect = new RectF();
        // The replacement renderer keeps all default drawing and adds drawHighlightLabels after
        // each highlight line, so the labels share the highlight's pixel coordinates.
        mRenderer = new com.github.mikephil.charting.renderer.LineChartRenderer(this, mAnimator, mViewPortHandler) {
            @Override
            protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet high) {
                super.drawHighlightLines(c, x, y, high);
                drawHighlightLabels(c, x, y, high);
            }
        };
    }

    /**
     * 绘制选中的视图
     */
    private void drawHighlightLabels(Canvas canvas, float x, float y, ILineScatterCandleRadarDataSet high) {
        // The entry is looked up again from pixel coordinates; its data must be an OtherKlineBean
        // or the cast below throws.
        Entry entry = getEntryByTouchPoint(x, y);
        String numY = NumberUtils.formatOptionalDecimals(entry.getY());
        long ux = ((OtherKlineBean) entry.getData()).getUptime();
        // Uptime is treated as epoch milliseconds in the device's time zone; hour 9 and minute 5
        // give "09:05".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ux);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String h = hour < 10 ? "0" + hour : String.valueOf(hour);
        String m = minute < 10 ? "0" + minute : String.valueOf(minute);
        String numX = h + ":" + m;
        float numYW = textPaint.measureText(numY, 0, numY.length());
        float numYH = Utils.calcTextHeight(textPaint, numY);
        float numXW = textPaint.measureText(numX, 0, numX.length());
        float numXH = Utils.calcTextHeight(textPaint, numX);
        // A negative half-height (see measureTextHeight); subtracting it moves a baseline down by
        // half the text height.
        float tb = measureTextHeight(textPaint, numY);

        textPaint.setColor(getResources().getColor(com.kx.taojin.R.color.main_purple));
        textPaint.setStyle(Paint.Style.FILL);
        // The time box is centered on x at the top of the content area, 10 pixels wider than the
        // text on each side and 10 taller than it.
        labelRect.set(x - numXW / 2 - 10, mViewPortHandler.contentTop(), x + numXW / 2 + 10, mViewPortHandler.contentTop() + numXH + 10);
        canvas.drawRect(labelRect, textPaint);

        textPaint.setColor(getResources().getColor(com.kx.taojin.R.color.main_purple));
        textPaint.setStyle(Paint.Style.FILL);
        // The price box ends at the right content edge and is centered vertically on the
        // highlight's y, with 20 pixels of extra width and 5 above and below.
        labelRect.set(mViewPortHandler.contentRight() - numYW - 20, y - numYH / 2 - 5, mViewPortHandler.contentRight() , y + numYH / 2 + 5);
        canvas.drawRect(labelRect, textPaint);

        // The paint is reused, so its color and style are set again after the box fills.
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawText(numX, x, mViewPortHandler.contentTop() - tb + 5 + numXH / 2, textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        // With CENTER alignment, this x centers the text in the 20-pixel-padded box that ends at
        // contentRight.
        canvas.drawText(numY, mViewPortHandler.contentRight() - 10 - numYW / 2, y - tb, textPaint);
    }

    @Override
    public LineData getLineData() {
        // mData is null until data is set; callers here check for that.
        return mData;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The renderer's bitmap is released before the base class detaches.
        if (mRenderer != null && mRenderer instanceof com.github.mikephil.charting.renderer.LineChartRenderer) {
            ((com.github.mikephil.charting.renderer.LineChartRenderer) mRenderer).releaseBitmap();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Draws in layers: grid and limit lines meant to sit behind the data, clipped data, grid lines
     * meant to sit in front, extras, axis labels, front limit lines, highlight, values, legend,
     * description and markers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mData == null)
            return;

        System.currentTimeMillis();

        drawGridBackground(canvas);

        if (mAutoScaleMinMaxEnabled) {
            autoScale();
        }
        if (mAxisLeft.isEnabled()) {
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        }
        if (mAxisRight.isEnabled()) {
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        }

        if (mXAxis.isEnabled()) {
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        }

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        if (mXAxis.isDrawGridLinesBehindDataEnabled())
            mXAxisRenderer.renderGridLines(canvas);
        if (mAxisLeft.isDrawGridLinesBehindDataEnabled())
            mAxisRendererLeft.renderGridLines(canvas);
        if (mAxisRight.isDrawGridLinesBehindDataEnabled())
            mAxisRendererRight.renderGridLines(canvas);

        if (mXAxis.isEnabled() && mXAxis.isDrawLimitLinesBehindDataEnabled())
            mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererRight.renderLimitLines(canvas);

        int clipRestoreCount = canvas.save();
        // Clipping keeps the data series and front grid lines inside the content rectangle, out of
        // the offset strips around it.
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (!mXAxis.isDrawGridLinesBehindDataEnabled())
            mXAxisRenderer.renderGridLines(canvas);
        if (!mAxisLeft.isDrawGridLinesBehindDataEnabled())
            mAxisRendererLeft.renderGridLines(canvas);
        if (!mAxisRight.isDrawGridLinesBehindDataEnabled())
            mAxisRendererRight.renderGridLines(canvas);
        // The clip is restored before extras and axis labels, which are drawn in the offset areas.
        canvas.restoreToCount(clipRestoreCount);
        mRenderer.drawExtras(canvas);

        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        if (mXAxis.isEnabled() && !mXAxis.isDrawLimitLinesBehindDataEnabled())
            mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isEnabled() && !mAxisLeft.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isEnabled() && !mAxisRight.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererRight.renderLimitLines(canvas);


        // The highlight, and with it drawHighlightLabels, comes after the axis labels, so its
        // boxes cover them.
        if (valuesToHighlight())
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);

        // Value texts are clipped only if the chart is set to clip values to its content.
        if (isClipValuesToContentEnabled()) {
            int clipRestoreCount2 = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(clipRestoreCount2);
        } else {
            mRenderer.drawValues(canvas);
        }
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    public boolean isFullyZoomedOut() {
        //选中模式下始终返回 true
        return checkMode ? checkMode : mViewPortHandler.isFullyZoomedOut();
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    /**
     * getTextBounds gives a negative top and a small positive bottom, so the result is negative;
     * with top -12 and bottom 2 the int division yields -7.
     */
    private float measureTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return (textBounds.top - textBounds.bottom) / 2;
    }
}
