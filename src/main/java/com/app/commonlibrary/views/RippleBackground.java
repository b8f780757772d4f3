/*
 * Draws expanding, fading circles centred in a RelativeLayout, configured from XML attributes and
 * started on demand with a colour. initAttributes fills size, timing, count, scale and fill type
 * from the layout; startRipple then builds one child circle view and one repeating animator per
 * ripple and plays them together through start. The child views draw with the layout's shared
 * paint and strokeWidth, which startRipple sets before the children are shown.
 */
package com.app.commonlibrary.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.app.commonlibrary.R;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {

    private float strokeWidth;
    private float radius;
    private int duration;
    private int rippleCount;
    private float scale;
    private int type;

    private int delay;
    private Paint paint;
    private RelativeLayout.LayoutParams layoutParams;
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;

    private boolean running = false;

    private ArrayList<RippleView> ripples = new ArrayList<>();

    /**
     * Skips initAttributes, so every attribute field keeps its default of zero; startRipple
     * divides by rippleCount and so needs one of the attribute constructors.
     */
    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Returns early in the layout editor; otherwise attributes are required and a missing set
     * throws. Unset attributes fall back to dimension resources, 60000 ms, 6 ripples, scale 6 and
     * type 0.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) return;

        TypedArray a = null;
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        } else {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        strokeWidth = a.getDimension(R.styleable.RippleBackground_rb_strokeWidth,
                getResources().getDimension(R.dimen.rippleStrokeWidth));

        radius = a.getDimension(R.styleable.RippleBackground_rb_radius,
                getResources().getDimension(R.dimen.rippleRadius));

        duration = a.getInt(R.styleable.RippleBackground_rb_duration, 60000);

        rippleCount = a.getInt(R.styleable.RippleBackground_rb_rippleAmount, 6);

        scale = a.getFloat(R.styleable.RippleBackground_rb_scale, 6.0f);

        type = a.getInt(R.styleable.RippleBackground_rb_type, 0);

        a.recycle();

        setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Ripples are staggered by duration / rippleCount: with the defaults, delay is 10000 ms and
     * ripple i waits i*10000 ms and then runs for 60000 - i*10000 ms, so ripple 5 starts at 50000
     * ms and lasts 10000 ms, and each first cycle ends at 60000 ms. Type 0 zeroes strokeWidth and
     * fills; any other type draws outlines. Every call adds a further rippleCount views and a new
     * animator set, while start only plays it if nothing is running yet.
     */
    public void startRipple(int color) {

        delay = duration / rippleCount;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if(type == 0){
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        }else{
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(color);

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<Animator>();

        for (int i = 0; i < rippleCount; i++) {
            RippleView rippleView = new RippleView(getContext());
            addView(rippleView, layoutParams);
            ripples.add(rippleView);
            // Each cycle fades the circle from 0.65 alpha to transparent while scaling it from its
            // natural size up to scale times that size, then restarts.
            final ObjectAnimator scaleXAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(rippleView,
                            PropertyValuesHolder.ofFloat("alpha", 0.65f, 0f),
                            PropertyValuesHolder.ofFloat("scaleX", 1f, scale),
                            PropertyValuesHolder.ofFloat("scaleY", 1f, scale));
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * delay);
            scaleXAnimator.setDuration(duration - (i * delay));
            animators.add(scaleXAnimator);
        }

        animatorSet.playTogether(animators);
        start();
    }

    /**
     * Ripple views are created invisible, so they are shown here just before the set plays; the
     * running flag keeps a second call from restarting the set.
     */
    public void start(){
        if(!isRunning()){
            for(RippleView view: ripples){
                view.setVisibility(VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }

    public boolean isRunning(){
        return running;
    }

    private class RippleView extends View {

        public RippleView(Context context) {
            super(context);
            this.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(getResources().getColor(android.R.color.transparent));
            // This local radius hides the field and is half the shorter side of the view.
            int radius = Math.min(getWidth(), getHeight());
            radius /= 2;
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The side length is the radius attribute plus strokeWidth, so the drawn circle's
            // radius is about half of it: with a radius of 64 px and stroke 0 the view is 64 px
            // square and the circle radius is 32 px.
            int size = (int) (radius + strokeWidth) ;
            setMeasuredDimension(size, size);
        }

    }
}
