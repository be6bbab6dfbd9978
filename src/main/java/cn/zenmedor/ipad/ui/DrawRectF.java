/*
 * Draws one red outlined rectangle with its sort number in the top-left corner. Any position, size
 * or number passed as null counts as zero or empty text. The rectangle is fixed at construction
 * and drawn unchanged in onDraw.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 批改作业时画在作业图上的一个问题框：在 (x, y) 处画一个 width × height 的红框，左上角标出问题序号。
 * 大小和位置来自服务器记录的问题，缺省为 0。
 */
public class DrawRectF extends View {

    private final RectF rect;
    private final String sortText;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawRectF(Context context, Float width, Float height, Float x, Float y, Integer sort) {
        super(context);
        float left = x == null ? 0 : x;
        float top = y == null ? 0 : y;
        rect = new RectF(left, top, left + (width == null ? 0 : width), top + (height == null ? 0 : height));
        sortText = sort == null ? "" : String.valueOf(sort);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.RED);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke and text sizes are multiplied by the screen density, so 2 and 14 act as dp
        // values.
        framePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(14 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(rect, framePaint);
        // The text starts two stroke widths in from the left edge. Subtracting the negative ascent
        // puts the tops of the glyphs on the rectangle's top edge.
        canvas.drawText(sortText, rect.left + framePaint.getStrokeWidth() * 2, rect.top - textPaint.ascent(), textPaint);
    }
}
