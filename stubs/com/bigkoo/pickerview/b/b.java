// Stand-in for Android-PickerView 4.x (not served): TimePickerBuilder (obfuscated name b).
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.d.a_2;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c;

import java.util.Calendar;

public class b {

    private final Context context;
    private final g listener;
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private boolean[] type;
    private String[] labels;
    private int layoutRes;
    private a_2 customListener;
    private ViewGroup decorView;
    private int textColorCenter;
    private int contentTextSize;

    public b(Context context, g listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setDate: the date the wheels start at */
    public b a(Calendar date) {
        this.date = date;
        return this;
    }

    /** setTextColorCenter */
    public b c(int color) {
        textColorCenter = color;
        return this;
    }

    /** setLineSpacingMultiplier: the platform wheels keep their own spacing, so it is not used. */
    public b a(float multiplier) {
        return this;
    }

    /** setContentTextSize, in sp */
    public b a(int size) {
        contentTextSize = size;
        return this;
    }

    /** setRangDate */
    public b a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** setLayoutRes: the caller's layout above the wheels, handed to the listener to bind. */
    public b a(int layoutRes, a_2 listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    /** setType: which of year, month, day, hour, minute, second get a wheel */
    public b a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** setLabel: the unit shown after each wheel's value */
    public b a(String year, String month, String day, String hours, String minutes, String seconds) {
        labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /** setTextXOffset: the platform wheels centre their text, so the offsets are not used. */
    public b a(int year, int month, int day, int hours, int minutes, int seconds) {
        return this;
    }

    /** isCenterLabel: labels are always drawn with each value here. */
    public b a(boolean centerLabel) {
        return this;
    }

    /** setDividerColor: the platform wheels draw their own divider, so the colour is not used. */
    public b b(int color) {
        return this;
    }

    /** setDecorView: where the picker is shown (default: the activity's content view) */
    public b a(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    /** build */
    public c a() {
        return new c(context, listener, date, start, end, type, labels, layoutRes, customListener, decorView,
                textColorCenter, contentTextSize);
    }
}
