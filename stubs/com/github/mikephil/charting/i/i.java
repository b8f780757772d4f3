// Stand-in for MPAndroidChart's Utils under the obfuscated name the app calls (i.i): hands on to utils.Utils.
package com.github.mikephil.charting.i;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public final class i {

    private i() {
    }

    /** convertDpToPixel */
    public static float a(float dp) {
        return Utils.convertDpToPixel(dp);
    }

    /** calcTextHeight */
    public static int b(Paint paint, String text) {
        return Utils.calcTextHeight(paint, text);
    }
}
