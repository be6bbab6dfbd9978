package cn.zenmedor.ipad.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图：显示在窗口上时每隔几秒翻到下一页，翻到最后一页后回到第一页；手指按住时暂停。
 * 页面由 BannerPagerAdapter 的子类生成。
 */
public class BannerViewPagerV2 extends ViewPager {

    /**
     * 轮播图的数据适配器：页数就是数据条数，子类实现 instantiateItem。
     */
    public abstract static class BannerPagerAdapter<T> extends PagerAdapter {

        protected List<T> data;

        public BannerPagerAdapter(List<T> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private static final long INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPagerV2(Context context) {
        super(context);
    }

    public BannerViewPagerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turnRunnable);
        handler.postDelayed(turnRunnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnRunnable);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(turnRunnable);
            handler.postDelayed(turnRunnable, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
