/*
 * A ViewPager adapter for a plain list of image URLs. Each page inflates a PhotoView, gets a
 * resized URL from ImageViewUtils and loads it with Glide. The error drawable serves as both
 * placeholder and error image. The adapter registers itself as each PhotoView's tap listener and
 * forwards taps to an optional OnPhotoViewTapListener set by the host.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ImageUrlsPageAdapter extends PagerAdapter implements OnPhotoTapListener {

    private Context mContext;

    private List<String> imageUrls;

    public ImageUrlsPageAdapter(Context mContext, List<String> imageUrls) {
        this.mContext = mContext;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_page_image, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        // The adapter itself receives every page's taps and relays them in onPhotoTap.
        photoView.setOnPhotoTapListener(this);
        String url = imageUrls.get(position);
        // The width given to the URL helper is BasicActivity.SCREEN_WIDTH passed through dip2px.
        url = ImageViewUtils.getAutoImageSizeUrl(url, DensityUtil.dip2px(BasicApplication.getContext(), BasicActivity.SCREEN_WIDTH));
        // fitCenter scales the whole image to fit inside the view, and crossFade fades it in over
        // the placeholder.
        Glide.with(BasicApplication.getContext()).load(Uri.parse(url))
                .error(R.drawable.default_error)
                .placeholder(R.drawable.default_error)
                .crossFade()
                .fitCenter()
                .into(photoView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // With no listener registered, taps are dropped. The field is read on each tap, so setting
        // or replacing the listener takes effect at once.
        if (onPhotoViewTapListener != null) {
            onPhotoViewTapListener.onPhotoTap(view, x, y);
        }
    }

    private OnPhotoViewTapListener onPhotoViewTapListener;

    public void setOnPhotoViewTapListener(OnPhotoViewTapListener onPhotoViewTapListener) {
        this.onPhotoViewTapListener = onPhotoViewTapListener;
    }

    public interface OnPhotoViewTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

}
