// Stand-in for com.ms.banner (not served): the page transformers (the field n keeps its obfuscated name:
// which of the library's transformer fields it is could not be told).
package com.ms.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** Pages shrink as they move off to the right or left and come up to full size in the centre. */
    public static Class<? extends ViewPager.PageTransformer> n = ScaleRight.class;

    public static class ScaleRight implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() / 2f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
