/*
 * Draws a centred row of dots marking which of count pages is selected. Style 0 uses two drawable
 * bitmaps, other styles draw circles in configured colours, and style 1 outlines the unselected
 * dots. setCount and setSeletion change the state and redraw, and the measure methods size the
 * view to fit the row when the parent allows.
 */
package com.app.commonlibrary.views.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.commonlibrary.R;

/**
 * Description:小圆点带有选中状态的指示器
 */
public class GalleryIndicator extends View {

    /**
     * Resource ids of the bitmaps that only style 0 draws.
     */
    private static int normalRes = R.drawable.point_nomal;
    private static int selectedRes = R.drawable.point_selected;

    private int style = 0;

    private int count;
    private float spacing;
    private float radius;

    private int selection = 0;

    private int selectedColor;
    private int normalColor;

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;

    private Paint paint = new Paint();

    /**
     * Style 0 takes its radius from half the unselected bitmap's height; other styles read a
     * radius with a default of 3 px and two colours. Both read count, default 0, and spacing,
     * default 8 px.
     */
    public GalleryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        //这里先取得用户自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.GalleryIndicator);
        style = ta.getInt(R.styleable.GalleryIndicator_point_style, 0);
        if(style == 0){
            normalBitmap = BitmapFactory.decodeResource(context.getResources(), normalRes);
            selectedBitmap = BitmapFactory.decodeResource(context.getResources(), selectedRes);
            radius = (normalBitmap.getHeight() / 2);
        }else{
            radius = ta.getDimension(R.styleable.GalleryIndicator_point_radius, 3);
            selectedColor = ta.getColor(R.styleable.GalleryIndicator_point_seleted_color, Color.BLACK);
            normalColor = ta.getColor(R.styleable.GalleryIndicator_point_normal_color, Color.WHITE);
        }
        count = ta.getInteger(R.styleable.GalleryIndicator_count, 0);
        spacing = ta.getDimension(R.styleable.GalleryIndicator_space, 8);
        ta.recycle();
    }

    /**
     * Changing the count always moves the selection back to the first dot.
     */
    public void setCount(int count) {
        this.count = count;
        this.selection = 0;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getSeletion() {
        return selection;
    }

    public void setSeletion(int seletion) {
        // Clamps into 0..count-1: with 4 dots, 7 gives 3 and -2 gives 0; with no dots the result
        // is 0.
        this.selection = Math.max(Math.min(seletion, count - 1), 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // Row width is every dot's diameter plus the gaps between them: radius 3, four dots and
        // spacing 8 give 24 + 24 = 48 px, centred by starting at half the leftover width.
        float totalWidth = radius * 2 * count + spacing * (count - 1);
        float startX = (getWidth() - totalWidth) / 2;
        for (int i = 0; i < count; i++) {
            // Bitmaps are placed by their top-left corner at the top padding, while circles are
            // centred at this x plus radius on the view's vertical middle.
            float indicatorX = getPaddingLeft() + startX + i * (spacing + radius + radius);
            float indicatorY = getPaddingTop();
            if(style == 0){
                if (i == selection) {
                    canvas.drawBitmap(selectedBitmap, indicatorX, indicatorY, paint);
                } else {
                    canvas.drawBitmap(normalBitmap, indicatorX, indicatorY, paint);
                }
            }else{
                if (i == selection) {
                    paint.setColor(selectedColor);
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    paint.setColor(normalColor);
                    if(style == 1)
                        paint.setStyle(Paint.Style.STROKE);
                    else
                        paint.setStyle(Paint.Style.FILL);
                }
                canvas.drawCircle(getPaddingLeft() + startX + radius + i * (spacing + radius + radius), getHeight() / 2, radius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * Content width adds both paddings, the row width and 1 px to cover the fraction lost when
     * casting to int; AT_MOST caps it at the parent's size and EXACTLY uses that size as given.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (int) (getPaddingLeft() + getPaddingRight()
                    + (count * 2 * radius)
                    + ((count - 1) * spacing) + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;

    }

    /**
     * Content height is one dot's diameter plus vertical padding and 1 px, capped or replaced by
     * the spec the same way as the width.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (int) (2 * radius + getPaddingTop()
                    + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

}
