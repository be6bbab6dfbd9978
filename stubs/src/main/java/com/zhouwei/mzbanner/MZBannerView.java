/*
 * Stand-in for MZBannerView (com.zhouwei.mzbanner): a looping, auto-turning ViewPager of pages made
 * by MZViewHolder, with a row of indicator dots at the bottom. Built in code.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    /** Time a page stays before the next one turns in. */
    private static final long TURN_DELAY = 3000;
    /** Rounds of the pages the looping pager offers on each side of its start. */
    private static final int LOOP_ROUNDS = 500;

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private final List<T> pages = new ArrayList<>();
    private MZHolderCreator<?> holderCreator;
    private BannerPageClickListener pageClickListener;
    private int indicatorUnselected;
    private int indicatorSelected;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (running && pages.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, TURN_DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to RelativeLayout, and none of the banner's XML options, such as canLoop
     * or open_mz_mode, are read. So the pager always loops when it has more than one page and
     * never shows the side-peeking layout of the library's MZ mode.
     */
    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicators, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    /** Drawables of the dots: the other pages and the current one. */
    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        indicatorUnselected = unselectedRes;
        indicatorSelected = selectedRes;
        updateIndicators();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public void setPages(List<T> data, MZHolderCreator holderCreator) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        this.holderCreator = holderCreator;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(pages.size() > 1 ? pages.size() * LOOP_ROUNDS : 0, false);
        indicators.removeAllViews();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size() && pages.size() > 1; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicators.addView(dot);
        }
        updateIndicators();
    }

    /** Starts turning the pages. */
    public void start() {
        pause();
        running = true;
        postDelayed(turn, TURN_DELAY);
    }

    /** Stops turning the pages. */
    public void pause() {
        running = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    private void updateIndicators() {
        if (pages.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem() % pages.size();
        for (int i = 0; i < indicators.getChildCount(); i++) {
            int res = i == current ? indicatorSelected : indicatorUnselected;
            // With no drawables set, the dots stay blank, whereas the library starts with its own
            // dot drawables.
            if (res != 0) {
                ((ImageView) indicators.getChildAt(i)).setImageResource(res);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size() > 1 ? pages.size() * LOOP_ROUNDS * 2 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % pages.size();
            MZViewHolder<T> holder = (MZViewHolder<T>) holderCreator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), index, pages.get(index));
            view.setOnClickListener(v -> {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(v, index);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
