// Stand-in for Android-PickerView 4.x (not served): OptionsPickerBuilder (obfuscated name a_2).
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e;

public class a_2 {

    private final Context context;
    private final e listener;
    private String title;
    private int textColorCenter;
    private int contentTextSize;

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public a_2 a(String title) {
        this.title = title;
        return this;
    }

    /** setDividerColor: the wheels here draw the platform's divider, so the colour is not used. */
    public a_2 b(int dividerColor) {
        return this;
    }

    /** setTextColorCenter */
    public a_2 c(int color) {
        textColorCenter = color;
        return this;
    }

    /** setContentTextSize, in sp */
    public a_2 a(int size) {
        contentTextSize = size;
        return this;
    }

    /** build */
    public com.bigkoo.pickerview.f.b a() {
        return new com.bigkoo.pickerview.f.b(context, listener, title, textColorCenter, contentTextSize);
    }
}
