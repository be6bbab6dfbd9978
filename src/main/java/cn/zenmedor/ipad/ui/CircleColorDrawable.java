/*
 * Draws a round colour swatch whose size is the smaller of the given width and height, shifted
 * right and down by the border so a stroke fits inside the bounds. The first constructor picks its
 * colour at random from a fixed list and uses a stroke outline; the second takes colour and style
 * directly. getO builds a new swatch with the same colour and size but the opposite style, outline
 * versus filled. In outline style, draw first lays a translucent white disc underneath and then
 * strokes the circle over it.
 */
package cn.zenmedor.ipad.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * @description: 颜色选择圆圈
 */
public class CircleColorDrawable extends Drawable {

    private Paint mPaint;

    // 直径
    private float mWidth;
    private float mHeight;
    // 描边尺寸
    private float mBorder;
    // 颜色
    private int color;

    private Paint.Style style;
    private int whiteColor = 0x46FFFFFF;

    /**
     * Colours the first constructor picks from; Math.random() lies in [0,1), so multiplying by the
     * length and truncating gives an index from 0 to length-1 and never runs past the end.
     */
    private int[] colors = {-767931, -1095368, -3994333, -2194301, -13775506, -14178726, -13775504, -665747, -1540347, -732868};

    /**
     * The style is kept in both the field and the paint, because draw and getO read the field.
     */
    public CircleColorDrawable(float mWidth, float mHeight, float defaultDpBorder) {
        // 随机色
        this.color = (colors[(int) (Math.random() * colors.length)]);
        this.mBorder = defaultDpBorder;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(defaultDpBorder);
        this.style = Paint.Style.STROKE;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mHeight = mHeight;
        this.mWidth = mWidth;
    }

    public CircleColorDrawable(int color, float mWidth, float mHeight, float defaultDpBorder, Paint.Style style) {
        this.color = color;
        this.mBorder = defaultDpBorder;
        this.style = style;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(defaultDpBorder);
        mPaint.setStyle(style);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mHeight = mHeight;
        this.mWidth = mWidth;
    }

    /**
     * Returns a new instance and leaves this one unchanged; only STROKE maps to FILL_AND_STROKE,
     * and every other style, FILL included, maps to STROKE.
     */
    public CircleColorDrawable getO() {
        if (style == Paint.Style.STROKE) {
            return new CircleColorDrawable(color, mWidth, mHeight, mBorder, Paint.Style.FILL_AND_STROKE);
        } else {
            return new CircleColorDrawable(color, mWidth, mHeight, mBorder, Paint.Style.STROKE);
        }
    }

    public Paint.Style getStyle() {
        return style;
    }

    /**
     * Only the field changes here; draw copies it onto the paint at the next draw, and a null
     * style leaves the paint's last style in place.
     */
    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    public float getmBorder() {
        return mBorder;
    }

    /**
     * The border feeds only the circle's offset in draw; the paint's stroke width keeps the value
     * given to the constructor.
     */
    public void setmBorder(float mBorder) {
        this.mBorder = mBorder;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //取宽高中小的一方作为直径
        double r = Math.ceil(Double.parseDouble(String.valueOf(Math.min(mWidth, mHeight))));
        if (style != null) {
            mPaint.setStyle(style);
            // A translucent white disc goes under the outline so the ring is drawn over a light
            // backing rather than over bare background.
            if (style == Paint.Style.STROKE) {
                Paint whitePaint = new Paint();
                whitePaint.setAntiAlias(true);
                whitePaint.setColor(whiteColor);
                whitePaint.setStyle(Paint.Style.FILL);
                whitePaint.setStrokeJoin(Paint.Join.ROUND);
                whitePaint.setDither(true);
                whitePaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawCircle(new Double(r).intValue() / 2 + mBorder, new Double(r).intValue() / 2 + mBorder, new Double(r).intValue() / 2, whitePaint);
            }
        }
        canvas.drawCircle(new Double(r).intValue() / 2 + mBorder, new Double(r).intValue() / 2 + mBorder, new Double(r).intValue() / 2, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the swatch leaves its corners empty and the white
        // backing has alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
