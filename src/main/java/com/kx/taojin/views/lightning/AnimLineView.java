/*
 * Draws a jagged line that starts at the view centre and steps leftward through the stored values,
 * newest to oldest. onDraw first derives step sizes from the measured size, then drawLightning
 * walks the lists. values and xOffsets must hold the same number of entries.
 */
package com.kx.taojin.views.lightning;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimLineView extends View {
    private float           stepX;
    private float           stepY;
    private float           lastX;
    private float           lastY;
    private Point           origin;
    private List<Float>     values = new ArrayList<>();
    private List<Float>     xOffsets = new ArrayList<>();
    private float           lastValue = -1;
    public AnimLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateSteps();
        drawLightning(canvas);
    }

    /**
     * stepX is 0.5% of the width and stepY 5% of the height, so a 400x200 view gives 2 and 10.
     * origin is set only once, from the first measured size.
     */
    private void updateSteps() {
        stepX = (float) (0.005 * getMeasuredWidth());
        stepY = (float) (0.05 * getMeasuredHeight());
        if(origin == null){
            origin = new Point(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        }
    }

    private void drawLightning(Canvas canvas) {
        if (canvas == null || values.size() == 0) {
            return;
        }
        // The newest value becomes the reference, so each segment rises or falls by stepY times
        // (value - newest); the first segment drawn, for the newest value itself, is therefore
        // flat.
        lastValue = values.get(values.size() - 1);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLUE);
        mPaint.setStrokeWidth(2.5f);
        int lineCount = values.size();
        for (int i = lineCount - 1; i >= 0; i--) {
            float value = values.get(i);
            // The newest segment starts at the centre; each later one starts where the previous
            // one ended.
            lastX = i == lineCount - 1 ? getMeasuredWidth() / 2 : lastX;
            lastY = i == lineCount - 1 ? getMeasuredHeight() / 2 : lastY;
            float yOffset = lastValue == -1 ? 1 : value - lastValue;
            canvas.drawLine(lastX, lastY, lastX - xOffsets.get(i) * stepX, lastY - stepY * yOffset,mPaint);
            lastX = lastX - xOffsets.get(i) * stepX;
            lastY = lastY - stepY * yOffset;
        }
    }
}
