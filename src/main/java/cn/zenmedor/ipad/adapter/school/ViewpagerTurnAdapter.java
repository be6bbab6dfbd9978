/*
 * Inflates a new image page for each position from a list of path strings and adds it to the
 * ViewPager. A destroyed page is only removed, so scrolling back to it inflates a fresh page.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Carousel of the school's top materials: one image page per remote path.
 */
public class ViewpagerTurnAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> paths;

    public ViewpagerTurnAdapter(Context context, List<String> paths) {
        mContext = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The inflated root is both the page and its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_video_banner_page, null);
        SimpleDraweeView iv = view.findViewById(R.id.iv);
        String path = paths.get(position);
        // A null path becomes an empty string first, so Uri.parse never receives null.
        iv.setImageURI(Uri.parse(path == null ? "" : path));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
