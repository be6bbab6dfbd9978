/*
 * Custom view that draws a progress ring: a full background circle and, on top of it, an arc whose
 * sweep follows a percentage. The constructor prepares two rounded, anti-aliased stroke paints,
 * onMeasure computes square bounds centred in the padded content area, and onDraw paints both arcs
 * into those bounds. setProgress triggers a redraw at once, while setStatus only swaps the two
 * paint colours according to a ProgressStatus code.
 */
package cn.zenmedor.ipad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.DensityUtil;

public class RoundStatusProgressBar extends View {
    private Paint backgroundPaint = new Paint();
    /**
     * Square bounds of the ring. They are rebuilt on every onMeasure, and onDraw uses them, so
     * drawing depends on a measure pass having run first.
     */
    private RectF mRectF;
    private Paint progressPaint;
    /**
     * Percentage of the circle to sweep. It is not clamped here, so 100 or more gives a full
     * 360-degree sweep.
     */
    private int progress;

    public RoundStatusProgressBar(Context context) {
        this(context, null);
    }

    public RoundStatusProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundStatusProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        // Both strokes are 2dp, converted to pixels, and both paints are set up identically apart
        // from colour.
        backgroundPaint.setStrokeWidth(DensityUtil.dip2px(2f));
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.colorGreenCDFFC2));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(DensityUtil.dip2px(2f));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorGreen46B82E));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cx = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int cy = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The side is shrunk by the thicker stroke, because a stroke is centred on the oval's edge
        // and would otherwise spill half its width past the bounds.
        float strokeWidthMax = Math.max(backgroundPaint.getStrokeWidth(), progressPaint.getStrokeWidth());
        int min = (int) (Math.min(cx, cy) - strokeWidthMax);
        // Example: with a 100×80 px content area and a 4 px stroke, min is 76, left is paddingLeft
        // + 12 and top is paddingTop + 2, which centres the square.
        int left = getPaddingLeft() + (cx - min) / 2;
        int top = getPaddingTop() + (cy - min) / 2;
        mRectF = new RectF(
                left, top,
                left + min, top + min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, 0, 360, false, backgroundPaint);
        // Android measures angles clockwise from 3 o'clock, so 275 degrees starts just past 12
        // o'clock; progress 25 sweeps 25 × 360 / 100 = 90 degrees.
        canvas.drawArc(mRectF, 275, (float) progress * 360f / 100f, false, progressPaint);
    }

    /**
     * Only the paint colours change here and invalidate is not called, so the new colours appear
     * on the next draw, for example after setProgress.
     */
    public void setStatus(int status) {
        switch (status) {
            // NONE falls through to WAITING's grey pair, and LOADING falls through to PAUSE's
            // orange pair.
            case ProgressStatus.NONE:
            case ProgressStatus.WAITING:
                //排队中
                backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGrayABBAC1));
                progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGray6B787E));
                break;
            case ProgressStatus.LOADING:
                //loading
            case ProgressStatus.PAUSE:
                //暂停
                backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorOrangeFFDABD));
                progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorOrangeFB7000));
                break;
            case ProgressStatus.ERROR:
                //错误
                backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorRedFFC6B2));
                progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorRedFF4200));
                break;
            case ProgressStatus.FINISH:
                //完成
                backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGreen46B82E));
                progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGreen46B82E));
                break;
            // An unknown code keeps the current colours.
            default:
                break;
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
