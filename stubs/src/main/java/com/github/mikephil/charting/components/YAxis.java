/*
 * Stand-in for MPAndroidChart 2.x's YAxis (com.github.mikephil.charting.components): a value axis
 * at the left or right of the chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private int labelCount = 6;

    public int getLabelCount() {
        return labelCount;
    }

    /** Number of value labels (and grid lines), from the lowest to the highest value. */
    public void setLabelCount(int count) {
        // The library also caps the count at 25.
        labelCount = Math.max(2, count);
    }
}
