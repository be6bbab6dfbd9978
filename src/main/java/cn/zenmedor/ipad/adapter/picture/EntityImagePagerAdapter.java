/*
 * A generic ViewPager adapter that shows one zoomable image for each EntityImage item.
 * instantiateItem asks ImageViewUtils for a URL sized to the screen width and hands it to Glide.
 * Each page's root view is both added to the container and returned as the key matched in
 * isViewFromObject. setData replaces the list, but the pager reads the new count only after
 * notifyDataSetChanged.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.in.EntityImage;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class EntityImagePagerAdapter<T extends EntityImage> extends PagerAdapter {

    private Context mContext;

    private List<T> data;

    public EntityImagePagerAdapter(Context mContext, List<T> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_pager_entity_image, null);
        final EntityImage entityImage = data.get(position);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        // The stored image URL is resized for the screen width in pixels, truncated to an int.
        String url = ImageViewUtils.getAutoImageSizeUrl(entityImage.getImageUrl(), ((int) BasicActivity.SCREEN_WIDTH));
        // An empty result skips loading and leaves the page's image blank.
        if (!TextUtils.isEmpty(url)) {
            // Glide is given the application context, so these loads are not tied to the hosting
            // activity's lifecycle.
            Glide.with(BasicApplication.getContext()).load(Uri.parse(url)).into(photoView);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
