package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新用的圆环：进度是 0 到 360 度的弧；拉满 360 度后开始转圈（isSpinning 为 true），
 * 进度回到 0 时停止转圈。
 */
public class RoundProgressBar extends View {

    private static final int SPIN_STEP = 10;

    public boolean isSpinning;

    private int progress;
    private int spinStart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param progress 弧的角度，0 到 360
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 360));
        if (this.progress == 360) {
            isSpinning = true;
        } else if (this.progress == 0) {
            isSpinning = false;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (isSpinning) {
            canvas.drawArc(oval, spinStart, 270, false, paint);
            spinStart = (spinStart + SPIN_STEP) % 360;
            postInvalidateOnAnimation();
        } else if (progress > 0) {
            canvas.drawArc(oval, -90, progress, false, paint);
        }
    }
}
