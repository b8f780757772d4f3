// Stand-in for Android-PickerView 4.x (not served): the option picker's listener.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The chosen index in each of the three columns. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
