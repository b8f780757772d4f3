/*
 * Flips between two views built from a fixed layout and animates each change with in and out
 * animations loaded from resources. On construction it registers itself as the ViewSwitcher's view
 * factory and installs both animations, so every later switch reuses the same pair.
 */
package com.app.commonlibrary.views.viewswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.app.commonlibrary.R;

/**
 * viewSwitcher 切换父容器中的视图
 */

public class AutoViewSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;

    private Animation enterAnimation;

    private Animation exitAnimation;

    private int defaultTextColor = 0xff999999;

    public AutoViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be stored before init, because setFactory immediately calls makeView for both child
        // views and makeView inflates with this field.
        this.context = context;
        init();
    }

    @Override
    public View getNextView() {
        View nextView = super.getNextView();
        return nextView;
    }

    private void init() {
        setFactory(this);
        enterAnimation = createEnterAnimation();
        exitAnimation = createExitAnimation();
        setInAnimation(enterAnimation);
        setOutAnimation(exitAnimation);
    }


    /**
     * 进入动画
     */
    private Animation createEnterAnimation() {
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.viewswitch_in);
        // The fixed 850 ms replaces any duration set in the animation resource, and fillAfter
        // keeps the final frame after the animation ends.
        enterAnimation.setDuration(850);
        enterAnimation.setFillAfter(true);
        enterAnimation.setInterpolator(new AccelerateInterpolator());
        return enterAnimation;
    }

    /**
     * 离开动画
     */
    private Animation createExitAnimation() {
        Animation exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.viewswitcher_out);
        exitAnimation.setDuration(850);
        exitAnimation.setFillAfter(true);
        exitAnimation.setInterpolator(new AccelerateInterpolator());
        return exitAnimation;
    }

    @Override
    public View makeView() {
        // Inflated without a parent, so the view gets its layout parameters from the switcher when
        // it is added.
        View view = View.inflate(context, R.layout.exchange_text, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_hint);
        return view;
    }
}
