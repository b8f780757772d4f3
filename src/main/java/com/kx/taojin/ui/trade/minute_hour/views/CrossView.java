/*
 * Draws a crosshair overlay for one selected chart point: a horizontal and a vertical line through
 * it, a price label on the left, a label with the point's direction text near the top, and a label
 * with the formatted amount on the right. Callers first set the width of the left price column
 * with setLeftPriceTextWidth. They then pass the point with setPoint, which schedules a redraw.
 * onDraw hands off to drawCross, which measures the label texts, draws both lines and calls the
 * three label painters. All of them share the field colors, textSize and the horizontal offset
 * leftPriceTextWidth.
 */
package com.kx.taojin.ui.trade.minute_hour.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kx.taojin.R;
import com.kx.taojin.ui.trade.minute_hour.entity.ChartPoint;
import com.kx.taojin.ui.trade.minute_hour.support.MinuteHourMath;
import com.kx.taojin.util.tools.AppUtils;

import java.text.NumberFormat;

/**
 * 十字线视图
 */
public class CrossView extends View {

    // 左侧价格标签大小
    private float leftPriceTextWidth;

    //格式化点击点的价格
    private NumberFormat numberFormat = NumberFormat.getNumberInstance();

    /**
     * Stroke width for the label rectangles; it applies only once the paint is switched to STROKE
     * for the border pass.
     */
    private float strokeWidth = 0.001f;//边框宽度
    // 信息标签边框颜色
    private int borderColor = Color.parseColor("#E8C38E");
    // 信息标签填充颜色
    private int fillColor = Color.parseColor("#8E6BFB");
    // 信息标签文字颜色
    private int textColor = Color.parseColor("#FFFFFF");
    // 信息标签文字大小
    private float textSize;

    //点击点的数据
    private ChartPoint point;

    /**
     * Only stored by setTypeCode; no drawing code in this class reads it.
     */
    private String typeCode;

