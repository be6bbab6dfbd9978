/*
 * Draws an adjustable guide frame over an image and lets the user drag its corners, sides or
 * middle to fit it. It also draws saved frames kept as fractions of a PhotoView's display
 * rectangle. After the first layout, a listener centers a 100 dp square and builds nine hit zones
 * around it; drawing and touch handling wait for that step. A touch-down picks a zone and sets its
 * flag, then each move shifts miRect by the finger delta within the view and, for fixed aspect
 * modes, rescales it around the opposite edge or corner. In MODE_MODIFY the live frame is drawn
 * and editable; saved frames are drawn in both modes and need the PhotoView passed to setMode.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.LogUtil;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Keeps one live frame, miRect, in view pixels and a list of saved frames in 0 to 1 fractions; the
 * touch handlers change only miRect.
 */
public class GuidelinesView extends View {
    // 四边为四分之一部分
    private static final float CORNER_RATIO = 0.25F;
    //矫正框允许的最小宽度
    private static float MIN_MI_GRID_WIDTH;
    //米字格初始显示为边长 100 dp
    private static final float MI_GRID_WIDTH = 100F;

    /**
     * Length in dp of each arm of the corner brackets drawn in MODE_MODIFY; it is converted to
     * pixels at draw time.
     */
    private static final float MI_GRID_CORNER_WIDTH = 10F;
    public static final int MODE_MODIFY = 1;
    public static final int MODE_SHOW = 2;

    // 触摸区域超出矫正方框边界的范围
    private static final float CROSS_BORDER_WIDTH = DensityUtil.dip2px(20F);

    /**
     * Both sizes are set once, by the layout listener in init, and are not updated on later
     * resizes.
     */
    private int width;
    private int height;
    private Paint mPaint = null;
    //矫正框的线的颜色
    private int lineColor;
    //虚线效果
    PathEffect pathEffect;

    /**
     * Side in pixels of the initial square frame; drawGridLine also uses it as its line spacing.
     */
    private int gridWidth;
    private int gridHeight;

    //选择框
    private RectF srcRect;
    //选择框显示的图片
    private PhotoView srcPhotoView;
    //显示模式: MODE_MODIFY 可拖动矫正, MODE_SHOW 仅展示
    private int mode = MODE_MODIFY;
    /**
     * Saved frames, each stored as fractions of the PhotoView display rectangle so they follow its
     * zoom and pan; the setters keep the caller's list itself, not a copy.
     */
    private ArrayList<RatioRect> ratioRectList = new ArrayList<>();

    /**
     * 放大或拖动米字框的4个角
     */
    private boolean isInFourCorner = false;
    /**
     * 放大或拖动米字框的4边
     */
    private boolean isInFourSide = false;
    /**
     * 选择框
     */
    private boolean isInCenter = false;

    /**
     * 显示或矫正的米字框,它的显示模式
     */
    private MiTypeEnum miType = MiTypeEnum.SQUARE_4_MI;

    /**
     * Aspect rule re-applied after every corner or side drag; FREE leaves the drag result
     * unchanged.
     */
    private ScaleTypeEnum scaleType = ScaleTypeEnum.FREE;
    /**
     * In the drag handlers a multiple of 180 keeps FOUR_TO_THREE at 4:3 width to height, and any
     * other value swaps it to 3:4.
     */
    private int rotateAngle = 0;
    float dragX;
    float dragY;

    public GuidelinesView(Context context) {
        this(context, null);
    }

    public GuidelinesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidelinesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GuidelinesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Registers the one-shot layout listener that creates miRect; until it runs, onDraw
        // returns early and touches are ignored.
        init();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    public void setImageSrc(Bitmap bitmap, Matrix drawMatrix, RectF srcRect, float dragX, float dragY) {
        this.srcRect = srcRect;
        this.dragX = dragX;
        this.dragY = dragY;

        invalidate();
    }

    public int getSelectLineColor() {
        return lineColor;
    }

    /**
     * Unlike setRatioRects, this does not call invalidate, so the new list appears only at the
     * next redraw triggered by something else.
     */
    public void setRatioRectList(ArrayList<RatioRect> ratioRectList) {
        this.ratioRectList = ratioRectList;

    }

    /**
     * onDraw reads the PhotoView's display rectangle for every saved frame, so it must be set
     * before a non-empty list is drawn.
     */
    public void setMode(int modeShow, PhotoView srcPhotoView) {
        this.mode = modeShow;
        this.srcPhotoView = srcPhotoView;
    }

    public void setRatioRects(ArrayList<RatioRect> ratioRectList) {
        this.ratioRectList = ratioRectList;
        invalidate();
    }

    /**
     * Returns the live rectangle itself, in view pixels, so changes made by the caller move the
     * frame and are seen by later touch handling.
     */
    public RectF getMiRect() {
        return miRect;
    }

    public MiTypeEnum getMiType() {
        return miType;
    }

