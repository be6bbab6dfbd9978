/*
 * Stand-in for MPAndroidChart 2.x's LineChart (com.github.mikephil.charting.charts): each data set
 * as a line through its values, with point circles and value texts; the highlighted x index gets
 * a vertical line.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The x labels sit at the points, first at the left edge and last at the right. */
    @Override
    protected float xPos(int index) {
        int count = data.getXValCount();
        return count <= 1 ? content.centerX() : content.left + content.width() * index / (count - 1);
    }

    @Override
    protected int indexAt(float x, float y) {
        int count = data.getXValCount();
        if (count == 0 || !content.contains(x, y)) {
            return -1;
        }
        return count == 1 ? 0 : Math.round((x - content.left) / content.width() * (count - 1));
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getYVals();
            int visible = (int) Math.ceil(entries.size() * phaseX);
            Path path = new Path();
            for (int i = 0; i < visible; i++) {
                Entry e = entries.get(i);
                float x = xPos(e.getXIndex());
                float y = yPos(e.getVal() * phaseY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            float radius = dp(set.getCircleSize());
            for (int i = 0; i < visible; i++) {
                Entry e = entries.get(i);
                float x = xPos(e.getXIndex());
                float y = yPos(e.getVal() * phaseY);
                if (radius > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, radius, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e.getVal(), x, y - radius - dp(3));
                }
            }
            // Runs once per data set, so every set draws a line at the highlighted index in its
            // own highlight colour; the library draws the highlight only for the data set that
            // holds the highlighted entry.
            if (highlighted >= 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(set.getHighLightColor());
                float x = xPos(highlighted);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
