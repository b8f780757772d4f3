/*
 * Keeps its own list of candles and a DataSetObservable. setData replaces the list's contents and
 * notifies every registered observer, which is how a KChartView learns to reset and redraw.
 */
package com.kx.taojin.views.ckchart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/** Holds the candles that a KChartView draws and tells it when they change. */
public class KChartAdapter {

    private final DataSetObservable observable = new DataSetObservable();
    private final List<KLinePoint> points = new ArrayList<>();

    public void setData(List<KLinePoint> data) {
        // The caller's list is copied into this one, so later changes to it are not seen. A null
        // list leaves this one empty.
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        observable.notifyChanged();
    }

    public int getCount() {
        return points.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() − 1.
     */
    public KLinePoint getItem(int position) {
        return points.get(position);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
