// Stand-in for TextBannerView (com.superluo.textbannerlibrary, not served): a one-line ticker that
// flips through its texts with an upward slide. Its first child is the ViewFlipper.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends FrameLayout {

    private static final int INTERVAL_MS = 3000;

    private final ViewFlipper flipper;
    private boolean started;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        // Only the view's standard attributes reach super: the library's own XML attributes for
        // interval, animation and text style are not read here, so the 3000 ms flip interval and
        // 300 ms slide stay fixed.
        super(context, attrs);
        flipper = new ViewFlipper(context);
        flipper.setFlipInterval(INTERVAL_MS);
        flipper.setInAnimation(slide(1f, 0f));
        flipper.setOutAnimation(slide(0f, -1f));
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(300);
        return animation;
    }

    /** Shows these texts, one line each, in turn. */
    public void setDatas(List<String> datas) {
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (datas != null) {
            for (String text : datas) {
                TextView view = new TextView(getContext());
                view.setText(text);
                view.setSingleLine(true);
                view.setGravity(Gravity.CENTER_VERTICAL);
                flipper.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        flip();
    }

    public void startViewAnimator() {
        started = true;
        flip();
    }

    public void stopViewAnimator() {
        started = false;
        flipper.stopFlipping();
    }

    private void flip() {
        if (started && flipper.getChildCount() > 1) {
            flipper.startFlipping();
        }
    }
}