    /**
     * Affects only the live frame; each saved frame carries its own type.
     */
    public void setMiType(MiTypeEnum mixGridType) {
        this.miType = mixGridType;
        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        // Dash pattern of 10 px drawn and 10 px gap, with phase 1; drawDash applies it and the
        // SQUARE_4_MI branch sets it directly.
        pathEffect = new DashPathEffect(new float[]{10, 10}, 1);
        //当 获取 view 的宽高时调用该方法.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // invalidate only schedules a redraw, so the fields set below are in place by the
                // time onDraw runs.
                invalidate();
                width = getMeasuredWidth();
                height = getMeasuredHeight();
                // At density 2, 100 dp gives gridWidth 200 px, and the integer division below
                // makes MIN_MI_GRID_WIDTH 50 px.
                gridWidth = DensityUtil.dip2px(getContext(), MI_GRID_WIDTH);
                gridHeight = gridWidth;
                // MIN_MI_GRID_WIDTH is static, so the value from the latest layout of any instance
                // applies to all instances.
                MIN_MI_GRID_WIDTH = gridWidth / 4;

                // Integer division centers the square; with width 1080 and gridWidth 200, startX
                // is 880 / 2 = 440.
                float startX = (width - gridWidth) / 2;
                float startY = (height - gridHeight) / 2;
                float endX = startX + gridWidth;
                float endY = startY + gridHeight;

                miRect = new RectF(startX, startY, endX, endY);
                float bgendX = width;
                float bgendY = height;
                // bgRect covers the whole view; the drag handlers use 0 as the minimum and its
                // right and bottom as the maximum.
                bgRect = new RectF(0, 0, bgendX, bgendY);
                // calcMiCornerRect sets iscalcMiCornerRect, which unblocks both onDraw and
                // onTouchEvent.
                calcMiCornerRect();
                // Removed after the first pass, so later size changes do not re-center or resize
                // the frame.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        LogUtil.d(this, "onDraw mode:" + mode + ",iscalcMiCornerRect:" + iscalcMiCornerRect);
        // Before the first layout miRect is null, so nothing is drawn, saved frames included.
        if (!iscalcMiCornerRect) {
            return;
        }

        //修改模式下绘制可拖动的米字框
        if (this.mode == MODE_MODIFY) {
            drawMiGrid(canvas, miRect, lineColor, miType);
        }

        //按图片显示区域的比例绘制已保存的米字框
        for (GuidelinesView.RatioRect ratioRect : ratioRectList) {
            // The display rectangle is queried for each saved frame; when it is null, that frame
            // is skipped.
            RectF srcDisplayRectF = srcPhotoView.getDisplayRect();
            if (srcDisplayRectF == null) {
                continue;
            }
            // Fractions map to view pixels: with display left 40, width 800 and ratio left 0.25,
            // left = 800 * 0.25 + 40 = 240.
            float left = srcDisplayRectF.width() * ratioRect.ratioRectF.left + srcDisplayRectF.left;
            float top = srcDisplayRectF.height() * ratioRect.ratioRectF.top + srcDisplayRectF.top;
            float right = srcDisplayRectF.width() * ratioRect.ratioRectF.right + srcDisplayRectF.left;
            float bottom = srcDisplayRectF.height() * ratioRect.ratioRectF.bottom + srcDisplayRectF.top;
            RectF srcRectWithDrag = new RectF(left, top, right, bottom);

            LogUtil.d(this, "onDraw miType:" + ratioRect.miType + ",baseRectF:" + srcRectWithDrag);
            // miType is used as an ordinal into values(), 0 to 4, not the enum's 1-based index
            // field; for example, 3 selects SQUARE_4_MI.
            drawMiGrid(canvas, srcRectWithDrag, ratioRect.lineColor, MiTypeEnum.values()[ratioRect.miType]);
        }
    }

