// Stand-in for Android-PickerView 4.x (not served): CustomListener (obfuscated name a_2), handed
// the caller's own top layout of a time picker so that it can bind its buttons.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a_2 {

    void a(View v);
}
