/*
 * Stand-in for MPAndroidChart 2.x's BarLineChartBase (com.github.mikephil.charting.charts): the
 * x axis with its labels, value axes at the left and right, grid, grid background and border,
 * around the data drawn by LineChart and BarChart. The chart does not zoom or drag.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Lays out the value axes, x labels, grid and borders around the data, then leaves the series to
 * drawData. The right axis here reuses the left axis's label count and label values, whereas in
 * MPAndroidChart each YAxis keeps its own label count.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    /** Value range of the axes, worked out at each draw. */
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** The chart neither drags nor zooms; the switches below are taken and change nothing. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** x of the slot of an x index. */
    protected abstract float xPos(int index);

    /** Draws the data sets inside content. */
    protected abstract void drawData(Canvas canvas);

    protected float yPos(float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }

    private static boolean showsLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        yMin = Math.min(0, data.getYMin());
        yMax = Math.max(0, data.getYMax());
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        float textSize = dp(10);
        paint.setTextSize(textSize);
        int labelCount = axisLeft.getLabelCount();
        String[] yLabels = new String[labelCount];
        float labelWidth = 0;
        for (int i = 0; i < labelCount; i++) {
            yLabels[i] = format(yMin + (yMax - yMin) * i / (labelCount - 1));
            labelWidth = Math.max(labelWidth, paint.measureText(yLabels[i]));
        }
        labelWidth += dp(4);
        if (showsLabels(axisLeft)) {
            content.left += labelWidth;
        }
        if (showsLabels(axisRight)) {
            content.right -= labelWidth;
        }
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xLabels && bottom) {
            content.bottom -= textSize * 1.5f;
        } else if (xLabels) {
            content.top += textSize * 1.5f;
        }
        // room for the values drawn above the highest points
        content.top += textSize;

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < labelCount; i++) {
            float y = yPos(yMin + (yMax - yMin) * i / (labelCount - 1));
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(Color.BLACK);
            if (showsLabels(axisLeft)) {
                paint.setTypeface(axisLeft.getTypeface());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels[i], content.left - dp(2), y + textSize / 3f, paint);
            }
            if (showsLabels(axisRight)) {
                paint.setTypeface(axisRight.getTypeface());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(yLabels[i], content.right + dp(2), y + textSize / 3f, paint);
            }
        }
        int count = data.getXValCount();
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String label : data.getXVals()) {
            widest = Math.max(widest, paint.measureText(label));
        }
        // every step-th label is drawn, so that neighbours do not overlap
        int step = count == 0 ? 1 : Math.max(1, (int) Math.ceil((widest + dp(4)) * count / Math.max(1f, content.width())));
        for (int i = 0; i < count; i += step) {
            float x = xPos(i);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xLabels) {
                paint.setColor(Color.BLACK);
                canvas.drawText(data.getXVals().get(i), x, bottom ? content.bottom + textSize * 1.2f : content.top - textSize * 0.4f, paint);
            }
        }
        paint.setTypeface(null);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        drawData(canvas);
    }

    /** Values are drawn as text above y, in the data set's colour and size. */
    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, float value, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setColor(set.getValueTextColor());
        canvas.drawText(format(value), x, y, paint);
    }
}
