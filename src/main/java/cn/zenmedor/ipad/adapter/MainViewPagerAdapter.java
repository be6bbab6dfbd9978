/*
 * Serves an existing list of views to a ViewPager. instantiateItem attaches the view at a position
 * and returns that view as its own key, and destroyItem detaches it. The same View objects are
 * reused for the life of the adapter.
 */
package cn.zenmedor.ipad.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over ready-made views (the decor views of the activities hosted in the local activity
 * manager), one page per view.
 */
public class MainViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public MainViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view given back after destroyItem may still hang on its old parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // This must follow the detach above, because addView throws for a view that still has a
        // parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
