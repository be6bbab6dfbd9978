/*
 * Backs a ViewPager of homework pictures. instantiateItem inflates a PhotoView page per
 * HomeworkImageItem, shows a bitmap already stored on the item, or loads it from the item's URL
 * with Glide and stores it. setPrimaryItem records the page in front, and photo taps go to an
 * optional listener. Since bitmaps live on the items, a page rebuilt after being destroyed shows
 * its stored bitmap without a new load. A bitmap the host puts on an item shows once that page is
 * next built.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.HomeworkImageItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * Pager of homework pictures. Each loaded bitmap is kept on its item so the host can show the
 * original or a black-and-white copy; getCurrentView is the page the pager shows.
 */
public class HomeworkImageAdapter extends PagerAdapter {
    private Context mContext;
    private List<HomeworkImageItem> imageItems;
    private OnPhotoItemClickListener listener;
    /**
     * The page object last passed to setPrimaryItem. It is null until the pager first calls that
     * method.
     */
    private View currentView;

    public HomeworkImageAdapter(Context context, List<HomeworkImageItem> imageItems) {
        mContext = context;
        this.imageItems = imageItems;
    }

    @Override
    public int getCount() {
        return imageItems == null ? 0 : imageItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_homework_image, null);
        final PhotoView iv = (PhotoView) view.findViewById(R.id.photo_view);
        final HomeworkImageItem item = imageItems.get(position);
        iv.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // The listener is read at tap time, so one set after pages are built still
                // receives taps. With none set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(view);
                }
            }
        });
        if (item.getBitmap() != null) {
            iv.setImageBitmap(item.getBitmap());
        } else {
            // The picture is loaded as a Bitmap rather than a drawable so it can be kept on the
            // item. iv and item are captured, so a load that finishes after the page is destroyed
            // still stores the bitmap.
            Glide.with(mContext).load(item.getImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    item.setBitmap(resource);
                    iv.setImageBitmap(resource);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this with the page in front, so currentView follows each swipe.
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnPhotoItemClickListener {
        void onItemClick(View view);
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener listener) {
        this.listener = listener;
    }
}
