// Stand-in for MPAndroidChart's DataRenderer (not served by any registry): what the chart asks of the renderer
// of its data.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.d.d;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer extends Renderer {

    protected ChartAnimator mAnimator;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mAnimator = animator;
    }

    /** drawData */
    public abstract void a(Canvas c);

    /** drawValues */
    public abstract void b(Canvas c);

    /** drawExtras */
    public abstract void c(Canvas c);

    /** drawHighlighted */
    public abstract void a(Canvas c, d[] indices);
}
