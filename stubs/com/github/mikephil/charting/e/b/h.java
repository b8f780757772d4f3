// Stand-in for MPAndroidChart's ILineScatterCandleRadarDataSet (obfuscated e.b.h; not served by any registry):
// how a data set's highlight lines look.
package com.github.mikephil.charting.e.b;

public interface h {

    int getHighLightColor();

    float getHighlightLineWidth();
}
