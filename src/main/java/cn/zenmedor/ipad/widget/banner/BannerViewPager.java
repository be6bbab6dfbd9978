package cn.zenmedor.ipad.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图：start 后每隔几秒翻到下一页，手指按住时暂停，松开后继续；stop 停止翻页，destroy 停止并清掉待办的翻页。
 */
public class BannerViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        handler.removeCallbacks(turnRunnable);
        running = true;
        handler.postDelayed(turnRunnable, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(turnRunnable);
    }

    public void destroy() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (running) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnRunnable);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnRunnable);
                handler.postDelayed(turnRunnable, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
