/*
 * Pages a list of image paths or URLs in a ViewPager, one zoomable PhotoView per page, loaded by
 * Glide with a cross-fade. Each page is inflated fresh in instantiateItem and removed in
 * destroyItem. The inflated view itself serves as the page key. Tapping the photo reports
 * Result(1, true) to the callback given at construction.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.Result;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BookViewpagerLocalAdapter extends PagerAdapter implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener {

    /**
     * Holds the PhotoView of the most recently instantiated page. That need not be the page on
     * screen, since the pager also builds neighbouring pages.
     */
    public PhotoView iv;
    private Context mContext;
    private List<String> imgs;
    private int currentPosition = 0;
    private int width = 0;
    private int height = 0;

    public BookViewpagerLocalAdapter(Context context, List<String> imgs, Callback callback) {
        mContext = context;
        this.imgs = imgs;
        this.callback = callback;
    }

    /**
     * Returns an empty string when the list is null or empty. Otherwise the position must be in
     * range, or get throws.
     */
    public String getString(int position) {
        String str = "";
        if (imgs != null && imgs.size() > 0) {
            str = imgs.get(position);
        }
        return str;
    }

    @Override
    public int getCount() {
        if (imgs != null) {
            return imgs.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
    }

    private Callback callback;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = View.inflate(mContext, R.layout.item_book_img_viewpager, null);
        iv = (PhotoView) view.findViewById(R.id.photo_view);
        iv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                callback.onResult(new Result(1, true));
            }
        });
        String url = imgs.get(position);
        try {
            Glide.with(mContext).load(url).crossFade().into(new GlideDrawableImageViewTarget(iv));
            // The view is added inside the try. If Glide throws, the page is returned without
            // being attached to the container.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private OnPhotoItemClickListenr listener;
    private Bitmap bitmap;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                if (listener != null)
                    listener.onItemClick(view);
                break;
        }
    }

    /**
     * onClick forwards to this listener only for views whose id is iv.
     */
    public void setOnPhotoItemClickListenr(OnPhotoItemClickListenr listenr) {
        this.listener = listenr;
    }

    public interface OnPhotoItemClickListenr {
        void onItemClick(View view);
    }
}
