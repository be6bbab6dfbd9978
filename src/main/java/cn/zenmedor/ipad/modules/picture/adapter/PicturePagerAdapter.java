/*
 * ViewPager adapter with one page per DetailsDataBean. Each page inflates item_photo_view and
 * loads the entry's attachment image with Glide, at a width that matches the display. The page's
 * DragPhotoView exit and tap events go to a single OnDragPhotoListener. The inflated root view is
 * added to the container and also returned as the page key, and isViewFromObject and destroyItem
 * rely on that.
 */
package cn.zenmedor.ipad.modules.picture.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class PicturePagerAdapter extends PagerAdapter {
    Context context;
    /**
     * The adapter keeps this reference rather than a copy. After changing the list, the owner must
     * call notifyDataSetChanged so the pager sees the new count.
     */
    List<DetailsDataBean> imageAttachments;
    private OnDragPhotoListener onDragPhotoListener;

    public PicturePagerAdapter(Context context, List<DetailsDataBean> imageAttachments) {
        this.context = context;
        this.imageAttachments = imageAttachments;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return imageAttachments == null ? 0 : imageAttachments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The page is inflated without a parent and attached by addView below, because
        // PagerAdapter expects instantiateItem to add its page to the container.
        View view = View.inflate(context, R.layout.item_photo_view, null);
        DragPhotoView dragPhotoView = (DragPhotoView) view.findViewById(R.id.photo_view);

        dragPhotoView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView dragPhotoView, float v, float v1, float v2, float v3) {
                // The listener field is read when the event fires, so a listener set after the
                // pages were created still receives it. With no listener set, the event is
                // dropped.
                if (onDragPhotoListener != null) {
                    onDragPhotoListener.onExit(dragPhotoView, v, v1, v2, v3);
                }
            }
        });

        dragPhotoView.setOnTapListener(new DragPhotoView.OnTapListener() {
            @Override
            public void onTap(DragPhotoView dragPhotoView) {
                if (onDragPhotoListener != null) {
                    // A tap is passed on through ontTop.
                    onDragPhotoListener.ontTop(dragPhotoView);
                }
            }
        });

        // The entry at this position and its attachment must be non-null.
        String imageUrl = imageAttachments.get(position).attachment.getFileRemotePath();
        String targetUrl = ImageUrlUtils.getImageUrlWithWidth(imageUrl, DensityUtil.getDisplayWidthPixels());
        // dontAnimate skips Glide's transition, so the image appears without a fade.
        Glide.with(context).load(Uri.parse(targetUrl)).dontAnimate()
                .into(dragPhotoView);
        container.addView(view);
        return view;
    }

    public interface OnDragPhotoListener {
        void onExit(DragPhotoView dragPhotoView, float v, float v1, float v2, float v3);
        void ontTop(DragPhotoView dragPhotoView);
    }

    public void setOnDragPhotoListener(OnDragPhotoListener onDragPhotoListener) {
        this.onDragPhotoListener = onDragPhotoListener;
    }

}
