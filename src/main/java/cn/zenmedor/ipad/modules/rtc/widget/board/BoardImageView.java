/*
 * Draws freehand strokes over an image and, in zoom mode, pans and scales the whole board instead.
 * All drawing goes through boardMatrix: onDraw applies it to the image, the white overlay and
 * every stroke together. Drawing touches are mapped back through its inverse, so strokes are
 * stored in unscaled coordinates and stay attached to the image as it moves. setZoomable switches
 * between the two modes. setPaintColor and setPaintWidth only affect strokes that begin
 * afterwards.
 */
package cn.zenmedor.ipad.modules.rtc.widget.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板图片：在图片上用手指画线（颜色、粗细可调，可逐笔撤销），图片上方可盖一层透明度可调的白底。
 * 允许缩放时手势改为缩放和拖动整张画板（图片和笔迹一起），笔迹按缩放前的坐标记录
 */
public class BoardImageView extends AppCompatImageView {

    /**
     * 一笔：路径和画它时的画笔
     */
    private static class Stroke {
        final Path path;
        /**
         * Each stroke keeps its own Paint, so a later change of color or width leaves earlier
         * strokes as they were.
         */
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke currentStroke;
    private int paintColor = Color.RED;
    /**
     * Pixels: this stays 4 px until setPaintWidth converts a dp value.
     */
    private float paintWidth = 4;
    private final Paint alphaPaint = new Paint();
    private boolean zoomable;
    private final Matrix boardMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private final ScaleGestureDetector scaleGestureDetector;
    private float lastTouchX, lastTouchY;

    public BoardImageView(Context context) {
        this(context, null);
    }

    public BoardImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        alphaPaint.setColor(Color.WHITE);
        alphaPaint.setAlpha(0);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot under the fingers in place. The
                // factor is relative to the previous event, so repeated calls compound.
                boardMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    /**
     * 画笔宽度（dp）
     */
    public void setPaintWidth(int paintWidth) {
        // For example, 5 dp at density 2 gives 10 px.
        this.paintWidth = paintWidth * getResources().getDisplayMetrics().density;
    }

    /**
     * 盖在图片上的白底的透明度，0 看不见，255 完全盖住图片
     */
    public void setDrawAlpha(int alpha) {
        // Out-of-range values are clamped, so 300 becomes 255 and -5 becomes 0.
        alphaPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
        invalidate();
    }

    /**
     * @param resetMatrix 同时把画板还原到不缩放、不移动
     */
    public void setZoomable(boolean zoomable, boolean resetMatrix) {
        this.zoomable = zoomable;
        if (resetMatrix) {
            boardMatrix.reset();
            invalidate();
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    /**
     * 撤销最后一笔
     */
    public void revoke() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    /**
     * 清掉所有笔迹，画板还原到不缩放、不移动
     */
    public void reset() {
        strokes.clear();
        currentStroke = null;
        boardMatrix.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The image, overlay and strokes share one matrix; restore keeps it from reaching anything
        // drawn after this.
        canvas.concat(boardMatrix);
        super.onDraw(canvas);
        if (alphaPaint.getAlpha() > 0) {
            // Drawn after the image but before the strokes, so the white fades the picture while
            // strokes stay fully visible. The rectangle is in board coordinates, so it zooms with
            // the image.
            canvas.drawRect(0, 0, getWidth(), getHeight(), alphaPaint);
        }
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomable) {
            return onZoomTouch(event);
        }
        float[] point = {event.getX(), event.getY()};
        // Touches arrive in view space and are stored in board space. Example: with the board
        // scaled 2x about the origin, a touch at (200, 100) is stored as (100, 50) and drawn back
        // at (200, 100).
        boardMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(paintColor);
                paint.setStrokeWidth(paintWidth);
                Path path = new Path();
                path.moveTo(point[0], point[1]);
                currentStroke = new Stroke(path, paint);
                strokes.add(currentStroke);
                invalidate();
                // Returning true on DOWN is what lets the view receive the MOVE and UP of the same
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // currentStroke is null after UP, CANCEL or reset(), so a stray MOVE adds nothing.
                // Only the first pointer's position is used.
                if (currentStroke != null) {
                    currentStroke.path.lineTo(point[0], point[1]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                return true;
        }
        // Any other action, such as a second finger going down, falls through to the image view's
        // default handling.
        return super.onTouchEvent(event);
    }

    /**
     * 缩放模式：双指缩放，单指拖动
     */
    private boolean onZoomTouch(MotionEvent event) {
        // Every event goes to the detector first, so isInProgress below already reflects this
        // event.
        scaleGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped while two fingers are scaling. The last position is still
                // updated afterwards, so a pan that resumes does not jump.
                if (event.getPointerCount() == 1 && !scaleGestureDetector.isInProgress()) {
                    boardMatrix.postTranslate(event.getX() - lastTouchX, event.getY() - lastTouchY);
                    invalidate();
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Rebases on the finger that stays down: if pointer index 0 lifts, index 1 is
                // used, otherwise index 0.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastTouchX = event.getX(index);
                lastTouchY = event.getY(index);
                break;
        }
        return true;
    }
}
