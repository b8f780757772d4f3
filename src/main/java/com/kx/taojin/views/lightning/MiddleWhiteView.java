/*
 * Draws the centre dot: a filled circle of 4dp radius in the line colour, with a white 2dp circle
 * on top.
 */
package com.kx.taojin.views.lightning;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.kx.taojin.R;

/**
 * 中心点
 */
public class MiddleWhiteView extends View {

    public MiddleWhiteView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDot(canvas);
    }

    private void drawDot(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // The centre comes from the 8dp dimension, not from the view's size, so the dot is centred
        // only when the view is 8dp square, as LightningView lays it out.
        float centerSize = getResources().getDimension(R.dimen.dimen_8dp);
        float centerSizeY = getResources().getDimension(R.dimen.dimen_8dp);
        float outerRadius = getResources().getDimension(R.dimen.dimen_4dp);
        int outerColor = Color.parseColor("#79B7FF");
        Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(outerColor);
        canvas.drawCircle(centerSize/2, centerSizeY/2, outerRadius, centerPaint);
        // reset also clears the anti-alias flag, so the inner white circle is drawn without
        // anti-aliasing.
        centerPaint.reset();
        float innerRadius = getResources().getDimension(R.dimen.dimen_2dp);
        centerPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(centerSize/2, centerSizeY/2, innerRadius, centerPaint);
    }
}
