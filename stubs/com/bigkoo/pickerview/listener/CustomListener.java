// Stand-in for Android-PickerView 4.x (not served): the custom layout listener, handed
// the caller's own top layout of a time picker so that it can bind its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
