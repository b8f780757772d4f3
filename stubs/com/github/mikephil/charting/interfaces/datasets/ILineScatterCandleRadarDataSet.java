// Stand-in for MPAndroidChart's ILineScatterCandleRadarDataSet (not served by any registry):
// how a data set's highlight lines look.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineScatterCandleRadarDataSet {

    int getHighLightColor();

    float getHighlightLineWidth();
}
