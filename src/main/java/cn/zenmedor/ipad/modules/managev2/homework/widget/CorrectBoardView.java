/*
 * Freehand drawing surface in a red, 4 px round-capped stroke. While the finger moves, touch
 * points are smoothed into a Path; when the finger lifts, the finished stroke is painted into an
 * off-screen bitmap sized to the view. onDraw shows that bitmap, which holds every completed
 * stroke, with the in-progress path on top, so old strokes are never redrawn from their points.
 * The cache bitmap exists only after the first layout pass; a stroke finished before then is
 * cleared without being kept.
 */
package cn.zenmedor.ipad.modules.managev2.homework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

public class CorrectBoardView extends View {
    private int drawStrokeWidth = 4;
    private Path path;
    private Paint paint;//画笔
    private int paintColor = Color.RED;//画笔颜色

    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    public CorrectBoardView(Context context) {
        this(context, null);
    }

    public CorrectBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorrectBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获得控件实际宽高
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs at the first global layout, when the measured size is known. The listener
            // removes itself first, so later layouts never replace the bitmap or wipe the strokes
            // already drawn into it.
            @Override
            public void onGlobalLayout() {
                //解除监听器
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //按控件宽高创建缓存bitmap
                cacheBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                //根据bitmap创建一张画布
                cacheCanvas = new Canvas();
                cacheCanvas.setBitmap(cacheBitmap);
            }
        });

        //初始化Path
        path = new Path();
        //初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        //画笔的风格
        paint.setStyle(Paint.Style.STROKE);
        //画笔的拐角风格
        paint.setStrokeJoin(Paint.Join.ROUND);
        //画布的线头风格使用RoundCap
        paint.setStrokeCap(Paint.Cap.ROUND);
        //画笔的宽度设置
        paint.setStrokeWidth(drawStrokeWidth);
        //画笔的颜色设置
        paint.setColor(paintColor);
    }

    private float lastX;
    private float lastY;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Completed strokes are drawn first, so the live path is painted over them.
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        //保存状态
        canvas.save();
        //恢复状态
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        //在ACTION_DOWN中设置起始位置
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN starts a new subpath at the touch point and records it as the last accepted
                // point for the move threshold.
                path.moveTo(touchX, touchY);
                lastX = touchX;
                lastY = touchY;
                break;
            case MotionEvent.ACTION_MOVE:
                //控制检测条件，避免绘制线条肆意进行。
                float dx = Math.abs(touchX - lastX);
                float dy = Math.abs(touchY - lastY);
                //只有在距离大于一定值的时候才进行绘制
                if (dx >= 5 || dy >= 5) {
                    // A move is ignored unless it travels at least 5 px on one axis from the last
                    // accepted point. For example, going from (10,10) to (13,12) is skipped and
                    // lastX/lastY stay put. An accepted move curves to the midpoint, using the
                    // previous point as the control point: last (10,10) and touch (20,14) give
                    // control (10,10) and end (15,12).
                    path.quadTo(lastX, lastY, (touchX + lastX) / 2, (touchY + lastY) / 2);
                    lastX = touchX;
                    lastY = touchY;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Without a cache canvas the stroke is not kept. Either way the path is reset, so
                // the next stroke starts empty and the finished one is shown only from the bitmap.
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
        }
        //刷新控件重新绘制
        invalidate();
        // Returning true claims the whole gesture, so MOVE and UP keep arriving after DOWN.
        return true;
    }
}
