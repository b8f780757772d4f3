// Stand-in for MPAndroidChart's LineDataProvider (obfuscated e.a.g; not served by any registry): what the line
// renderer reads from its chart.
package com.github.mikephil.charting.e.a;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.j;
import com.github.mikephil.charting.utils.Transformer;

public interface g {

    j getLineData();

    /** getTransformer */
    Transformer a(YAxis.AxisDependency axis);
}
