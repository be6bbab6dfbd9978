/*
 * Draws the scan overlay: it takes CameraManager's framing rectangle in screen coordinates, shifts
 * it into this view's own coordinates, dims everything outside it, marks its four corners and
 * moves a scan line down through it. Each draw posts the next redraw of the frame area after 20
 * ms, so the line keeps moving while the view is drawn. Nothing is drawn until setCameraManager
 * supplies a manager with a frame.
 */
package cn.zenmedor.ipad.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.zenmedor.ipad.zxing.camera.CameraManager;

/**
 * 盖在相机预览上的取景框：框外半透明遮罩，框的四个角，框里上下移动的扫描线。框的位置来自 CameraManager（屏幕坐标）。
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF00C853;
    private static final long ANIMATION_DELAY = 20L;

    private CameraManager cameraManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private final Rect frame = new Rect();
    /**
     * -1 lies above any frame, so the first draw resets the line to the frame's top.
     */
    private int laserY = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // Redraws so the frame appears as soon as a manager is set.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect screenFrame = cameraManager.getFramingRect();
        if (screenFrame == null) {
            return;
        }
        getLocationOnScreen(location);
        frame.set(screenFrame);
        // Example: a screen frame with top 150 in a view whose top sits at screen y 50 gets a
        // local top of 100.
        frame.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands around the frame, full width above and below plus left and right strips
        // between them, leave the frame's inside clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        // Sizes scale with density: at density 2 each corner arm is 40 px long and 8 px thick.
        int corner = (int) (20 * density);
        int thick = (int) (4 * density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Wraps the line back to the top once it has passed the bottom edge.
        if (laserY < frame.top || laserY >= frame.bottom) {
            laserY = frame.top;
        }
        paint.setColor(Color.argb(200, 0, 200, 83));
        canvas.drawRect(frame.left + thick, laserY, frame.right - thick, laserY + density * 2, paint);
        // Moves 3 dp per draw; at density 2 that is 6 px every 20 ms.
        laserY += (int) (3 * density);
        // Invalidates only the frame area, so the mask and corners outside it are not redrawn for
        // the animation.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
