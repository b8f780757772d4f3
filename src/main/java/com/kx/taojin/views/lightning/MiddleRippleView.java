/*
 * Pulses its ripple background: one animator fades alpha from 1 to 0.2 and scales both axes from 1
 * to 2 over 800 ms, then reverses, without end.
 */
package com.kx.taojin.views.lightning;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import com.kx.taojin.R;

public class MiddleRippleView extends View {
    private ObjectAnimator animator;

    public MiddleRippleView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.middle_ripple);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.2f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f);
        animator = ObjectAnimator.ofPropertyValuesHolder(this, pvhAlpha, pvhScaleX, pvhScaleY);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setDuration(800);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator is started in the constructor and cancelled on detach, so reattaching
        // restarts it; the isStarted check avoids a second start while it is still running.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless animator from running while the view is off
        // screen.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
