/*
 * Draws a filled colour dot centred in the view, with a thin contrasting ring, and draws it larger
 * when the view is selected. The colour comes from the first ColorDotView styleable attribute
 * (black if unset) or from setBgColor. setSelected stores the flag and redraws. Only the view's
 * width sizes and places the dot.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.DensityUtil;

/**
 * 颜色圆点
 */
public class ColorDotView extends View {

    private Paint mPaint = null;
    private RectF bgColorRect;
    private float colorWidth = 0;
    private int strokeWidth; //画笔宽度
    //背景颜色
    private int bgColor;
    //是否选中
    private boolean isSelected = false;

    public ColorDotView(Context context) {
        this(context, null);
    }

    public ColorDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ColorDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Does not invalidate; the new colour shows at the next redraw, for example after setSelected.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        invalidate();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorDotView, defStyleAttr, 0);
        if (ta != null) {
            bgColor = ta.getColor(0, Color.BLACK);
            ta.recycle();
        }
        //将dp密度值转换为px像素值
        strokeWidth = DensityUtil.dip2px(getContext(), 2.0F);
        mPaint = new Paint();
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Worked example: width 100 unselected gives colorWidth 50, left and top 25, radius 25;
        // selected gives 70, left and top 15, radius 35. Top reuses left, so the dot is centred
        // only when the view is square.
        float width = getWidth();
        if (isSelected) {
            colorWidth = 3.5f * width / 5.0f; //选中颜色尺寸
        } else {
            colorWidth = width / 2.0f;
        }
        float left = (width - colorWidth) / 2.0f;
        float top = left;
        float right = left + colorWidth;
        float bottom = right;
        bgColorRect = new RectF(left, top, right, bottom);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(bgColor);
        canvas.drawCircle(bgColorRect.centerX(), bgColorRect.centerY(), colorWidth / 2.0f, mPaint);

        //画空心圆作光圈
        mPaint.setStyle(Paint.Style.STROKE);
        // A black ring on a white dot, white otherwise, so the ring stays visible against the dot.
        if (bgColor == Color.WHITE) {
            mPaint.setColor(Color.BLACK);
        } else {
            mPaint.setColor(Color.WHITE);
        }
        canvas.drawCircle(bgColorRect.centerX(), bgColorRect.centerY(), colorWidth / 2.0f, mPaint);
    }
}