    /**
     * Inflation constructor; the formatter always shows exactly two decimals, so 3.1 becomes
     * "3.10".
     */
    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        textSize = getResources().getDimension(R.dimen.dimen_10sp);
    }

    /**
     * 设置坐标的位置置
     *
     * @param point 坐标的位置
     */
    public void setPoint(ChartPoint point) {
        // postInvalidate schedules the redraw on the UI thread, so this may be called from any
        // thread; a null point clears the crosshair on the next draw.
        this.point = point;
        this.postInvalidate();
    }

    /**
     * 设置左侧价格标签大小
     *
     * @param leftPriceTextWidth 左侧价格标签大小
     */
    public void setLeftPriceTextWidth(float leftPriceTextWidth) {
        // No redraw is requested here; the new offset is used on the next onDraw.
        this.leftPriceTextWidth = leftPriceTextWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCross(canvas);
    }

    //画十字线
    private void drawCross(Canvas canvas) {
        // With no point set, nothing is drawn and the view stays empty.
        if (canvas == null || point == null) {
            return;
        }
        //定义绘图的颜色
        int drawColor = Color.parseColor("#601DFF");
        // The vertical line starts one text line below the top edge, leaving room for the label
        // drawn there.
        float topY = MinuteHourMath.lineHeight(textSize);//绘制纵轴线的上Y轴坐标点
        // The vertical line stops 70 pixels above the bottom of the view.
        float botttomY = getHeight() - 70;//绘制纵轴线的下Y轴坐标点
        // A negative coordinate is treated as "no selection" and suppresses the crosshair.
        if (point.x < 0 || point.y < 0) {
            return;
        }
        //创建画笔工具
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(drawColor);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.FILL);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        //计算点击点的价格
        String price = numberFormat.format(Double.parseDouble(point.message));
        price = AppUtils.removeCommas(price);
        float priceLabelWidth = MinuteHourMath.measureTextWidth(textPaint, price);

        //计算点击点交易的数量
        String amount = MinuteHourMath.formatPercent(point.amount);
        float amountLabelWidth = MinuteHourMath.measureTextWidth(textPaint, amount);

        //增加左右的间距
        priceLabelWidth += 10;
        amountLabelWidth += 10;

        //绘制横轴线，需要绘制在价格指示器和点个点交易量文字外
        canvas.drawLine(priceLabelWidth + leftPriceTextWidth, point.y, getWidth() - amountLabelWidth, point.y, linePaint);

        //绘制纵轴线
        canvas.drawLine(point.x + leftPriceTextWidth, topY, point.x + leftPriceTextWidth, botttomY, linePaint);

        // The three label painters reuse linePaint and change its text size, color and alignment;
        // this is why it is reset afterwards and why the lines are drawn before these calls.
        drawLeftLabel(canvas, point.y, price, linePaint);
        drawBottomLabel(canvas, point.x, point.getDirection(), linePaint);
        drawRightLabel(canvas, point.y, point.amount, linePaint);
        linePaint.reset();
    }

    /**
     * 画左边的标志
     */
    private void drawLeftLabel(Canvas canvas, float y, String text, Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        float labelWidth = MinuteHourMath.measureTextWidth(paint, text) + 10;
        Paint borderPaint = new Paint();
        borderPaint.setColor(fillColor);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeWidth(strokeWidth);
        float labelHeight = MinuteHourMath.lineHeight(textSize);

        // The box is centered on y but clamped inside the view: with labelHeight 20 and y 5, top
        // would be -5 and becomes 0 with bottom 20.
        float top = y - (labelHeight / 2.0f);
        float bottom = y + (labelHeight / 2.0f);
        if (top < 0) {
            top = 0;
            bottom = labelHeight;
        } else if (bottom > getHeight()) {
            bottom = getHeight();
            top = bottom - labelHeight;
        }
        // Each label is painted twice: a filled rectangle first, then the same rectangle as a
        // border in borderColor.
        canvas.drawRect(leftPriceTextWidth, top, labelWidth + leftPriceTextWidth, bottom, borderPaint);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(leftPriceTextWidth, top, labelWidth + leftPriceTextWidth, bottom, borderPaint);
        paint.setTextAlign(Paint.Align.LEFT);
        float textHeight = MinuteHourMath.measureTextHeight(textSize);
        // The text starts 5 pixels inside the box; its baseline is offset from the unclamped y by
        // half the text height.
        canvas.drawText(text, leftPriceTextWidth + 5, y + textHeight / 2.0f, paint);

    }

    /**
     * 画底部的标志
     */
    private void drawBottomLabel(Canvas canvas, float x, String text, Paint paint) {
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // 20 pixels of padding, 10 on each side, which is why the text is drawn at left + 10
        // below.
        float textWidth = MinuteHourMath.measureTextWidth(paint, text) + 20;
        Paint borderPaint = new Paint();
        borderPaint.setColor(fillColor);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeWidth(strokeWidth);
        float left = x - (textWidth / 2.0f);
        float right = x + (textWidth / 2.0f);
        // Centered on x, then pushed inside the plot width; e.g. x 10 with textWidth 60 gives left
        // -20, so left becomes 0.8 and right 60.8.
        if (left < 0) {
            left = 0.8f;
            right = left + textWidth;
        }
        // The right limit excludes the left price column because every x below is shifted by
        // leftPriceTextWidth.
        if (right > getWidth() - leftPriceTextWidth) {
            right = getWidth() - leftPriceTextWidth - 0.8f;
            left = right - textWidth;
        }
        float labelHeight = MinuteHourMath.lineHeight(textSize);
        // This label box is placed along the top edge, from 0 to one line height, which is why
        // drawCross starts the vertical line at that height.
        canvas.drawRect(left + leftPriceTextWidth, 0, right + leftPriceTextWidth, labelHeight, borderPaint);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left + leftPriceTextWidth, 0, right + leftPriceTextWidth, labelHeight, borderPaint);
        float textHeight = MinuteHourMath.measureTextHeight(textSize);
        // The baseline sits at (labelHeight + textHeight) / 2, so the text is vertically centered
        // in the box.
        canvas.drawText(text, left + leftPriceTextWidth + 10, (labelHeight + textHeight) / 2.0f, paint);
    }

    /**
     * 画右边标志
     */
    private void drawRightLabel(Canvas canvas, float y, double amount, Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // The amount goes through the same formatPercent call as drawCross, so this width agrees
        // with the gap left by the horizontal line.
        String text = MinuteHourMath.formatPercent(amount);
        float labelWidth = MinuteHourMath.measureTextWidth(paint, text) + 10;
        Paint borderPaint = new Paint();
        borderPaint.setColor(fillColor);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeWidth(strokeWidth);
        float labelHeight = MinuteHourMath.lineHeight(textSize);

        float top = y - (labelHeight / 2.0f);
        float bottom = y + (labelHeight / 2.0f);
        if (top < 0) {
            top = 0;
            bottom = labelHeight;
        } else if (bottom > getHeight()) {
            bottom = getHeight();
            top = bottom - labelHeight;
        }
        // The box is right-aligned and ends at width - 1, so the border's right edge stays inside
        // the view.
        canvas.drawRect(getWidth() - labelWidth, top, getWidth() - 1, bottom, borderPaint);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(getWidth() - labelWidth, top, getWidth() - 1, bottom, borderPaint);

        // With RIGHT alignment, the x given to drawText is the end of the text, 5 pixels from the
        // view edge.
        paint.setTextAlign(Paint.Align.RIGHT);
        float ts = MinuteHourMath.measureTextHeight(textSize);
        canvas.drawText(text, getWidth() - 5, y + (ts * 1.0f) / 2.0f, paint);
    }

    /**
     * Stored without triggering a redraw.
     */
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
