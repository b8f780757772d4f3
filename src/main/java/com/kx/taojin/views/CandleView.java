/*
 * Draws a bar chart of up to ten signed values around a zero line, with a nine-line grid and
 * labels ending in 元 on the left. setValues stores the list and invalidates. onDraw only works
 * when the list is non-empty: computeScale first finds the largest magnitude, rounds it up to a
 * scale step and measures the labels, and the grid, label and bar passes then share maxValue,
 * labelWidth and the same vertical layout. Positive values rise above the middle line in one
 * color, and negative values drop below it in another.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.kx.taojin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 蜡烛图(柱状)
 */

public class CandleView extends View {

    private float maxValue;
    private int viewWidth;
    private int viewHeight;
    private int labelWidth;
    private int labelHeight;
    private List<Float> values = new ArrayList<>();
    /**
     * Read from resources when the instance field is initialized, before the constructor body
     * runs.
     */
    private float textSize = getResources().getDimension(R.dimen.dimen_9sp);
    public CandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    public CandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The list is stored as given, not copied, so later changes to it appear on the next draw; it
     * must be non-null because onDraw calls size() on it.
     */
    public void setValues(List<Float> values) {
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.size() > 0){
            computeScale();
            drawGrid(canvas);
            drawLabels(canvas);
            drawBars(canvas);
        }
    }

    /**
     * 绘制方柱
     * @param canvas
     */
    private void drawBars(Canvas canvas) {
        // The height minus 25px margins at top and bottom is split into 8 bands, and row 4 is the
        // zero line; for example, height 450 gives coe 50 with zero at y=225.
        float coe = (viewHeight - 50) / 8.0f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        for (int i = 0; i < (values.size() <= 10 ? values.size() : 10); i++) {
            // The plot width, after the label, two 25px margins and a 20px gap, is split into 31
            // units. Bar i spans units 1+3i to 3+3i, so bars are 2 units wide with 1-unit gaps,
            // and bar 9 ends at unit 30.
            float d = (viewWidth - labelWidth - 25 * 2 - 20) / 31.0f;
            float v = values.get(i);
            if (v > 0) {
                paint.setColor(Color.parseColor("#FFFF5376"));
                // A positive bar runs from y = 25 + 4coe(1 - v/maxValue) down to the zero line, so
                // v = maxValue reaches y=25 and half of it reaches halfway.
                canvas.drawRect(labelWidth + 25 + 20 + d+d*i*3, coe * 4 * (maxValue - Math.abs(v)) / maxValue + 25 , labelWidth + 25 + 20 + 3 * d+d*i*3, 25 + coe * 4 , paint);
            } else if (v < 0) {
                paint.setColor(Color.parseColor("#FF00CE64"));
                // A negative bar mirrors this, running from the zero line down to 25 + 4coe(1 +
                // |v|/maxValue).
                canvas.drawRect(labelWidth + 25 + 20 + d+d*i*3, 25 + coe * 4, labelWidth + 25 + 20 + 3 * d+d*i*3, 25 + coe * 4 * (1+Math.abs(v)/maxValue), paint);
            }
        }
    }

    /**
     * 绘制文本
     * @param canvas
     */
    private void drawLabels(Canvas canvas) {
        float coe = (viewHeight - 50) / 8.0f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ff9300"));
        paint.setTextSize(textSize);
        for (int i = 4; i >= -4; i--) {
            // Row i shows maxValue/4*i truncated to int; for example, maxValue 400 gives +400,
            // +300 … 0 … -300, -400, with the minus sign coming from the value itself.
            int value = (int) (maxValue / 4 * i);
            String msg = String.valueOf(value+"元");
            if(i > 0) {
                msg = String.valueOf("+"+(int) (maxValue / 4 * i)+"元");
                paint.setColor(Color.parseColor("#FFFF5376"));
            } else if(i == 0){
                paint.setColor(Color.parseColor("#FF878787"));
            } else {
                paint.setColor(Color.parseColor("#FF00CE64"));
            }
            // Each label is right-aligned to labelWidth+25 by subtracting its own width, and its
            // baseline is moved down half the text height to center it on the grid line.
            canvas.drawText(msg, labelWidth + 25 - measureTextWidth(textSize, msg),  25 + (4-i) * coe + labelHeight/2, paint);
        }
    }

    /**
     * 绘制网格
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        float coe = (viewHeight - 50) / 8.0f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#10000000"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The dashes are 4px on and 4px off with a phase of 1.
        paint.setPathEffect(new DashPathEffect(new float[]{4, 4, 4, 4}, 1));
        for (int i = 0; i < 9; i++) {
            // The middle line (index 4) is the zero line and is drawn solid, without the dash
            // effect.
            if(i == 4) {
                Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint1.setAntiAlias(true);
                paint1.setColor(Color.parseColor("#10000000"));
                paint1.setStrokeWidth(2);
                canvas.drawLine(labelWidth + 25 + 20, 25 + coe*i, viewWidth - 25, 25 + coe*i, paint1);
            } else {
                canvas.drawLine(labelWidth + 25 + 20, 25 + coe*i, viewWidth - 25, 25 + coe*i, paint);
            }
        }
    }

    private void computeScale() {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if(values.size() > 0) {
            maxValue = 0;
            // The maximum is taken over every value, including values past the tenth that are
            // never drawn as bars.
            for(int i = 0; i < values.size(); i++) maxValue = Math.abs(values.get(i)) > maxValue ? Math.abs(values.get(i)) : maxValue;
            // A quarter of the maximum is rounded up to the next multiple of 50. For example, 730
            // gives a quarter of 182.5, which is above 150, so the result is 200*4 = 800; 520
            // gives 130, which is at most 150, so the result is 600; 400 gives exactly 100, so it
            // stays 400.
            int d = (int) (maxValue / 4 / 100);
            if(maxValue / 4 % 100 == 0) {
                maxValue = d * 100 * 4;
            } else {
                maxValue = maxValue / 4 > (d * 100 + 50) ? (d * 100 + 100) * 4 : (d * 100 + 50) * 4;
            }
            // The label column is as wide as the wider of the -max元 and +max元 strings.
            labelWidth = measureTextWidth(textSize, String.valueOf(-(int) maxValue + "元")) > measureTextWidth(textSize, "+"+String.valueOf((int) maxValue + "元")) ? measureTextWidth(textSize,
                    String.valueOf(-(int) maxValue + "元")) : measureTextWidth(textSize, "+"+String.valueOf((int) maxValue + "元"));
            labelHeight = measureTextHeight(textSize, String.valueOf(-(int) maxValue + "元"));
        }
    }

    private int measureTextWidth(float size, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // getTextBounds gives the tight ink bounds of the glyphs, not the advance width used for
        // positioning.
        return rect.width();
    }

    private int measureTextHeight(float size, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
