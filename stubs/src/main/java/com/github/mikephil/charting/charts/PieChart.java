/*
 * Stand-in for MPAndroidChart 2.x's PieChart (com.github.mikephil.charting.charts): a slice per
 * entry of the one data set, sized by its share of the total, with a hole and centre text, value
 * (or percent) and x label on each slice. Dragging turns the pie; a tapped slice moves out.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {

    private boolean holeColorTransparent;
    private float holeRadiusPercent = 50f;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private String centerText;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private float centerX;
    private float centerY;
    private float radius;
    private float holeRadius;
    private float lastTouchAngle;
    private boolean turned;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A transparent hole shows what is behind the chart; otherwise it is white. */
    public void setHoleColorTransparent(boolean transparent) {
        holeColorTransparent = transparent;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Slices show their percent of the total instead of their value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    private PieDataSet dataSet() {
        return data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
    }

    private static float total(List<Entry> entries) {
        float sum = 0;
        for (Entry e : entries) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }

    @Override
    protected List<String> legendLabels() {
        return data.getXVals();
    }

    @Override
    protected int legendColor(int index) {
        PieDataSet set = dataSet();
        return set == null ? Color.GRAY : set.getColor(index);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = dataSet();
        if (set == null) {
            return;
        }
        List<Entry> entries = set.getYVals();
        float sum = total(entries);
        float shift = set.getSelectionShift();
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.max(0, Math.min(content.width(), content.height()) / 2f - shift);
        holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0;
        float textSize = dp(set.getValueTextSize());
        float angle = rotationAngle;
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            Entry e = entries.get(i);
            float sweep = Math.abs(e.getVal()) / sum * 360f * phaseY * phaseX;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = i == highlighted ? (float) Math.cos(mid) * shift : 0;
            float dy = i == highlighted ? (float) Math.sin(mid) * shift : 0;
            float start = angle + set.getSliceSpace() / 2f;
            float drawn = Math.max(0, sweep - set.getSliceSpace());
            Path path = new Path();
            path.arcTo(new RectF(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy), start, drawn);
            if (holeRadius > 0) {
                path.arcTo(new RectF(centerX - holeRadius + dx, centerY - holeRadius + dy, centerX + holeRadius + dx, centerY + holeRadius + dy), start + drawn, -drawn);
            } else {
                path.lineTo(centerX + dx, centerY + dy);
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawPath(path, paint);
            if (set.isDrawValuesEnabled() && sweep > 0) {
                float labelRadius = (radius + holeRadius) / 2f;
                float x = centerX + dx + (float) Math.cos(mid) * labelRadius;
                float y = centerY + dy + (float) Math.sin(mid) * labelRadius;
                String value = usePercentValues ? String.format(Locale.US, "%.1f %%", Math.abs(e.getVal()) / sum * 100f) : format(e.getVal());
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(textSize);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(value, x, y, paint);
                if (e.getXIndex() >= 0 && e.getXIndex() < data.getXValCount()) {
                    canvas.drawText(data.getXVals().get(e.getXIndex()), x, y + textSize * 1.2f, paint);
                }
            }
            angle += sweep;
        }
        // Only an opaque white hole is drawn, while by default the library also draws a
        // half-transparent white ring around the hole, out to 55% of the radius.
        if (holeRadius > 0 && !holeColorTransparent) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, holeRadius, paint);
        }
        if (drawCenterText && centerText != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(12));
            paint.setColor(Color.BLACK);
            canvas.drawText(centerText, centerX, centerY + dp(4), paint);
        }
    }

    private float touchAngle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    @Override
    protected int indexAt(float x, float y) {
        PieDataSet set = dataSet();
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        if (set == null || distance > radius || distance < holeRadius) {
            return -1;
        }
        List<Entry> entries = set.getYVals();
        float sum = total(entries);
        float angle = ((touchAngle(x, y) - rotationAngle) % 360f + 360f) % 360f;
        float start = 0;
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            start += Math.abs(entries.get(i).getVal()) / sum * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotationEnabled && data != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchAngle = touchAngle(event.getX(), event.getY());
                    turned = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float angle = touchAngle(event.getX(), event.getY());
                    if (Math.abs(angle - lastTouchAngle) > 1f) {
                        rotationAngle = (rotationAngle + angle - lastTouchAngle) % 360f;
                        lastTouchAngle = angle;
                        turned = true;
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (turned) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
