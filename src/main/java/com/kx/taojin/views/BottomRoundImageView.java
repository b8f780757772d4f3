/*
 * Draws the ImageView into an offscreen bitmap, erases corner wedges from it with a DST_OUT paint,
 * then copies the bitmap to the real canvas. Each corner path joins the two corner edges with an
 * arc and closes the shape, so only the area between the corner point and the arc is erased.
 * Corner size comes from attributes in pixels, or from the default 20 scaled by density when there
 * are no attributes. Each draw allocates a bitmap the size of the view and recycles it afterwards.
 */
package com.kx.taojin.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kx.taojin.R;

/**
 *
 * 底部圆角图片
 */

@SuppressLint("AppCompatCustomView")
public class BottomRoundImageView extends ImageView {

    /**
     * With DST_OUT, destination pixels are removed wherever the path is drawn; the white color
     * only provides full alpha and never shows.
     */
    private Paint cornerPaint;//擦除角落的画笔
    private Paint xferPaint;
    /**
     * These are read on each draw. With attrs, a missing attribute falls back to a raw 20 pixels;
     * without attrs, 20 is scaled by density, so density 3 gives 60.
     */
    public int cornerWidth = 20;
    public int cornerHeight = 20;

    public BottomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public BottomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The attributes come from the RoundAngleImageView styleable, indices 0 and 1.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            cornerWidth = array.getDimensionPixelSize(0, cornerWidth);
            cornerHeight = array.getDimensionPixelSize(1, cornerHeight);
            array.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            cornerWidth = (int) (cornerWidth * density);
            cornerHeight = (int) (cornerHeight * density);
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        xferPaint = new Paint();
        // A null xfermode gives a plain source-over copy of the finished bitmap.
        xferPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects a zero width or height, so this depends on draw running only
        // after layout has given the view a non-empty size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        // The image is drawn into the offscreen canvas so the erasing paint affects only the
        // image's own pixels, not what lies beneath the view.
        super.draw(canvas1);
        drawTopLeftCorner(canvas1);
        drawBottomLeftCorner(canvas1);
        drawTopRightCorner(canvas1);
        drawBottomRightCorner(canvas1);

        canvas.drawBitmap(bitmap, 0, 0, xferPaint);
        // The bitmap is recycled right after it is copied, since each draw makes a new one.
        bitmap.recycle();
    }


    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        path.arcTo(new RectF(0, 0, 0, cornerHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);

    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerHeight);
        path.lineTo(0, getHeight());
        path.lineTo(cornerWidth, getHeight());
        // With corners of 20 pixels, the arc's box is (0, h-40, 40, h); the arc starts at 90° (the
        // bottom) and sweeps to 180° (the left), and arcTo draws a line to its start from the
        // current point.
        path.arcTo(new RectF(0, getHeight() - cornerHeight * 2, cornerWidth * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerHeight);
        // The arc runs from 0° (the right side) to 90° (the bottom) inside the 2w by 2h box at the
        // bottom-right corner.
        path.arcTo(new RectF(getWidth() - cornerWidth * 2, getHeight() - cornerHeight * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        path.arcTo(new RectF(getWidth(), 0, getWidth(), cornerHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
