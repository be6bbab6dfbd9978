/*
 * Stand-in for MPAndroidChart 2.x's BarChart (com.github.mikephil.charting.charts): one slot per x
 * label, holding a bar of each data set side by side; the highlighted slot's bars are overlaid
 * with the highlight colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Values above the bars, or inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    private float slotWidth() {
        return content.width() / Math.max(1, data.getXValCount());
    }

    @Override
    protected float xPos(int index) {
        return content.left + slotWidth() * (index + 0.5f);
    }

    @Override
    protected int indexAt(float x, float y) {
        if (data.getXValCount() == 0 || !content.contains(x, y)) {
            return -1;
        }
        return Math.min(data.getXValCount() - 1, (int) ((x - content.left) / slotWidth()));
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = data.getDataSets();
        if (sets.isEmpty()) {
            return;
        }
        float slot = slotWidth();
        float space = slot * sets.get(0).getBarSpacePercent() / 100f;
        float barWidth = (slot - space) / sets.size();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getYVals();
            int visible = (int) Math.ceil(entries.size() * phaseX);
            for (int i = 0; i < visible; i++) {
                BarEntry e = entries.get(i);
                float left = content.left + slot * e.getXIndex() + space / 2f + barWidth * s;
                float value = e.getVal() * phaseY;
                float top = yPos(Math.max(value, 0));
                float bottom = yPos(Math.min(value, 0));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + barWidth, bottom, paint);
                if (e.getXIndex() == highlighted) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(left, top, left + barWidth, bottom, paint);
                    paint.setAlpha(255);
                }
                if (set.isDrawValuesEnabled()) {
                    float y = drawValueAboveBar ? top - dp(3) : top + dp(set.getValueTextSize()) + dp(2);
                    drawValue(canvas, set, e.getVal(), left + barWidth / 2f, y);
                }
            }
        }
    }
}
