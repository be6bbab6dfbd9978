/*
 * Stand-in for InfiniteCycleViewPager's HorizontalInfiniteCycleViewPager
 * (com.gigamole.infinitecycleviewpager): a horizontal ViewPager that cycles through the adapter's
 * pages (from three pages on; fewer are paged plainly) and shows the neighbours of the centred
 * page smaller and fainter.
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    private static final float MIN_SCALE = 0.8f;
    /** Rounds of the pages offered on each side of the start. */
    private static final int ROUNDS = 500;

    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        // Only the base ViewPager reads attrs here, and the fixed transformer below is used
        // instead. The library reads its own attributes from attrs, such as page scale, offset and
        // scroll duration.
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) / 2));
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter == null || adapter.getCount() < 3) {
            super.setAdapter(adapter);
            return;
        }
        super.setAdapter(new CycleAdapter(adapter));
        setCurrentItem(adapter.getCount() * ROUNDS, false);
    }

    /** Offers the pages of the wrapped adapter over and over; position n is page n % count. */
    private static class CycleAdapter extends PagerAdapter {

        private final PagerAdapter pages;

        CycleAdapter(PagerAdapter pages) {
            this.pages = pages;
            pages.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int page(int position) {
            return position % Math.max(1, pages.getCount());
        }

        @Override
        public int getCount() {
            return pages.getCount() * ROUNDS * 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return pages.instantiateItem(container, page(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.destroyItem(container, page(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return pages.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            pages.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            pages.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