    /**
     * 画一条虚线,指定起始点的 x,y
     *
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     * @param paint
     */
    private void drawDash(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
        // Sets the dash effect on the given paint and leaves it there, so later draws with the
        // same paint stay dashed until the effect is cleared.
        Path path = new Path();
        paint.setStrokeWidth(2);
        paint.setPathEffect(pathEffect);
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, paint);
    }

    /**
     * -
     * * │
     * * │ heightPiece
     * * │
     * * -
     * * ────────    widthPiece
     *
     * @param canvas
     */

    private void drawGridLine(Canvas canvas) {
        // Draws solid lines every gridWidth pixels across the whole view; width 1000 and gridWidth
        // 200 give 1000 / 200 + 1 = 6 vertical lines, at 0, 200, …, 1000.
        mPaint.setStrokeWidth(2);
        mPaint.setPathEffect(null);
        mPaint.setColor(lineColor);
        int startX = 0;
        int startY = 0;
        int horSize = width / gridWidth + 1;
        for (int i = 0; i < horSize; i++) {
            int vSpace = gridWidth;
            startX = vSpace * i;
            canvas.drawLine(startX, 0, startX, bgRect.bottom, mPaint);
        }
        int vSize = height / gridHeight + 1;
        for (int i = 0; i < vSize; i++) {
            int hSpace = gridHeight;
            startY = hSpace * i;
            canvas.drawLine(0, startY, bgRect.right, startY, mPaint);
        }
    }


    /**
     * 按米字格类型绘制网格,
     *
     * @param canvas
     * @param availRectF
     */
    private void drawMiGrid(Canvas canvas, RectF availRectF, int lineColor, MiTypeEnum miType) {
        // The lineColor and miType parameters shadow the fields, so saved frames draw with their
        // own values; only the corner brackets depend on this.mode.
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        if (this.mode == MODE_MODIFY) {
            mPaint.setStrokeWidth(7);
            mPaint.setPathEffect(null);
            // The brackets are drawn 3 px outside each edge, which places their 7 px stroke
            // outside the 4 px border; each arm runs 10 dp along an edge from the corner.
            float mi_grid_corner_length = DensityUtil.dip2px(MI_GRID_CORNER_WIDTH);
            canvas.drawLine(availRectF.left - 3, availRectF.top - 3, availRectF.left - 3 + mi_grid_corner_length, availRectF.top - 3, mPaint);
            canvas.drawLine(availRectF.left - 3, availRectF.top - 3, availRectF.left - 3, availRectF.top - 3 + mi_grid_corner_length, mPaint);

            canvas.drawLine(availRectF.left - 3, availRectF.bottom + 3, availRectF.left - 3 + mi_grid_corner_length, availRectF.bottom + 3, mPaint);
            canvas.drawLine(availRectF.left - 3, availRectF.bottom + 3, availRectF.left - 3, availRectF.bottom + 3 - mi_grid_corner_length, mPaint);

            canvas.drawLine(availRectF.right + 3, availRectF.top - 3, availRectF.right + 3 - mi_grid_corner_length, availRectF.top - 3, mPaint);
            canvas.drawLine(availRectF.right + 3, availRectF.top - 3, availRectF.right + 3, availRectF.top - 3 + mi_grid_corner_length, mPaint);

            canvas.drawLine(availRectF.right + 3, availRectF.bottom + 3, availRectF.right + 3 - mi_grid_corner_length, availRectF.bottom + 3, mPaint);
            canvas.drawLine(availRectF.right + 3, availRectF.bottom + 3, availRectF.right + 3, availRectF.bottom + 3 - mi_grid_corner_length, mPaint);
        }

        mPaint.setStrokeWidth(4);
        // Clears any dash left by a previous frame's drawDash, so the border is always solid.
        mPaint.setPathEffect(null);
        canvas.drawRect(availRectF, mPaint);

        mPaint.setStrokeWidth(2);
        // SQUARE draws only the border.
        if (miType == MiTypeEnum.SQUARE) {

        } else if (miType == MiTypeEnum.SQUARE_4) {
            // heightQuartileStart is the x of the vertical middle line, and widthQuartileStart is
            // the y of the horizontal one.
            float heightQuartileStart = availRectF.left + availRectF.width() / 2;
            float widthQuartileStart = availRectF.top + availRectF.height() / 2;

            drawDash(canvas, heightQuartileStart, availRectF.top, heightQuartileStart, availRectF.bottom, mPaint);
            drawDash(canvas, availRectF.left, widthQuartileStart, availRectF.right, widthQuartileStart, mPaint);
        } else if (miType == MiTypeEnum.SQUARE_9) {

            // The thirds are measured from the left and top; a width of 300 puts the vertical
            // lines at left + 100 and left + 200.
            float heightQuartile = availRectF.width() / 3;
            float widthQuartile = availRectF.height() / 3;

            //绘制米字格，左竖线
            drawDash(canvas, availRectF.left + heightQuartile, availRectF.top, availRectF.left + heightQuartile, availRectF.bottom, mPaint);
            //绘制米字格，右竖线
            drawDash(canvas, availRectF.left + 2 * heightQuartile, availRectF.top, availRectF.left + 2 * heightQuartile, availRectF.bottom, mPaint);
            //绘制米字格，上横线
            drawDash(canvas, availRectF.left, availRectF.top + widthQuartile, availRectF.right, availRectF.top + widthQuartile, mPaint);
            //绘制米字格，下横线
            drawDash(canvas, availRectF.left, availRectF.top + 2 * widthQuartile, availRectF.right, availRectF.top + 2 * widthQuartile, mPaint);

        } else if (miType == MiTypeEnum.SQUARE_4_MI) {
            // After the first drawDash below, mPaint keeps the dash effect, so the middle lines
            // drawn with drawLine are dashed in either mode.
            if (this.mode == MODE_SHOW) {
                mPaint.setPathEffect(pathEffect);
            } else {
                mPaint.setPathEffect(null);
            }
            //绘制米字格，左上到右下对角线
            drawDash(canvas, availRectF.left, availRectF.top, availRectF.right, availRectF.bottom, mPaint);
            //绘制米字格，右上到左下对角线
            drawDash(canvas, availRectF.right, availRectF.top, availRectF.left, availRectF.bottom, mPaint);

            //绘制米字格，中竖线和中横线
            float heightQuartileStart = availRectF.left + availRectF.width() / 2;
            float widthQuartileStart = availRectF.top + availRectF.height() / 2;

            canvas.drawLine(heightQuartileStart, availRectF.top, heightQuartileStart, availRectF.bottom, mPaint);
            canvas.drawLine(availRectF.left, widthQuartileStart, availRectF.right, widthQuartileStart, mPaint);

        } else if (miType == MiTypeEnum.SQUARE_16_MI) {


            // A width of 400 gives steps of 100; these six lines are drawn before any drawDash in
            // this branch, so they stay solid, while the diagonals and diamond after them are
            // dashed.
            float heightQuartile = availRectF.width() / 4;
            float widthQuartile = availRectF.height() / 4;


            //绘制米字格，从左到右的竖线
            canvas.drawLine(availRectF.left + heightQuartile, availRectF.top, availRectF.left + heightQuartile, availRectF.bottom, mPaint);
            canvas.drawLine(availRectF.left + 2 * heightQuartile, availRectF.top, availRectF.left + 2 * heightQuartile, availRectF.bottom, mPaint);
            canvas.drawLine(availRectF.left + 3 * heightQuartile, availRectF.top, availRectF.left + 3 * heightQuartile, availRectF.bottom, mPaint);

            //绘制米字格，从上到下的横线
            canvas.drawLine(availRectF.left, availRectF.top + widthQuartile, availRectF.right, availRectF.top + widthQuartile, mPaint);
            canvas.drawLine(availRectF.left, availRectF.top + 2 * widthQuartile, availRectF.right, availRectF.top + 2 * widthQuartile, mPaint);
            canvas.drawLine(availRectF.left, availRectF.top + 3 * widthQuartile, availRectF.right, availRectF.top + 3 * widthQuartile, mPaint);


            //绘制米字格，左上到右下对角线
            drawDash(canvas, availRectF.left, availRectF.top, availRectF.right, availRectF.bottom, mPaint);
            //绘制米字格，右上到左下对角线
            drawDash(canvas, availRectF.right, availRectF.top, availRectF.left, availRectF.bottom, mPaint);

            //绘制连接四边中点的菱形
            float heightQuartileStart = availRectF.left + availRectF.width() / 2;
            float widthQuartileStart = availRectF.top + availRectF.height() / 2;

            // The diamond joins the four edge midpoints: top to left, left to bottom, bottom to
            // right, then right back to top.
            drawDash(canvas, heightQuartileStart, availRectF.top, availRectF.left, widthQuartileStart, mPaint);
            drawDash(canvas, availRectF.left, widthQuartileStart, heightQuartileStart, availRectF.bottom, mPaint);

            drawDash(canvas, heightQuartileStart, availRectF.bottom, availRectF.right, widthQuartileStart, mPaint);
            drawDash(canvas, availRectF.right, widthQuartileStart, heightQuartileStart, availRectF.top, mPaint);
        }

    }

    /**
     * 矫正模式
     * 自由-FREE(默认),
     * 1*1-ONE_TO_ONE,
     * 4*3-FOUR_TO_THREE
     */
    public ScaleTypeEnum getScaleType() {
        return scaleType;
    }

    /**
     * Needs miRect, which exists only after the first layout; ONE_TO_ONE and FOUR_TO_THREE reshape
     * the frame once around its center, and FREE leaves it unchanged.
     */
    public void setScaleType(ScaleTypeEnum scaleType) {
        this.scaleType = scaleType;
        if (scaleType == ScaleTypeEnum.ONE_TO_ONE) {
            // The matrix scales y by h/w, and its inverse scales by w/h about the center, so the
            // height becomes the width; 200×100 becomes 200×200, with top and bottom each moving
            // 50 px out.
            float doubleHeight = 1.0f * miRect.height() / miRect.width();
            Matrix doubleMatrix = new Matrix();
            doubleMatrix.postScale(1f, doubleHeight, miRect.centerX(), miRect.centerY());
            Matrix drawFromDoubleMatrix = new Matrix();
            // invert fails only for a singular matrix, here a zero scale from zero height; the
            // rect then stays as it is and invalidate is skipped.
            boolean invert = doubleMatrix.invert(drawFromDoubleMatrix);

            if (!invert) {
                return;
            }
            drawFromDoubleMatrix.mapRect(miRect);
            LogUtil.d(this, "width:" + miRect.width() + ",height:" + miRect.height());
        } else if (scaleType == ScaleTypeEnum.FOUR_TO_THREE) {
            // The inverse scales the height by w/h * 3/4, giving height = width * 3/4, so a
            // 400-wide frame becomes 300 high around its center; this path ignores rotateAngle.
            float doubleHeight = miRect.height() * 1.0f / miRect.width() * 4f / 3f;
            Matrix doubleMatrix = new Matrix();
            doubleMatrix.postScale(1f, doubleHeight, miRect.centerX(), miRect.centerY());
            Matrix drawFromDoubleMatrix = new Matrix();
            boolean invert = doubleMatrix.invert(drawFromDoubleMatrix);

            if (!invert) {
                return;
            }
            drawFromDoubleMatrix.mapRect(miRect);
            LogUtil.d(this, "width:" + miRect.width() + ",height:" + miRect.height());
        }
        invalidate();
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    /**
     * Rotates the current rect by the given angle about its center and keeps its axis-aligned
     * bounds; at 90, a 200×100 frame becomes 100×200 with the same center. Each call turns the
     * current rect, so the stored angle is the last argument, not a running sum.
     */
    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateAngle, miRect.centerX(), miRect.centerY());
        Matrix matrixInvert = new Matrix();
        boolean invert = matrix.invert(matrixInvert);
        if (!invert) {
            return;
        }
        // mapRect replaces miRect with the bounds of the mapped corners, so angles that are not
        // multiples of 90 enlarge it.
        matrixInvert.mapRect(miRect);

        invalidate();
    }

    /**
     * 矫正方框
     */
    private RectF miRect;

    /**
     * 米字格在的图片边框,直接挂载在整个矫正背景组件的内部,所以 right,bottom是 widh,height
     */
    private RectF bgRect;
    /**
     * Corner hit zones: each reaches CROSS_BORDER_WIDTH outside the frame and a quarter of its
     * width and height inside.
     */
    private RectF ltRcect;
    private RectF rtRcect;
    private RectF lbRcect;
    private RectF rbRcect;

    /**
     * Side hit zones: the part of each edge between its two corner zones, with the same depth as
     * the corners.
     */
    private RectF sideTopRect;
    private RectF sideLeftRect;
    private RectF sideRightRect;
    private RectF sideBottomRect;

    /**
     * Center zone: the inner half of the frame in both directions, between the four corner zones.
     */
    private RectF centerRect;

    /**
     * Saved frames refer to these constants by ordinal, 0 to 4, through RatioRect.miType; the
     * index field differs from the ordinal, and reordering the constants changes how saved values
     * are read.
     */
    public enum MiTypeEnum {
        SQUARE("SQUARE", 1),//单独正方形
        SQUARE_4("SQUARE_4", 2),//正方形4等分
        SQUARE_9("SQUARE_9", 3),//正方形9等分
        SQUARE_4_MI("SQUARE_4_MI", 4),//正方形4等分米字
        SQUARE_16_MI("SQUARE_16_MI", 5);//正方形16等分米字

        private String name;
        private int index;

        MiTypeEnum(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * Applied once in setScaleType and again after every corner or side drag.
     */
    public enum ScaleTypeEnum {
        FREE("FREE", 1),//自由
        ONE_TO_ONE("ONE_TO_ONE", 2),//1*1
        FOUR_TO_THREE("FOUR_TO_THREE", 3);//4*3

        private String name;
        private int index;

        ScaleTypeEnum(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * 是否已计算米字框的四角、四边和中心触摸区域
     */
    private boolean iscalcMiCornerRect = false;

    /**
     * Rebuilds all nine zones from the current miRect; with miRect (100,100,300,300) and a 40 px
     * margin, the left-top zone is (60,60,150,150), the top side (150,60,250,150) and the center
     * (150,150,250,250). contains is half-open, so a shared edge belongs to the zone to its right
     * or below.
     */
    private void calcMiCornerRect() {
        ltRcect = new RectF(miRect.left - CROSS_BORDER_WIDTH, miRect.top - CROSS_BORDER_WIDTH, miRect.left + miRect.width() * CORNER_RATIO, miRect.top + miRect.height() * CORNER_RATIO);
        rtRcect = new RectF(miRect.right - miRect.width() * CORNER_RATIO, miRect.top - CROSS_BORDER_WIDTH, miRect.right + CROSS_BORDER_WIDTH, miRect.top + miRect.height() * CORNER_RATIO);
        lbRcect = new RectF(miRect.left - CROSS_BORDER_WIDTH, miRect.bottom - miRect.height() * CORNER_RATIO, miRect.left + miRect.width() * CORNER_RATIO, miRect.bottom + CROSS_BORDER_WIDTH);
        rbRcect = new RectF(miRect.right - miRect.width() * CORNER_RATIO, miRect.bottom - miRect.height() * CORNER_RATIO, miRect.right + CROSS_BORDER_WIDTH, miRect.bottom + CROSS_BORDER_WIDTH);
        sideTopRect = new RectF(ltRcect.right, ltRcect.top, rtRcect.left, rtRcect.bottom);
        sideLeftRect = new RectF(ltRcect.left, ltRcect.bottom, ltRcect.right, lbRcect.top);
        sideRightRect = new RectF(rtRcect.left, rtRcect.bottom, rtRcect.right, rbRcect.top);
        sideBottomRect = new RectF(lbRcect.right, lbRcect.top, rbRcect.left, rbRcect.bottom);
        centerRect = new RectF(ltRcect.right, ltRcect.bottom, rbRcect.left, rbRcect.top);
        iscalcMiCornerRect = true;
    }

    /**
     * The flag set here stays in force for the whole gesture, because the move handlers test it
     * instead of re-testing the point.
     */
    private boolean checkInFourCorner(float x, float y) {
        if (ltRcect.contains(x, y) || rtRcect.contains(x, y) || lbRcect.contains(x, y) || rbRcect.contains(x, y)) {
            isInFourCorner = true;
        } else {
            isInFourCorner = false;
        }
        LogUtil.d(this, "isInFourCorner:" + isInFourCorner + "," + ltRcect + "," + rtRcect + "," + lbRcect + "," + rbRcect);
        return isInFourCorner;
    }

    /**
     * Reached only after the corner check fails, so isInFourSide is reset only for downs outside
     * every corner zone.
     */
    private boolean checkInFourSide(float x, float y) {

        if (sideTopRect.contains(x, y) || sideLeftRect.contains(x, y) || sideRightRect.contains(x, y) || sideBottomRect.contains(x, y)) {
            isInFourSide = true;
        } else {
            isInFourSide = false;
        }
        LogUtil.d(this, "isInFourSide:" + isInFourSide + "," + sideTopRect + "," + sideLeftRect + "," + sideRightRect + "," + sideBottomRect);

        return isInFourSide;
    }

    /**
     * Reached only when neither a corner nor a side matched, so a stale isInCenter from an earlier
     * gesture survives corner and side downs.
     */
    private boolean checkInCenter(float x, float y) {
        //方形矫正框 选择框
        if (centerRect.contains(x, y)) {
            isInCenter = true;
        } else {
            isInCenter = false;
        }
        LogUtil.d(this, "isInCenter:" + isInCenter + "," + centerRect);

        return isInCenter;
    }

    /**
     * Latest pointer position; preMoveX and preMoveY hold the position from the event before it.
     */
    private float moveX;
    private float moveY;
    private float preMoveX;
    private float preMoveY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Zones are rebuilt on every event so they follow the frame as it changes during a drag.
        if (iscalcMiCornerRect && this.mode != MODE_SHOW) {
            this.calcMiCornerRect();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moveX = event.getX();
                    moveY = event.getY();
                    LogUtil.d(this, " 按下的 点 x = " + moveX + "  y = " + moveY);
                    // Checked in the order corner, side, center, with an early return, so only
                    // flags up to the hit zone are reset; the move case tests in the same order,
                    // so a stale later flag is never acted on.
                    if (this.checkInFourCorner(moveX, moveY)) {
                        return true;
                    }
                    if (this.checkInFourSide(moveX, moveY)) {
                        return true;
                    }
                    if (this.checkInCenter(moveX, moveY)) {
                        return true;
                    }
                    // A down outside every zone falls through and returns false, so the view
                    // receives no further events of that gesture.
                    break;
                case MotionEvent.ACTION_UP:
                    preMoveX = moveX;
                    preMoveY = moveY;
                    // The zone flags stay set after the finger lifts and are rewritten at the next
                    // down.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.d(this, "init moveY " + moveY);
                    // Each step uses the change since the previous event, so the frame moves by
                    // the finger's movement between consecutive MOVEs.
                    preMoveX = moveX;
                    preMoveY = moveY;
                    moveX = event.getX();
                    moveY = event.getY();
                    if (this.moveFourCorner(preMoveX, preMoveY, moveX, moveY)) {
                        this.invalidate();
                        return true;
                    }
                    if (this.movieFourSide(preMoveX, preMoveY, moveX, moveY)) {
                        this.invalidate();
                        return true;

                    }
                    if (this.moveCenter(preMoveX, preMoveY, moveX, moveY)) {
                        this.invalidate();
                        return true;
                    }
                    break;
                default:

            }
        }

        return false;
    }

    /*
    -------
    |     |
    |     |
    -------
     */
    private boolean movieFourSide(float preX, float preY, float currentX, float currentY) {

        // The side is chosen by testing the previous point against zones rebuilt this event. A
        // side moves only if the whole step keeps it inside the view and at least
        // MIN_MI_GRID_WIDTH from the opposite side; otherwise the step is dropped, not clamped.
        // Example: top 100, bottom 300, MIN 50 and dy -120 would give -20, so top stays 100.
        float dx = (currentX - preX);
        float dy = (currentY - preY);

        if (isInFourSide) {
            LogUtil.d(this, "movieFourSide:dx=" + dx + ",dy=" + dy);

            float fixX = 0f;
            float fixY = 0f;
            boolean isScaleX = true;
            if (sideTopRect.contains(preX, preY)) {
                if ((miRect.top + dy <= miRect.bottom - MIN_MI_GRID_WIDTH) && (miRect.top + dy >= 0)) {
                    miRect.top += dy;
                }
                isScaleX = false;
                // The fixed point is the middle of the opposite side; isScaleX false marks a top
                // or bottom drag, after which the width follows the height.
                fixX = miRect.left + miRect.width() / 2;
                fixY = miRect.bottom;
            } else if (sideLeftRect.contains(preX, preY)) {
                if ((miRect.left + dx <= miRect.right - MIN_MI_GRID_WIDTH) && (miRect.left + dx >= 0)) {
                    miRect.left += dx;
                }
                isScaleX = true;
                fixX = miRect.right;
                fixY = miRect.top + miRect.height() / 2;
            } else if (sideRightRect.contains(preX, preY)) {
                if ((miRect.right + dx >= miRect.left + MIN_MI_GRID_WIDTH) && (miRect.right + dx <= bgRect.right)) {
                    miRect.right += dx;
                }
                isScaleX = true;
                fixX = miRect.left;
                fixY = miRect.top + miRect.height() / 2;
            } else if (sideBottomRect.contains(preX, preY)) {
                if ((miRect.bottom + dy >= miRect.top + MIN_MI_GRID_WIDTH) && (miRect.bottom + dy <= bgRect.bottom)) {
                    miRect.bottom += dy;
                }
                isScaleX = false;
                fixX = miRect.left + miRect.width() / 2;
                fixY = miRect.top;
            }
            // For a left or right drag the height follows the width, and for a top or bottom drag
            // the width follows the height; a height of 300 and width of 200 give x scale 200/300,
            // whose inverse makes the width 300 around the fixed middle.
            if (scaleType == ScaleTypeEnum.ONE_TO_ONE) {
                float doubleHeight = 1.0f * miRect.height() / miRect.width();
                Matrix doubleMatrix = new Matrix();
                if (isScaleX) {
                    doubleMatrix.postScale(1f, doubleHeight, fixX, fixY);
                } else {
                    doubleMatrix.postScale(miRect.width() * 1.0f / miRect.height(), 1f, fixX, fixY);
                }
                Matrix drawFromDoubleMatrix = new Matrix();
                boolean invert = doubleMatrix.invert(drawFromDoubleMatrix);

                if (!invert) {
                    // A singular matrix, from a zero scale, skips the correction but still reports
                    // the move as handled.
                    return true;
                }
                drawFromDoubleMatrix.mapRect(miRect);
                LogUtil.d(this, "width:" + miRect.width() + ",height:" + miRect.height());
            } else if (scaleType == ScaleTypeEnum.FOUR_TO_THREE) {
                // The inverse gives height = width * 3/4 at multiples of 180 and width * 4/3
                // otherwise, so a width of 400 gives a height of 300, or about 533 when turned.
                float doubleHeight = 1.0f * miRect.height() / miRect.width() * (rotateAngle % 180 == 0 ? 4f / 3f : 3f / 4f);
                Matrix doubleMatrix = new Matrix();
                if (isScaleX) {
                    doubleMatrix.postScale(1f, doubleHeight, fixX, fixY);
                } else {
                    // For top or bottom drags the inverse gives width = height * 4/3, or height *
                    // 3/4 when turned, so a height of 300 gives 400 or 225.
                    doubleMatrix.postScale(miRect.width() * 1.0f / miRect.height() * (rotateAngle % 180 == 0 ? 3f / 4f : 4f / 3f), 1f, fixX, fixY);
                }
                Matrix drawFromDoubleMatrix = new Matrix();
                boolean invert = doubleMatrix.invert(drawFromDoubleMatrix);

                if (!invert) {
                    return true;
                }
                drawFromDoubleMatrix.mapRect(miRect);
                LogUtil.d(this, "width:" + miRect.width() + ",height:" + miRect.height());
            }
            return true;
        }
        return false;
    }

    /**
     * Moves all four edges together only when the whole frame stays inside the view; a step that
     * would cross any edge is dropped on both axes, leaving the frame where it was.
     */
    private boolean moveCenter(float preX, float preY, float currentX, float currentY) {
        float dx = (currentX - preX);
        float dy = (currentY - preY);
        if (isInCenter) {
            LogUtil.d(this, "moveCenter:dx=" + dx + ",dy=" + dy);
            if (centerRect.contains(preX, preY)) {
                if ((miRect.left + dx >= 0) && (miRect.right + dx <= bgRect.right && (miRect.top + dy >= 0) && (miRect.bottom + dy <= bgRect.bottom))) {
                    miRect.left += dx;
                    miRect.right += dx;
                    miRect.top += dy;
                    miRect.bottom += dy;
                }
                return true;
            }
        }
        return false;
    }


    /*
    ----
    | /|
    |/ |
    ----
     */
    private boolean moveFourCorner(float preX, float preY, float currentX, float currentY) {
        // Each corner moves its two edges independently, under the same rules as side drags, so
        // one axis can move while the other is blocked; the fixed point is the opposite corner.
        float dx = (currentX - preX);
        float dy = (currentY - preY);

        if (isInFourCorner) {
            LogUtil.d(this, "moveFourCorner:dx=" + dx + ",dy=" + dy);


            float fixX = 0f;
            float fixY = 0f;
            if (ltRcect.contains(preX, preY)) {
                if ((miRect.left + dx <= miRect.right - MIN_MI_GRID_WIDTH) && (miRect.left + dx >= 0)) {
                    miRect.left += dx;
                }
                if ((miRect.top + dy <= miRect.bottom - MIN_MI_GRID_WIDTH) && (miRect.top + dy >= 0)) {
                    miRect.top += dy;
                }
                fixX = miRect.right;
                fixY = miRect.bottom;
            } else if (lbRcect.contains(preX, preY)) {
                if ((miRect.left + dx <= miRect.right - MIN_MI_GRID_WIDTH) && (miRect.left + dx >= 0)) {
                    miRect.left += dx;
                }
                if ((miRect.bottom + dy >= miRect.top + MIN_MI_GRID_WIDTH) && (miRect.bottom + dy <= bgRect.bottom)) {
                    miRect.bottom += dy;
                }
                fixX = miRect.right;
                fixY = miRect.top;
            } else if (rtRcect.contains(preX, preY)) {
                if ((miRect.right + dx >= miRect.left + MIN_MI_GRID_WIDTH) && (miRect.right + dx <= bgRect.right)) {
                    miRect.right += dx;
                }
                if ((miRect.top + dy <= miRect.bottom - MIN_MI_GRID_WIDTH) && (miRect.top + dy >= 0)) {
                    miRect.top += dy;
                }

                fixX = miRect.left;
                fixY = miRect.bottom;
            } else if (rbRcect.contains(preX, preY)) {
                if ((miRect.right + dx >= miRect.left + MIN_MI_GRID_WIDTH) && (miRect.right + dx <= bgRect.right)) {
                    miRect.right += dx;
                }
                if ((miRect.bottom + dy >= miRect.top + MIN_MI_GRID_WIDTH) && (miRect.bottom + dy <= bgRect.bottom)) {
                    miRect.bottom += dy;
                }
                fixX = miRect.left;
                fixY = miRect.top;
            }
            // Unlike side drags, the correction here always derives the height from the width;
            // 240×180 becomes 240×240 with the opposite corner kept in place.
            if (scaleType == ScaleTypeEnum.ONE_TO_ONE) {
                float doubleHeight = 1.0f * miRect.height() / miRect.width();
                Matrix doubleMatrix = new Matrix();
                doubleMatrix.postScale(1f, doubleHeight, fixX, fixY);
                Matrix drawFromDoubleMatrix = new Matrix();
                boolean invert = doubleMatrix.invert(drawFromDoubleMatrix);
                if (!invert) {
                    return true;
                }
                drawFromDoubleMatrix.mapRect(miRect);
                LogUtil.d(this, "width:" + miRect.width() + ",height:" + miRect.height());
            } else if (scaleType == ScaleTypeEnum.FOUR_TO_THREE) {
                // With rotateAngle a multiple of 180, a width of 240 gives a height of 180;
                // otherwise it gives 320.
                float doubleHeight = 1.0f * miRect.height() / miRect.width() * (rotateAngle % 180 == 0 ? 4f / 3f : 3f / 4f);
                Matrix doubleMatrix = new Matrix();
                doubleMatrix.postScale(1f, doubleHeight, fixX, fixY);
                Matrix drawFromDoubleMatrix = new Matrix();
                boolean invert = doubleMatrix.invert(drawFromDoubleMatrix);
                if (!invert) {
                    return true;
                }
                drawFromDoubleMatrix.mapRect(miRect);
                LogUtil.d(this, "width:" + miRect.width() + ",height:" + miRect.height());
            }
            return true;
        }
        return false;
    }

    /***
     * 按图片显示区域比例保存的米字框.
     */
    public static class RatioRect implements Parcelable {
        /**
         * Leaves ratioRectF null, and onDraw reads its fields, so it must be set before the
         * instance is drawn.
         */
        public RatioRect() {
        }

        /**
         * Keeps the given rect itself; its coordinates are fractions of the display rectangle, in
         * the range 0 to 1.
         */
        public RatioRect(RectF ratioRectF, int miType, int lineColor) {
            this.ratioRectF = ratioRectF;
            this.miType = miType;
            this.lineColor = lineColor;
        }

        /* 范围是 0-1 */
        public RectF ratioRectF;
        /**
         * Ordinal of MiTypeEnum, read by onDraw through values()[miType]; lineColor is the color
         * that frame is drawn with.
         */
        public int miType;
        public int lineColor;

        /**
         * Reads in the order writeToParcel writes: rect, type, then color; both methods must
         * change together.
         */
        protected RatioRect(Parcel in) {
            ratioRectF = in.readParcelable(RectF.class.getClassLoader());
            miType = in.readInt();
            lineColor = in.readInt();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(ratioRectF, flags);
            dest.writeInt(miType);
            dest.writeInt(lineColor);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<RatioRect> CREATOR = new Creator<RatioRect>() {
            @Override
            public RatioRect createFromParcel(Parcel in) {
                return new RatioRect(in);
            }

            @Override
            public RatioRect[] newArray(int size) {
                return new RatioRect[size];
            }
        };
    }
}
