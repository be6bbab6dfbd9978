/*
 * Supplies a ViewPager with one zoomable PhotoView page per Resource, loading each image with
 * Glide and passing zoom/pan matrix changes and taps to one optional listener. The pager tells the
 * adapter which page is showing through setPrimaryItem, and the adapter keeps that page so callers
 * can reach it with getCurrentView. Because getItemPosition returns POSITION_NONE for every page,
 * each notifyDataSetChanged makes the pager destroy and rebuild all pages instead of reusing them.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.adapter;

import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ContrastPagerAdapter extends PagerAdapter {
    private List<Resource> data;
    private View currentView;
    private PhotoViewEventListener photoViewEventListener;

    public ContrastPagerAdapter(List<Resource> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks for an item.
        return data == null ? 0 : data.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.pager_contrast_resource_image, container, false);
        final PhotoView photoView = view.findViewById(R.id.photo_view);
        Resource resource = data.get(position);
        // Loading through the application context binds the request to the application lifecycle
        // rather than to the screen hosting the pager.
        Glide.with(BasicApplication.getContext()).load(resource.getImageUrl()).into(photoView);
        container.addView(view);
        photoView.getAttacher().update();
        // The listener field is read when each event fires, not when the page is built, so a
        // listener set after pages exist still receives events; while it is null, events are
        // dropped.
        photoView.getAttacher().setOnMatrixChangeListener(rect -> {
            if (null != photoViewEventListener) {
                photoViewEventListener.onMatrixChanged(photoView, rect);
            }
        });
        photoView.getAttacher().setOnViewTapListener((view1, x, y) -> {
            if (null != photoViewEventListener) {
                photoViewEventListener.onViewTap(view1, x, y);
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity with the inflated root view that instantiateItem returns.
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes the object instantiateItem returned, so currentView is the page's root
        // view, not the PhotoView inside it; it stays null until the pager makes its first call.
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    public void setPhotoViewEventListener(PhotoViewEventListener photoViewEventListener) {
        this.photoViewEventListener = photoViewEventListener;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public interface PhotoViewEventListener {
        void onMatrixChanged(PhotoView photoView, RectF rect);

        void onViewTap(View view, float x, float y);
    }
}
