/*
 * Draws a full-screen, transparent grid overlay: dashed lines at an even step, with a solid line
 * over every fifth one. The constructor reads the line counts from XML attributes, puts the
 * surface above the window and makes it translucent, so only the lines show. onMeasure sizes the
 * view to the display's real pixel size and stores it in width and height. onDraw then derives the
 * square cell size from that width.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;

public class GridSurfaceView extends SurfaceView {

    private int width;

    private int height;

    private int linesX = 15;

    private int linesY;

    private Paint mPaint = null;//粗线画笔

    private Paint mDashesPaint = null;//虚线

    private int navigationHeight;

    public GridSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.gridSurfaceView);
        // Styleable indexes 0 and 1 are read in place; if an attribute is missing, the field's
        // current value is kept (15 for linesX, 0 for linesY).
        linesX = ta.getInteger(0, linesX);
        linesY = ta.getInteger(1, linesY);

        setZOrderOnTop(true);// 使SurfaceView放到最顶层（用newSurface覆盖）
        getHolder().setFormat(PixelFormat.TRANSLUCENT);// 使窗口支持透明度

        ta.recycle();
        init();
    }

    public GridSurfaceView(Context context) {
        this(context, null);
    }

    public GridSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Software layer, so the dashed path effect set in init is drawn by the software renderer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.color_item_pressed_new));
        mPaint.setStyle(Paint.Style.FILL);
        // Solid lines are 2 px wide and are drawn over the dashed ones at every fifth step.
        mPaint.setStrokeWidth(2);
        mDashesPaint = new Paint();
        mDashesPaint.setColor(Color.LTGRAY);
        mDashesPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 4 px followed by gaps of 4 px, starting with no phase offset.
        mDashesPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include the areas of the system bars, so the measure specs passed in are
        // ignored and the view spans the whole physical screen.
        systemService.getDefaultDisplay().getRealMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        navigationHeight = getDaoHangHeight(getContext());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linesX = 15;
        // The integer division happens before the float conversion. For example, a width of 1536
        // gives 1536 / 15 = 102, so the last line column lands at 102 × 14 = 1428.
        float step = width / linesX;
        for (int i = 1; i < linesX; i++) {
            float startX = i * step;
            canvas.drawLine(startX, 0, startX, height, mDashesPaint);
        }

        // The row count comes from the same step so cells stay square. For example, a height of
        // 1000 with a step of 100 gives 10 rows, dashed at y = 100…1000 and solid at y = 500.
        linesY = (int) (height / step);

        for (int i = 1; i <= linesY; i++) {
            float startY = i * step;
            canvas.drawLine(0, startY, width, startY, mDashesPaint);
        }
        for (int i = 1; i < linesX; i++) {
            if (i % 5 == 0) {
                float startX = i * step;
                canvas.drawLine(startX, 0, startX, height, mPaint);
            }

        }
        for (int i = 1; i < linesY; i++) {
            if (i % 5 == 0) {
                float startY = i * step;
                canvas.drawLine(0, startY, width, startY, mPaint);
            }
        }
    }

    /**
     * 获取android设备虚拟导航的高度
     */
    public static int getDaoHangHeight(Context context) {
        Resources rs = context.getResources();
        // If the platform defines no "navigation_bar_height" dimen, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int navigationBarHeight = rs.getDimensionPixelSize(rs.getIdentifier("navigation_bar_height", "dimen", "android"));

        Log.v("dbw", "Navi height:" + navigationBarHeight);

        return navigationBarHeight;
    }


}
