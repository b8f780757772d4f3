/*
 * Loads the animation resource through the target view's own context and starts it on that view,
 * replacing any animation the view is already running.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.kx.taojin.R;

public class AnimationHelper {

    public static void playReceiveAnimation(View target){
        Context context = target.getContext() ;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.animation_lijilingqu) ;
        target.startAnimation(animation);
    }

}
