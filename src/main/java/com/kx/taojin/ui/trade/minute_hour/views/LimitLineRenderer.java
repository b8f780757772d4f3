/*
 * A y-axis renderer for the charting library that redraws each enabled limit line as a horizontal
 * line across the content area. Each line's numeric label is reformatted and drawn in white,
 * right-aligned inside a filled box at the right edge. Both the line and the box are clamped so
 * they stay inside the content rect near its top and bottom. It reuses the base renderer's
 * position buffer, path, clip rect and limit-line paint, and reconfigures that paint for each
 * line.
 */
package com.kx.taojin.ui.trade.minute_hour.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.kx.taojin.util.NumberUtils;

import java.util.List;

/**
 * 限制线的线条和文字
 */

public class LimitLineRenderer extends YAxisRenderer {
    /**
     * Fills the label box with each limit line's text colour. textBounds is a scratch rect reused
     * by getTextHeight.
     */
    Paint bgPaint = new Paint();
    Rect textBounds;

    public LimitLineRenderer(ViewPortHandler viewPortHandler, YAxis yAxis,
                             Transformer trans) {
        super(viewPortHandler, yAxis, trans);

        bgPaint.setAntiAlias(true);
        textBounds = new Rect();
        mAxisLabelPaint.setAntiAlias(true);

    }

    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        // Only index 1 is set per line, to the limit value, and the transformer turns it into a
        // pixel y. The x value is not read after conversion.
        float[] position = mRenderLimitLinesBuffer;

        position[0] = 0;
        position[1] = 0;

        Path limitLinePath = mRenderLimitLines;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            // Each line's clip is undone at the end of the loop, so clips from earlier lines never
            // narrow later ones.
            int clipRestoreCount = c.save();

            // clip drawing to the content rect, widened by the line width
            mLimitLineClippingRect.set(mViewPortHandler.getContentRect());
            // A negative inset grows the clip rect above and below by the line width, so a line on
            // the content edge is not cut in half.
            mLimitLineClippingRect.inset(0.f, -l.getLineWidth());
            c.clipRect(mLimitLineClippingRect);

            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());


            position[1] = l.getLimit();
            mTrans.pointValuesToPixel(position);
            // The label must parse as a double. A non-numeric label makes Double.parseDouble throw
            // NumberFormatException, and a null label throws NullPointerException.
            String label = NumberUtils.formatOptionalDecimals(Double.parseDouble(l.getLabel()));
            // Measured with the paint's text settings as they stand at this point, before this
            // line's text size is applied further down.
            float textHeight = Utils.calcTextHeight(mLimitLinePaint, label);

            // 顶边
            float YMinPos = position[1] < mViewPortHandler.contentTop() + textHeight / 2f + 10 / 2f ? mViewPortHandler.contentTop() + textHeight / 2f + 10 / 2f : position[1];
            // 底边
            float lineY = YMinPos > mViewPortHandler.contentBottom() - textHeight / 2f - 10 / 2f ? mViewPortHandler.contentBottom() - textHeight / 2f - 10 / 2f : YMinPos;
            // lineY keeps the line between contentTop + textHeight/2 + 5 and contentBottom −
            // textHeight/2 − 5, half a label box from each edge. For example, with contentTop 20
            // and textHeight 10, a limit at y 15 is drawn at 30.
            limitLinePath.moveTo(mViewPortHandler.contentLeft(), lineY);
            limitLinePath.lineTo(mViewPortHandler.contentRight(), lineY);

            c.drawPath(limitLinePath, mLimitLinePaint);
            // Clearing the path after drawing stops the next line from redrawing this segment as
            // well.
            limitLinePath.reset();

            if (label != null && !label.equals("")) {
                mLimitLinePaint.setStyle(l.getTextStyle());
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(Color.WHITE);
                mLimitLinePaint.setTypeface(l.getTypeface());
                mLimitLinePaint.setStrokeWidth(0.5f);
                mLimitLinePaint.setTextSize(l.getTextSize());

                float addedPadding = Utils.convertDpToPixel(4f) + l.getYOffset();
                float Textwidth = mLimitLinePaint.measureText(label);
                // The box runs from the text width plus 20px left of contentRight to contentRight.
                // Its height is textHeight + 10, centred on the unclamped pixel y.
                float left = mViewPortHandler.contentRight() - Textwidth - 2 * 10;
                float top = (position[1] - textHeight / 2f - 10 / 2f);
                float right = mViewPortHandler.contentRight();
                float bottom = position[1] + textHeight / 2f + 10 / 2f;

                float x = mViewPortHandler.contentRight() - 10;
                // getTextHeight returns a negative half-height, so subtracting it moves the
                // baseline down below the line, roughly centring the glyphs on it.
                float y = position[1] - l.getLineWidth() / 2f - getTextHeight(label);

                // 顶边
                float YTopPos = mViewPortHandler.contentTop() - getTextHeight(label) + 10 / 2f + textHeight / 2f + l.getLineWidth() / 2f;
                // 底边
                float YBottomPos = mViewPortHandler.contentBottom() - getTextHeight(label) - 10 / 2f - textHeight / 2f - l.getLineWidth() / 2f;

                // The height is saved before clamping so the box keeps its full size against
                // either edge. For example, with contentBottom 300, a height of 20 and a raw top
                // of 295, top becomes 280 and bottom becomes 300.
                float height = bottom - top;
                top = top < mViewPortHandler.contentTop() ? mViewPortHandler.contentTop() : top;
                top = top > mViewPortHandler.contentBottom() - height ? mViewPortHandler.contentBottom() - height :  top;

                bottom = bottom > mViewPortHandler.contentBottom() ? mViewPortHandler.contentBottom() : bottom;
                bottom = bottom < mViewPortHandler.contentTop() + height ? mViewPortHandler.contentTop() + height : bottom;

                // The text baseline is clamped to limits derived the same way as the line's, so
                // the text follows the line when it is pinned at an edge.
                y = y < YTopPos ? YTopPos : y;
                y = y > YBottomPos ? YBottomPos : y;

                bgPaint.setColor(l.getTextColor());
                c.drawRect(left, top, right, bottom, bgPaint);

                mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                c.drawText(label, x, y, mLimitLinePaint);
            }

            c.restoreToCount(clipRestoreCount);

        }

    }

    /**
     * Returns (bounds.top − bounds.bottom) / 2 using int division, which is negative and truncated
     * toward zero. For example, a top of −12 and a bottom of 3 give −7.
     */
    private float getTextHeight(String text) {
        mLimitLinePaint.getTextBounds(text, 0, text.length(), textBounds);
        return ((textBounds.top - textBounds.bottom) / 2);
    }

}
