package com.kx.taojin.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A back-to-top button, shown once its scroll view has scrolled down more than one screen of its
 * own height and hidden above that. The scroll keeps going after the last touch of a fling, so it
 * checks once more a moment later; release stops that check.
 */
public class ToTopImageView extends AppCompatImageView {

    private static final long RECHECK_DELAY = 500;

    private ScrollView scrollView;
    private final Runnable recheck = new Runnable() {
        @Override
        public void run() {
            if (scrollView != null) {
                applyVisibility(scrollView);
            }
        }
    };

    public ToTopImageView(Context context) {
        super(context);
    }

    public ToTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateVisibility(ScrollView scrollView) {
        this.scrollView = scrollView;
        applyVisibility(scrollView);
        removeCallbacks(recheck);
        postDelayed(recheck, RECHECK_DELAY);
    }

    public void release() {
        removeCallbacks(recheck);
        scrollView = null;
    }

    private void applyVisibility(ScrollView scrollView) {
        setVisibility(scrollView.getScrollY() > scrollView.getHeight() ? VISIBLE : GONE);
    }
}
