/*
 * Feeds a ViewPager with one full-screen, draggable photo page per notice attachment, loading each
 * image with Glide at the display width. instantiateItem inflates a page, routes the drag-exit and
 * tap callbacks of its DragPhotoView to the single OnDragPhotoListener, and returns the page's
 * root view. isViewFromObject and destroyItem then use that view as the page key. The listener
 * field is read only when an event fires, so setOnDragPhotoListener works whether it is called
 * before or after pages exist.
 */
package cn.zenmedor.ipad.modules.manage.notice.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NoticeImagePagerAdapter extends PagerAdapter {
    List<NoticeAttachmentBean> data;
    Context context;
    /**
     * Taken once at construction from the display width, and used to size every image URL this
     * adapter requests.
     */
    private int imageViewWidth;

    public interface OnDragPhotoListener {
        void onExit(DragPhotoView dragPhotoView, float x, float y, float w, float h);

        void ontTop(DragPhotoView dragPhotoView);
    }

    /**
     * May stay null; both page callbacks check it and drop the event in that case.
     */
    private NoticeImagePagerAdapter.OnDragPhotoListener onDragPhotoListener;

    public NoticeImagePagerAdapter(Context context, List<NoticeAttachmentBean> files) {
        data = files;
        this.context = context;
        imageViewWidth = DensityUtil.getDisplayWidthPixels();


    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than failing.
        return data == null ? 0 : data.size();
    }

    public List<NoticeAttachmentBean> getData() {
        return data;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the inflated view itself
        // as the key object.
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
        photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView dragPhotoView, float x, float y, float w, float h) {
                if (onDragPhotoListener != null) {
                    onDragPhotoListener.onExit(dragPhotoView, x, y, w, h);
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

        // The attached file's remote path takes priority, and item.url is used only when
        // attachment is null.
        NoticeAttachmentBean item = data.get(position);
        String url;
        if (item.attachment != null) {
            url = ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), imageViewWidth);
        } else {
            url = ImageUrlUtils.getImageUrlWithWidth(item.url, imageViewWidth);
        }
        // A black placeholder fills the page while the image loads, and dontAnimate shows the
        // loaded image without Glide's transition.
        Glide.with(context).load(Uri.parse(url)).placeholder(R.color.black).dontAnimate().into(photoView);
        container.addView(view);
        return view;
    }

    public void setOnDragPhotoListener(NoticeImagePagerAdapter.OnDragPhotoListener onDragPhotoListener) {
        this.onDragPhotoListener = onDragPhotoListener;
    }


}
