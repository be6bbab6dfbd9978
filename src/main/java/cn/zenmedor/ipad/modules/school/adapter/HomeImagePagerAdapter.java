/*
 * Supplies a ViewPager with draggable photo pages, one per SchoolHomeContent, backed by a list
 * that addData can extend. Each page is inflated fresh in instantiateItem and loaded through Glide
 * at the display width. Drag-exit and single-tap gestures on every page go to one optional
 * OnDragPhotoListener. Because getItemPosition returns POSITION_NONE for every page, each
 * notifyDataSetChanged makes the pager discard and rebuild all live pages.
 */
package cn.zenmedor.ipad.modules.school.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class HomeImagePagerAdapter extends PagerAdapter {
    private List<SchoolHomeContent> data;
    private Context context;
    private int imageViewWidth;
    private OnDragPhotoListener onDragPhotoListener;

    public HomeImagePagerAdapter(Context context, List<SchoolHomeContent> data) {
        this.data = data;
        this.context = context;
        // Measured once at construction, so every page requests its image at the display width as
        // it was when the adapter was built.
        imageViewWidth = DensityUtil.getDisplayWidthPixels();
    }

    public List<SchoolHomeContent> getData() {
        return data;
    }

    /**
     * Null or empty input is ignored and triggers no refresh. The constructor stores the list by
     * reference, so appending here also grows the list the caller passed in.
     */
    public void addData(List<SchoolHomeContent> newData) {
        if (newData != null && newData.size() > 0) {
            if (data == null) data = new ArrayList<>();
            data.addAll(newData);
            notifyDataSetChanged();
        }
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

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_drag_photo_normal, null);
        DragPhotoView photoView = view.findViewById(R.id.photo_view);
        // The listener field is read when the event fires, not when the page is built, so
        // setOnDragPhotoListener works whether it is called before or after pages exist.
        photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView dragPhotoView, float v, float v1, float v2, float v3) {
                if (onDragPhotoListener != null) {
                    onDragPhotoListener.onExit(dragPhotoView, v, v1, v2, v3);
                }
            }
        });
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                if (onDragPhotoListener != null) {
                    onDragPhotoListener.ontTop((DragPhotoView) view);
                }
            }
        });
        SchoolHomeContent schoolHomeContent = data.get(position);

        // Content without an attachment leaves the URL as an empty string rather than null, which
        // keeps Uri.parse from receiving null.
        String imgUrl = "";
        if (schoolHomeContent.attachment != null) {
            imgUrl = ImageUrlUtils.getImageUrlWithWidth(schoolHomeContent.attachment.getFileRemotePath(), imageViewWidth);
        }
        Glide.with(context).load(Uri.parse(imgUrl)).placeholder(R.color.black)
                .dontAnimate().into(photoView);
        // The inflated root must be added to the container and returned. It is the key that
        // isViewFromObject compares against and that destroyItem later removes.
        container.addView(view);
        return view;
    }

    /**
     * onExit passes DragPhotoView's four float arguments through unchanged; ontTop fires on a
     * single photo tap.
     */
    public interface OnDragPhotoListener {
        void onExit(DragPhotoView dragPhotoView, float v, float v1, float v2, float v3);

        void ontTop(DragPhotoView view);
    }

    public void setOnDragPhotoListener(OnDragPhotoListener onDragPhotoListener) {
        this.onDragPhotoListener = onDragPhotoListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces a full rebuild after a data change, instead of the
        // pager keeping stale pages.
        return PagerAdapter.POSITION_NONE;
    }
}
