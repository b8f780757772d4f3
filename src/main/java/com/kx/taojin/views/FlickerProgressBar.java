/*
 * Progress bar that draws two short translucent white gradient strips over the normal bar, one in
 * the filled part and one in the unfilled part. Their positions come from progress, max, the
 * cached view size and progressFraction, which sets how far each strip has moved through its part.
 * At fraction 1 both strips meet at the fill boundary. New gradients are built on every draw.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.app.commonlibrary.utils.ClickUtils;

/**
 * 带流光效果的进度条。
 */
public class FlickerProgressBar extends ProgressBar {

    private Paint progressPaint;
    private Paint remainingPaint;

    private LinearGradient progressGradient;
    private LinearGradient remainingGradient;

    private int viewWidth;
    private int viewHeight;

    /**
     * Strip travel: at 0 the filled-part strip ends at the left edge and the unfilled-part strip
     * starts at the right edge.
     */
    private float progressFraction;
    public FlickerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints(){
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressFlicker(canvas);
        drawRemainingFlicker(canvas);
    }

    private void drawProgressFlicker(Canvas canvas){

        int progress = getProgress();
        int max = getMax();
        if(progress > 0){
            // The strip is 24 dp wide and ends at progressFraction of the filled width; e.g. width
            // 1000, progress 50 of 100, fraction 0.5: it ends at 250 and starts 24 dp before that.
            int flickerStart = (int)((progress * 1.0f) / max * viewWidth * progressFraction - ClickUtils.dp2px(getContext(),24));
            int flickerEnd = flickerStart + ClickUtils.dp2px(getContext(),24);
            // Alpha rises from low to half left to right, so the strip's bright edge faces the
            // direction of travel.
            progressGradient = new LinearGradient(flickerStart, viewHeight, flickerEnd, viewHeight, 0x0FFFFFFF, 0x80FFFFFF, Shader.TileMode.CLAMP);
            progressPaint.setShader(progressGradient);
            canvas.drawRect(flickerStart, 0, flickerEnd, viewHeight, progressPaint);
        }
    }

    private void drawRemainingFlicker(Canvas canvas){
        int progress = getProgress();
        int max = getMax();
        if(progress < max){
            float remaining = viewWidth * (progress * 1.0f / max);
            // Fill boundary plus the unfilled width times (1 - progressFraction); with width 1000,
            // progress 50 of 100 and fraction 0.5: 500 + 500 × 0.5 = 750.
            int flickerStart = (int)(remaining + (1.0f - (progress * 1.0f) / max) * viewWidth * (1.0f - progressFraction));
            int flickerEnd = flickerStart + ClickUtils.dp2px(getContext(),24);
            // Gradient is reversed compared with the filled-part strip, so this strip is brightest
            // on its left edge.
            remainingGradient = new LinearGradient(flickerStart, viewHeight, flickerEnd, viewHeight, 0x80FFFFFF, 0x0FFFFFFF, Shader.TileMode.CLAMP);
            remainingPaint.setShader(remainingGradient);
            canvas.drawRect(flickerStart, 0, flickerEnd, viewHeight, remainingPaint);
        }

    }

}
