/*
 * Draws one filled circle per colour string, filling columns of four from top to bottom and then
 * moving right. onMeasure derives a row height from the measured height, and onDraw uses it for
 * both circle radius and spacing. setColors swaps in a new list and requests a redraw; a null or
 * empty list draws nothing.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorFulView extends View {

    Paint mPaint;

    int widthSize, coulmnHeight;

    List<String> colors;

    public ColorFulView(Context context) {
        this(context, null);
    }

    public ColorFulView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFulView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Starts with four entries of the same light grey, which fill a single column until setColors
     * is called.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.rgb(255, 192, 203));
        mPaint.setStrokeWidth(1);
        mPaint.setAntiAlias(true);
        colors = new ArrayList<>();
        colors.add("#f0f0f0");
        colors.add("#f0f0f0");
        colors.add("#f0f0f0");
        colors.add("#f0f0f0");
    }

    /*
    动态绘制圆，每列4个，按列依次排布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (colors == null || colors.size() <= 0)
            return;
        // Example with a 400px-high view: row height is 99 and radius 33. For i = 5 this gives row
        // 1 and column 2, so the centre is x = 33*4*2 = 264 and y = 99 - 33 = 66.
        for (int i = 1; i <= colors.size(); i++) {
            String color = colors.get(i - 1);
            // A null or empty entry falls back to a fixed colour; any other string must be in a
            // form Color.parseColor accepts, or it throws.
            if (TextUtils.isEmpty(color)) {
                color = "#3b7dff";
            }
            mPaint.setColor(Color.parseColor(color));
            //每列4个，控制行数
            int rowNumber = i % 4;
            if (rowNumber == 0) {
                rowNumber = 4;
            }
            //控制列数
            float coloumn = (float) Math.ceil((((float) i) / 4));
            int cy = coulmnHeight * rowNumber - coulmnHeight / 3;//每行的中心圆的y值，也就是高度值
            float cx = (coulmnHeight / 3) * 4 * coloumn;//每列的中心圆的x值

            canvas.drawCircle(cx, cy, coulmnHeight / 3, mPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Log.e("fragment", "height=" + heightSize);
        Log.e("fragment", "widthSize=" + widthSize);
        this.widthSize = widthSize;
        coulmnHeight = heightSize / 4 - 1;
        // Width comes from the width spec through getDefaultSize; height is the spec size
        // unchanged.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumHeight(), widthMeasureSpec), heightSize);
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
        invalidate();
    }
}
