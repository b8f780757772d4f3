// Stand-in for Android-PickerView 4.x (not served): OnOptionsSelectListener (obfuscated name e).
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e {

    /** The chosen index in each of the three columns. */
    void a(int options1, int options2, int options3, View v);
}
