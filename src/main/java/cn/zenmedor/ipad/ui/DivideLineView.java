/*
 * Draws a 4 x 4 grid of three vertical and three horizontal lines at quarter steps of the view.
 * The size is captured once, on the first global layout, into fields that onDraw reads. Before
 * that pass every value is 0 and the lines collapse at the origin. The listener removes itself
 * after the first layout, so later draws use that first size.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;

/**
 * 横竖各四等分的分割线
 */
public class DivideLineView extends View {

    private Paint mPaint = null;
    private int height;
    private int width;
    private int divideWidth;
    private int divideHeight;

    public DivideLineView(Context context) {
        this(context, null);
    }

    public DivideLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivideLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DivideLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.color_item_pressed_new));
        mPaint.setStyle(Paint.Style.FILL);
        // drawLine uses the stroke width, so lines are 2 px thick even though the style is FILL.
        mPaint.setStrokeWidth(2);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // invalidate only schedules a redraw, so the sizes assigned just below are in
                // place by the time onDraw runs.
                invalidate();
                width = getMeasuredWidth();
                height = getMeasuredHeight();
                // Integer division: a width of 403 gives a step of 100 and lines at 100, 200 and
                // 300, so the last column is 103 px wide.
                divideWidth = width / 4;
                divideHeight = height / 4;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //竖线
        for (int i = 1; i <= 3; i++) {
            canvas.drawLine(divideWidth * i, 0, divideWidth * i, height, mPaint);
        }
        //横线
        for (int i = 1; i <= 3; i++) {
            canvas.drawLine(0, divideHeight * i, width, divideHeight * i, mPaint);
        }
    }
}
