/*
 * Image view that clips its drawing to a rectangle with rounded corners, each corner's radius read
 * from attributes, with a corner left at 0 taking the shared radius attribute. onLayout caches the
 * view size. onDraw builds a path of straight edges joined by quadratic curves, clips the canvas
 * to it, then lets the image draw. If the view is too small for the radii, no clip is applied.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.kx.taojin.R;

public class CustomRoundAngleImageView extends AppCompatImageView {


    private int radius;
    private int defaultRadius = 0;

    // 内部四角单独的半径
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;

    float viewWidth, viewHeight;


    /**
     * Chains to the three-argument constructor, which already reads the attributes; the call after
     * it reads them again with the same arguments.
     */
    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Below API 18 the view uses a software layer, since clipPath is not supported with
        // hardware acceleration on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius =  typedArray.getDimensionPixelOffset(0, defaultRadius);
        topLeftRadius =  typedArray.getDimensionPixelOffset(1, defaultRadius) ;
        topRightRadius =  typedArray.getDimensionPixelOffset(2, defaultRadius) ;
        bottomRightRadius =  typedArray.getDimensionPixelOffset(3, defaultRadius) ;
        bottomLeftRadius =  typedArray.getDimensionPixelOffset(4, defaultRadius) ;
        // A corner whose own attribute is 0 or absent falls back to radius; e.g. radius 8 with
        // only the top-left set to 16 gives 16, 8, 8, 8.
        if (defaultRadius==topLeftRadius) {
            topLeftRadius=radius;

        }
        if (defaultRadius==topRightRadius) {
            topRightRadius=radius;

        }
        if (defaultRadius==bottomRightRadius) {
            bottomRightRadius=radius;

        }
        if (defaultRadius==bottomLeftRadius) {
            bottomLeftRadius=radius;

        }
        typedArray.recycle();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Required size: the larger left radius plus the larger right radius for width, and
        // likewise top plus bottom for height. With radii 16, 8, 8, 8 both are 24; width must be
        // at least that and height strictly more.
        int borderAWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int borderBHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        if(viewWidth >= borderAWidth && viewHeight > borderBHeight) {
            Path path = new Path();
            // Path runs clockwise from where the top-left curve ends; each quadTo uses the true
            // corner as its control point, so corners are parabolic rather than circular arcs.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);

            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);

            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);

            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);

            // Clipping before super.onDraw cuts the image itself; the background, drawn before
            // onDraw, is not clipped.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
