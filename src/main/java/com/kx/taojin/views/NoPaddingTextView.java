/*
 * Single-line text view that sizes and draws its text from the tight glyph bounds Paint reports,
 * not from font metrics, so no ascent or descent space is added. The attributes are read once into
 * one shared Paint. onMeasure and onDraw both ask that Paint for the text's bounding rectangle.
 * The setters change the text or the paint, then request a new layout and a redraw.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;

public class NoPaddingTextView extends View {

    /**
     * After construction this is never null: a missing or empty attribute becomes the empty
     * string.
     */
    private String text;
    private float textSize;
    private int textColor;

    private Paint paint;

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values are read by index 0, 1 and 2, so they depend on the attribute order in the
        // NoPaddingTextView styleable.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, defStyleAttr, 0);

        text = typedArray.getString(0);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textColor = typedArray.getColor(1, Color.BLACK);
        // The default 12 is used as pixels, since getDimension returns raw pixel values.
        textSize = typedArray.getDimension(2, 12);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    /**
     * Allocates a new Rect on each call, holding the tight box around the glyphs for the paint's
     * current size.
     */
    private Rect getTextBounds(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        return bounds;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Unless the parent fixes the size, the text bounds plus padding plus 6 pixels is used;
        // for example, bounds 40 wide with 4 padding on each side give 40+4+4+6 = 54.
        int width = (widthSpecMode == MeasureSpec.EXACTLY) ? widthSpecSize : (int) (getTextBounds(paint, text).width() + getPaddingLeft() + getPaddingRight()) + 6;
        int height = (heightSpecMode == MeasureSpec.EXACTLY) ? heightSpecSize : (int) (getTextBounds(paint, text).height() + getPaddingTop() + getPaddingBottom()) + 6;


        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect bounds = getTextBounds(paint, text);

        // The baseline is placed at the bounds' height and x at 0, so text without descenders
        // starts at the top-left edge.
        canvas.drawText(text, 0, bounds.height(), paint);
    }

    public void setText(String text) {
        this.text = text;

        // requestLayout re-measures from the new bounds, and postInvalidate redraws;
        // postInvalidate may also be called off the UI thread.
        requestLayout();
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;

        paint.setColor(this.textColor);

        requestLayout();
        postInvalidate();
    }

    public void setTextSize(int textSize) {
        // The argument is taken as dp and converted to pixels, unlike the XML value, which
        // getDimension already returns in pixels.
        this.textSize = ClickUtils.dp2px(getContext(),textSize);

        paint.setTextSize(this.textSize);

        requestLayout();
        postInvalidate();
    }
}
