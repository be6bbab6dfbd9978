/*
 * Stand-in for MPAndroidChart 2.x's Chart (com.github.mikephil.charting.charts): the base view that
 * draws its data with Canvas, a description at the bottom right and a legend, animates the
 * drawing in, and highlights the entry tapped.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the data are drawn, worked out at each draw. */
    protected final RectF content = new RectF();
    /** Drawing progress along x and y, from 0 to 1. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    /** Index of the highlighted entry, or -1. */
    protected int highlighted = -1;
    private final Legend legend = new Legend();
    /**
     * Empty here, so no description is drawn until setDescription is called; MPAndroidChart 2.x
     * starts with the text "Description", which shows at the bottom right unless it is cleared.
     */
    private String description = "";
    private String noDataTextDescription;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** Shown under the no-data text while there are no data. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateX(int durationMillis) {
        animatePhase(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animatePhase(durationMillis, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int durationMillis, final boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (alongX) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected static String format(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), paint);
            }
            return;
        }
        content.set(getPaddingLeft() + dp(4), getPaddingTop() + dp(4),
                getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4));
        if (description != null && !description.isEmpty()) {
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.BLACK);
            canvas.drawText(description, content.right, content.bottom, paint);
            content.bottom -= dp(14);
        }
        drawLegend(canvas);
        drawChart(canvas);
    }

    /** Draws axes and data inside content. */
    protected abstract void drawChart(Canvas canvas);

    /** Index of the entry at the point, or -1. */
    protected abstract int indexAt(float x, float y);

    /** One legend entry per data set; a pie has one per slice. */
    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            labels.add(set.getLabel() == null ? "" : set.getLabel());
        }
        return labels;
    }

    /**
     * Each data set shows only its first colour in the legend here, whereas MPAndroidChart's
     * legend adds one form for each colour of a multi-coloured set and puts the label on the last
     * one only.
     */
    protected int legendColor(int index) {
        return data.getDataSets().get(index).getColor(0);
    }

    private void drawLegend(Canvas canvas) {
        List<String> labels = legendLabels();
        if (labels.isEmpty()) {
            return;
        }
        float form = dp(legend.getFormSize());
        float textSize = dp(10);
        float gap = dp(4);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = Math.max(form, textSize) + gap;
        if (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            float widest = 0;
            for (String label : labels) {
                widest = Math.max(widest, paint.measureText(label));
            }
            content.right -= form + gap + widest + gap * 2;
            float rowHeight = lineHeight + dp(legend.getYEntrySpace());
            float y = content.centerY() - rowHeight * labels.size() / 2f + rowHeight / 2f;
            for (int i = 0; i < labels.size(); i++) {
                drawLegendEntry(canvas, content.right + gap * 2, y, form, labels.get(i), legendColor(i));
                y += rowHeight;
            }
        } else {
            content.bottom -= lineHeight;
            float x = content.left;
            float y = content.bottom + lineHeight / 2f;
            for (int i = 0; i < labels.size(); i++) {
                drawLegendEntry(canvas, x, y, form, labels.get(i), legendColor(i));
                x += form + gap + paint.measureText(labels.get(i)) + dp(legend.getXEntrySpace());
            }
        }
    }

    private void drawLegendEntry(Canvas canvas, float x, float centerY, float form, String label, int color) {
        paint.setColor(color);
        if (legend.getForm() == Legend.LegendForm.CIRCLE) {
            canvas.drawCircle(x + form / 2f, centerY, form / 2f, paint);
        } else {
            canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, paint);
        }
        paint.setColor(legend.getTextColor());
        canvas.drawText(label, x + form + dp(4), centerY + paint.getTextSize() / 3f, paint);
    }

    /** A tap highlights the entry under it; a second tap on it clears the highlight. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = indexAt(event.getX(), event.getY());
            highlighted = index == highlighted ? -1 : index;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
