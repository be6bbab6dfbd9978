/*
 * Stand-in for MPAndroidChart 2.x's PieData (com.github.mikephil.charting.data): one data set, a
 * slice per x value.
 */
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }
}
