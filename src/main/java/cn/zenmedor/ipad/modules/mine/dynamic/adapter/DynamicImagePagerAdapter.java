/*
 * Shows a list of image attachments one page at a time. Each page inflates item_photo_view and
 * loads the attachment's remote image into its DragPhotoView with Glide, sized to the display
 * width. The page's root view is both added to the container and returned as the page key, which
 * is why isViewFromObject compares by identity and destroyItem removes that same object. Tap and
 * drag-exit events from every photo go to one OnDragPhotoListener, which is read when the event
 * fires.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicAttachmentBean;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class DynamicImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<DynamicAttachmentBean> imageAttachments;
    private OnDragPhotoListener onDragPhotoListener;

    public DynamicImagePagerAdapter(Context context, List<DynamicAttachmentBean> imageList) {
        this.context = context;
        this.imageAttachments = imageList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager creates no items.
        return imageAttachments == null ? 0 : imageAttachments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; the view is added to the container only after its image load
        // has started.
        View inflate = View.inflate(context, R.layout.item_photo_view, null);
        DragPhotoView photoView = (DragPhotoView) inflate.findViewById(R.id.photo_view);
        photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView view, float x, float y, float w, float h) {
                if (onDragPhotoListener != null) {
                    onDragPhotoListener.onExit(view, x, y, w, h);
                }
            }

        });
        photoView.setOnTapListener(new DragPhotoView.OnTapListener() {
            @Override
            public void onTap(DragPhotoView view) {
                if (onDragPhotoListener != null) {
                    onDragPhotoListener.ontTop(view);
                }
            }
        });


        // Uses the attachment's fileRemotePath at this page, sized to the full screen width in
        // pixels so the image can fill the page.
        String imageUrl = ImageUrlUtils.getImageUrlWithWidth(imageAttachments.get(position).fileRemotePath, DensityUtil.getDisplayWidthPixels());
        Glide.with(context)
                .load(Uri.parse(imageUrl))
                .dontAnimate()
                .into(photoView);
        container.addView(inflate);
        return inflate;
    }

    public interface OnDragPhotoListener {
        /**
         * Called when a photo is tapped.
         */
        public void ontTop(DragPhotoView view);

        /**
         * Receives the x, y, w and h values that DragPhotoView passes on exit, unchanged.
         */
        public void onExit(DragPhotoView view, float x, float y, float w, float h);
    }

    public void setOnDragPhotoListener(OnDragPhotoListener onDragPhotoListener) {
        this.onDragPhotoListener = onDragPhotoListener;
    }

}
