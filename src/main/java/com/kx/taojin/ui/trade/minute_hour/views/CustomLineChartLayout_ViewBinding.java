/*
 * ButterKnife binding for CustomLineChartLayout: the constructor looks up the chart view by id and
 * assigns it to the layout's mLineChar, and unbind clears that reference again.
 */
package com.kx.taojin.ui.trade.minute_hour.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class CustomLineChartLayout_ViewBinding implements Unbinder {
    private CustomLineChartLayout target;

    @UiThread
    public CustomLineChartLayout_ViewBinding(CustomLineChartLayout target, View source) {
        this.target = target;

        // Fails with an exception if the view has no chart child of this type.
        target.mLineChar = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChar'", CustomLineChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomLineChartLayout target = this.target;
        // A second unbind is rejected because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLineChar = null;
    }
}
