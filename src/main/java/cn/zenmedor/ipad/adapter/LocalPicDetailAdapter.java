/*
 * Backs a ViewPager of PhotoView pages over a list of picture paths. Each page is inflated and
 * loaded by Glide when the pager asks for it, and removed when it is destroyed. getString gives
 * the path behind a position.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pager of zoomable pictures, one page per path (a local file or a remote URL), loaded by Glide.
 */
public class LocalPicDetailAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> imgs;

    public LocalPicDetailAdapter(Context context, List<String> imgs) {
        mContext = context;
        this.imgs = imgs;
    }

    /**
     * The path of the page at position, or "" for an empty list.
     */
    public String getString(int position) {
        // Only a null or empty list yields an empty string. A position outside a non-empty list
        // still throws from List.get.
        if (imgs != null && imgs.size() > 0) {
            return imgs.get(position);
        }
        return "";
    }

    @Override
    public int getCount() {
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_book_img_viewpager, null);
        PhotoView iv = (PhotoView) view.findViewById(R.id.photo_view);
        // Every page starts a fresh Glide load with a cross-fade. Nothing is kept on the adapter,
        // so a page rebuilt after swiping away loads again through Glide.
        Glide.with(mContext).load(imgs.get(position)).crossFade().into(new GlideDrawableImageViewTarget(iv));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
