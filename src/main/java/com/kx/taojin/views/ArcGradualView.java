/*
 * Paints a background rectangle and, over it, a gradient-filled shape: a rectangle whose lower
 * edge is replaced by a curve that bows down to the view's bottom. Attributes are read once at
 * construction. onSizeChanged rebuilds the rectangle path, the curve's three points and the shader
 * from the new size. onDraw adds the curve to the path and paints both layers. setGradient reads
 * viewWidth and viewHeight, so it only yields a gradient that fits the view after onSizeChanged
 * has stored a size.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.kx.taojin.R;

/**
 * 弧形渐变View
 */
public class ArcGradualView extends View {
    private PointF startPoint;
    private PointF endPoint;
    private Paint gradientPaint;
    private Paint backgroundPaint;
    private PointF controlPoint;
    private Path path = new Path();
    private int viewWidth;
    private int viewHeight;
    /**
     * Vertical extent of the curve in pixels (default 30). The rectangle stops this far above the
     * bottom, and the curve's control point sits this far below it.
     */
    private float arcHeight;
    /**
     * Passed to setGradient; only 0 to 3 build a shader, and any other value leaves gradient null
     * so no shader is set on the paint.
     */
    private int gradientMode;//渐变模式
    private LinearGradient gradient;
    private int startColor;
    private int endColor;
    private int backgroundColor;

    public ArcGradualView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public ArcGradualView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * 获取自定义属性
     * @param context
     * @param attrs
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcGradualView);
            // Values are read by index into the ArcGradualView styleable array, so indices 0 to 4
            // must follow that array's attribute order.
            arcHeight = typedArray.getDimension(2, 30f);
            gradientMode = typedArray.getInt(3, 0);
            startColor = typedArray.getColor(0, Color.parseColor("#000000"));
            endColor = typedArray.getColor(1, Color.parseColor("#FFFFFF"));
            backgroundColor = typedArray.getColor(4, Color.parseColor("#CCCCCC"));
            typedArray.recycle();
        }
        // The paints and points are built even when attrs is null; the colors then stay 0 (fully
        // transparent) and arcHeight stays 0.
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStrokeWidth(10);
        gradientPaint.setStyle(Paint.Style.FILL);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(10);
        backgroundPaint.setStyle(Paint.Style.FILL);
        startPoint = new PointF(0, 0);
        endPoint = new PointF(0, 0);
        controlPoint = new PointF(0, 0);
    }

    /**
     * 设置渐变模式
     * @param mode 0:上下渐变 1:左右渐变 2:左下右上渐变 3:左上右下渐变
     */
    public void setGradient(int mode) {
        // The endpoints are in view pixels with MIRROR tiling; for example, mode 2 runs from
        // bottom-left (0,h) to top-right (w,0). No invalidate happens here, so a later call only
        // shows on the next redraw.
        switch(mode) {
            case 0:
                gradient = new LinearGradient(viewWidth/2, 0f, viewWidth/2, viewHeight, startColor, endColor, Shader.TileMode.MIRROR);
                break;
            case 1:
                gradient = new LinearGradient(0, viewHeight/2, viewWidth, viewHeight/2, startColor, endColor, Shader.TileMode.MIRROR);
                break;
            case 2:
                gradient = new LinearGradient(0, viewHeight, viewWidth, 0, startColor, endColor, Shader.TileMode.MIRROR);
                break;
            case 3:
                gradient = new LinearGradient(0, 0, viewWidth, viewHeight, startColor, endColor, Shader.TileMode.MIRROR);
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Reset clears the shape built for the previous size; the rectangle added next covers
        // everything above the curve's endpoints.
        path.reset();
        path.moveTo(0, 0);
        path.addRect(0, 0, viewWidth, viewHeight - arcHeight, Path.Direction.CCW);
        startPoint.x = 0;
        startPoint.y = viewHeight - arcHeight;
        endPoint.x = viewWidth;
        endPoint.y = viewHeight - arcHeight;
        controlPoint.x = viewWidth / 2;
        // With height 200 and arcHeight 30, the endpoints sit at y=170 and the control point at
        // y=230. The quadratic curve's midpoint is 0.25*170 + 0.5*230 + 0.25*170 = 200, so its
        // lowest point touches the bottom edge exactly.
        controlPoint.y = viewHeight + arcHeight;
        // The gradient's coordinates depend on the new width and height, so it is rebuilt here
        // before the redraw.
        setGradient(gradientMode);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundPaint.setColor(backgroundColor);
        gradientPaint.setShader(gradient);
        // moveTo opens a separate subpath at the curve's left end; the filled curve then closes
        // into its own region below the rectangle.
        path.moveTo(startPoint.x, startPoint.y);
        path.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
        // The background covers the whole view first, so the corners below the curve show
        // backgroundColor.
        canvas.drawRect(new Rect(0, 0, viewWidth, viewHeight), backgroundPaint);
        canvas.drawPath(path, gradientPaint);
    }
}
