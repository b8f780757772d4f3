/*
 * Paints an overlay that fills an offscreen bitmap with maskColor, cuts transparent rectangle or
 * circle holes at each Mask's bounds, and outlines those holes. It also places Hint child views
 * beside the holes. Callers pass in the Mask and Hint lists through setMasks and setHints before
 * the view is laid out and drawn. onLayout turns each Hint's anchor, gravity and offsets into
 * AbsoluteLayout x/y parameters. onDraw then repaints the bitmap and copies it onto the view
 * canvas. The bitmap is dropped on detach and rebuilt on reattach.
 */
package com.kx.taojin.views.guideview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.app.commonlibrary.utils.ClickUtils;

import java.util.List;

/**
 * Children are placed by the x and y fields of AbsoluteLayout.LayoutParams, which onLayout fills
 * in before the superclass lays them out.
 */
class GuideView extends AbsoluteLayout{
    /**
     * Offscreen layer sized once from the width and height values ClickUtils returns, not from
     * this view's measured size; bitmapCanvas draws into it.
     */
    private Bitmap             bitmap;
    private Canvas             bitmapCanvas;
    private int                maskColor;
    private Paint              strokePaint;
    private Paint              clearPaint;
    /**
     * Both lists are held by reference; onDraw walks masks without a null check, so setMasks must
     * be called before the first draw.
     */
    private List<Mask>         masks;
    private List<Hint>         hints;
    private float              touchX;
    private float              touchY;
    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless this flag is cleared, so without it the mask would never
        // be painted.
        setWillNotDraw(false);
        initDrawing();
    }
    private void initDrawing(){
        int widthPixels = ClickUtils.getScreenWidth(getContext());
        int heightPixels = ClickUtils.getScreenHeight(getContext());
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        // CLEAR mode writes transparent pixels whatever the colour, so any shape drawn with this
        // paint punches a hole in the mask layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }


    void setMasks(List<Mask> masks) {
        this.masks = masks;
    }

    void setHints(List<Hint> hints) {
        this.hints = hints;
    }

    /**
     * The offsets are already folded into posX/posY by computeHintPosition; the child must carry
     * AbsoluteLayout.LayoutParams, or the cast throws ClassCastException.
     */
    private void applyLayoutParams(Hint hint){
        LayoutParams layoutParams = (LayoutParams) hint.view.getLayoutParams();
        layoutParams.x = hint.posX;
        layoutParams.y = hint.posY;
    }

    /**
     * Anchor picks the side of the target, gravity aligns the hint along that side, and the
     * offsets are added last. It reads the measured size, so it only gives correct results after
     * measurement. Example: target left 100, top 200, 300x80, hint 120x40, ANCHOR_LEFT with
     * GRAVITY_CENTER gives posX 100-120 = -20 and posY 200+(80-40)/2 = 220, before offsets.
     */
    private void computeHintPosition(Hint hint, Rect targetBounds){
        View hintView = hint.view;
        int hintW = hintView.getMeasuredWidth();
        int hintH = hintView.getMeasuredHeight();
        int viewCenterX = targetBounds.centerX();
        int viewCenterY = targetBounds.centerY();
        int viewSL = targetBounds.left;
        int viewST = targetBounds.top;
        int viewSR = targetBounds.right;
        int viewSB = targetBounds.bottom;
        int viewW = targetBounds.width();
        int viewH = targetBounds.height();

        switch (hint.anchor) {
            case ANCHOR_LEFT:
                if(hint.gravity == Hint.Gravity.GRAVITY_CENTER) {
                    hint.posX = viewSL - hintW + hint.offsetX;
                    hint.posY = viewST + (viewH - hintH) / 2 + hint.offsetY;
                }else
                if(hint.gravity == Hint.Gravity.GRAVITY_END){
                    hint.posX = viewSL - hintW + hint.offsetX;
                    hint.posY = viewSB - hintH + hint.offsetY;
                }else{
                    hint.posX = viewSL - hintW + hint.offsetX;
                    hint.posY = viewST + hint.offsetY;
                }
                break;
            case ANCHOR_TOP:
                if(hint.gravity == Hint.Gravity.GRAVITY_CENTER) {
                    hint.posX = viewSL + (viewW - hintW) / 2 + hint.offsetX;
                    hint.posY = viewST - hintH + hint.offsetY;
                }else
                if(hint.gravity == Hint.Gravity.GRAVITY_END){
                    hint.posX = viewSR - hintW + hint.offsetX;
                    hint.posY = viewST - hintH + hint.offsetY;
                }else{
                    hint.posX = viewSL + hint.offsetX;
                    hint.posY = viewST - hintH + hint.offsetY;
                }
                break;
            case ANCHOR_RIGHT:
                if(hint.gravity == Hint.Gravity.GRAVITY_CENTER) {
                    hint.posX = viewSR + hint.offsetX;
                    hint.posY = viewST + (viewH - hintH) / 2 + hint.offsetY;
                }else
                if(hint.gravity == Hint.Gravity.GRAVITY_END){
                    hint.posX = viewSR  + hint.offsetX;
                    hint.posY = viewSB - hintH + hint.offsetY;
                }else{
                    hint.posX = viewSR  + hint.offsetX;
                    hint.posY = viewST + hint.offsetY;
                }
                break;
            case ANCHOR_BOTTOM:
                if(hint.gravity == Hint.Gravity.GRAVITY_CENTER) {
                    hint.posX = viewSL + (viewW - hintW) / 2 + hint.offsetX;
                    hint.posY = viewSB + hint.offsetY;
                }else
                if(hint.gravity == Hint.Gravity.GRAVITY_END){
                    hint.posX = viewSR - hintW + hint.offsetX;
                    hint.posY = viewSB + hint.offsetY;
                }else{
                    hint.posX = viewSL + hint.offsetX;
                    hint.posY = viewSB + hint.offsetY;
                }
                break;
            // ANCHOR_OVER centres the hint on the target. With the same 300x80 target at (100,200)
            // and a 120x40 hint, that gives (250-60, 240-20) = (190, 220).
            default:
                hint.posX = viewCenterX - hintW / 2 + hint.offsetX;
                hint.posY = viewCenterY - hintH / 2 + hint.offsetY;
                break;
        }
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions must be written into the children's layout parameters before super.onLayout,
        // because AbsoluteLayout places children from those x/y values.
        if(hints != null && !hints.isEmpty()){
            for (Hint hint : hints) {
                // A hint tied to a mask is placed against the first mask with the same id. If none
                // matches, posX/posY keep their previous values and are still applied below.
                if(hint.maskId != -1){
                    for (Mask mask : masks) {
                        if(hint.maskId == mask.maskId){
                            computeHintPosition(hint,mask.bounds);
                            break;
                        }
                    }
                }else{
                    // With no mask and a position of (0,0), the hint is placed relative to the
                    // rectangle getGlobalVisibleRect reports for this view.
                    if(hint.posX==0&&hint.posY==0){
                        Rect rect = new Rect();
                        getGlobalVisibleRect(rect);
                        computeHintPosition(hint,rect);
                    }else{
                        // For an explicit position, the offsets are added here. continue then
                        // skips applyLayoutParams, which would overwrite x/y with posX/posY
                        // without the offsets.
                        LayoutParams layoutParams = (LayoutParams) hint.view.getLayoutParams();
                        layoutParams.x = hint.posX + hint.offsetX;
                        layoutParams.y = hint.posY + hint.offsetY;
                        continue;
                    }
                }
                applyLayoutParams(hint);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bitmap is nulled on detach, so reattaching rebuilds it, together with the paints,
        // through initDrawing.
        if (bitmap == null) {
            initDrawing();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try{
            clearFocus();
            // The canvas is detached from the bitmap before the reference is dropped; any
            // exception is only printed.
            bitmapCanvas.setBitmap(null);
            bitmap = null;
        }catch (Exception e){
           e.printStackTrace();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting to transparent first keeps a translucent maskColor from building up frame
        // after frame, and refills holes cut in the previous frame.
        bitmap.eraseColor(Color.TRANSPARENT);
        // Draw background
        bitmapCanvas.drawColor(maskColor);
        for (Mask mask : masks) {
            strokePaint.setColor(mask.strokeColor);
            strokePaint.setStrokeWidth(mask.strokeWidth);
            Rect bounds = mask.bounds;
            if(mask.shape == Mask.Shape.RECTANGLE){
                // The clear fill comes before the stroke: reversed, the CLEAR paint would erase
                // the inner half of the outline, which straddles the shape's edge.
                bitmapCanvas.drawRoundRect(new RectF(bounds),mask.cornerRadius, mask.cornerRadius,clearPaint);
                bitmapCanvas.drawRoundRect(new RectF(bounds), mask.cornerRadius, mask.cornerRadius, strokePaint);
            }else if(mask.shape == Mask.Shape.CIRCLE){
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                // A non-zero radius wins; otherwise the radius is half the shorter side, so
                // 200x120 bounds give 60.
                int radius = mask.radius != 0 ? mask.radius : Math.min(bounds.width(), bounds.height()) / 2;
                bitmapCanvas.drawCircle(cx, cy, radius, clearPaint);
                bitmapCanvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
        // draw bitmap
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Raw coordinates are screen-based, not view-relative; the event still goes through normal
     * dispatch, so children receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //保存触摸点
        touchX = ev.getRawX();
        touchY = ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }
}
