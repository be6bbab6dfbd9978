/*
 * Circular shutter button driven by a three-state machine. A touch down moves from idle to pressed
 * and schedules longPressRunnable after the system long-press timeout. Releasing before the
 * runnable fires takes a photo; if it fires, the button switches to recording and reports
 * recordStart. Releasing during recording, or calling handlerUnPressByState, reports recordEnd
 * with the elapsed milliseconds and returns to idle, and onDraw reads the state to size and colour
 * the circles.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 拍摄按钮：单击拍照；按住超过长按时间开始录像，松手结束录像并报告录了多久；录像时上下拖动报告缩放（0 到 1）。
 */
public class CaptureButton extends View {

    public interface CaptureButtonListener {
        void takePhoto();

        void recordStart();

        void recordEnd(long recordTime);

        void recordZoom(float zoom);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PRESSED = 1;
    private static final int STATE_RECORDING = 2;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bound to the main looper so the long-press callback runs on the UI thread, where the state
     * is also changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CaptureButtonListener captureButtonListener;
    private int state = STATE_IDLE;
    private long recordStartTime;
    private float downY;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a press that ended or was reset before the delay elapsed.
            if (state == STATE_PRESSED) {
                state = STATE_RECORDING;
                recordStartTime = System.currentTimeMillis();
                invalidate();
                if (captureButtonListener != null) {
                    captureButtonListener.recordStart();
                }
            }
        }
    };

    public CaptureButton(Context context) {
        this(context, null);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outerPaint.setColor(Color.argb(180, 238, 238, 238));
        innerPaint.setColor(Color.WHITE);
    }

    public void setCaptureButtonListener(CaptureButtonListener captureButtonListener) {
        this.captureButtonListener = captureButtonListener;
    }

    /**
     * 按钮失去按下状态（例如页面停止）：录像中就结束录像，然后回到初始状态。
     */
    public void handlerUnPressByState() {
        // Removing the pending callback first stops an interrupted press from turning into a
        // recording later.
        handler.removeCallbacks(longPressRunnable);
        if (state == STATE_RECORDING && captureButtonListener != null) {
            captureButtonListener.recordEnd(System.currentTimeMillis() - recordStartTime);
        }
        state = STATE_IDLE;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down while pressed or recording changes nothing and does not schedule a second
                // callback.
                if (state == STATE_IDLE) {
                    state = STATE_PRESSED;
                    downY = event.getY();
                    invalidate();
                    handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_RECORDING && captureButtonListener != null) {
                    float distance = downY - event.getY();
                    // Upward movement is measured as a fraction of the root view height and
                    // clamped: moving up 300 px in a 1200 px root gives 0.25, and moving down
                    // gives 0.
                    float zoom = Math.max(0, Math.min(1, distance / getRootView().getHeight()));
                    captureButtonListener.recordZoom(zoom);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                if (state == STATE_PRESSED) {
                    state = STATE_IDLE;
                    invalidate();
                    // A cancel returns to idle without a photo; only a real release counts as a
                    // tap.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && captureButtonListener != null) {
                        captureButtonListener.takePhoto();
                    }
                } else if (state == STATE_RECORDING) {
                    // Ends the recording through the same path used when the button loses its
                    // pressed state from outside.
                    handlerUnPressByState();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Idle shows a smaller ring with a large inner dot, while pressed or recording grows the
        // ring to the full radius and shrinks the dot: for a 200 px square view, 80/60 px against
        // 100/40 px. The dot turns red while recording.
        float outer = state == STATE_IDLE ? radius * 0.8f : radius;
        float inner = state == STATE_IDLE ? radius * 0.6f : radius * 0.4f;
        innerPaint.setColor(state == STATE_RECORDING ? Color.RED : Color.WHITE);
        canvas.drawCircle(cx, cy, outer, outerPaint);
        canvas.drawCircle(cx, cy, inner, innerPaint);
    }
}
