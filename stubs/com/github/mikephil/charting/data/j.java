// Stand-in for MPAndroidChart's LineData (obfuscated data.j; not served by any registry): the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.e.b.f;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class j {

    private final List<f> dataSets;

    public j(f... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /** getDataSets */
    public List<f> i() {
        return dataSets;
    }

    /** getDataSetByIndex */
    public f a(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** getDataSetCount */
    public int d() {
        return dataSets.size();
    }
}
