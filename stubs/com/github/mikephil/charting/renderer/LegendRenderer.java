// Stand-in for MPAndroidChart's LegendRenderer (not served by any registry): a colour square and the label of
// each data set, along the chart's lower left, while the legend is enabled.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps the data passed to computeLegend. While the legend is enabled, it draws one colour square
 * and label per data set, in one row above the chart's bottom edge.
 */
public class LegendRenderer extends Renderer {

    private final Legend legend;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.legend = legend;
    }

    public void computeLegend(LineData data) {
        this.data = data;
    }

    public void renderLegend(Canvas c) {
        if (!legend.isEnabled() || data == null) {
            return;
        }
        paint.setTextSize(legend.getTextSize());
        paint.setTypeface(legend.getTypeface());
        float size = legend.getTextSize();
        float x = mViewPortHandler.contentLeft() + legend.getXOffset();
        float bottom = mViewPortHandler.getChartHeight() - legend.getYOffset();
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            c.drawRect(x, bottom - size, x + size, bottom, paint);
            x += size * 1.5f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            c.drawText(label, x, bottom, paint);
            x += paint.measureText(label) + size;
        }
    }
}
