/*
 * Gives a text view its own GradientDrawable background, set up once in the three-argument
 * constructor that the other two chain to. The setters then change that drawable's fill or stroke
 * colour in place.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A text view on a rounded rectangle whose fill and 1dp outline colours can be set. */
public class ShapeTextView extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();
    private final int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates the density, so 1.5 gives 1 and 2.75 gives 2. max keeps the outline
        // at least 1px when the density is below 1, such as 0.75.
        strokeWidth = Math.max(1, (int) density);
        shape.setCornerRadius(2 * density);
        shape.setColor(Color.TRANSPARENT);
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
    }

    public void setSolidColor(int color) {
        shape.setColor(color);
    }

    public void setStrokeColor(int color) {
        // The colour is kept with the width because setStroke takes both at once.
        strokeColor = color;
        shape.setStroke(strokeWidth, color);
    }
}
