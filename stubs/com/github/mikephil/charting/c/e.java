// Stand-in for MPAndroidChart's ValueFormatter (obfuscated c.e; not served by any registry): turns an axis value
// into its label.
package com.github.mikephil.charting.c;

public abstract class e {

    /** getFormattedValue */
    public String a(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
