/*
 * Pages through a list of image URLs for a ViewPager. Each page inflates a zoomable PhotoView
 * together with a progress spinner. The image is loaded by Universal Image Loader with a width
 * suffix taken from the screen width, and the loading callbacks toggle the spinner through
 * isShowProgress. Pages are added to the container in instantiateItem and removed in destroyItem,
 * and the page view itself serves as the key object.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class BookSinglePageAdapter extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private List<String> imgs;

    public BookSinglePageAdapter(Context context, List<String> imgs) {
        mContext = context;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing.
        if(imgs != null) {
            return imgs.size();
        }else{
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final View view = View.inflate(mContext, R.layout.item_work_step_detail, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
        photoView.setOnClickListener(this);
        String url = imgs.get(position);//显示自动调整大小的图片
        // The requested address has a suffix built from the screen width in pixels, with the
        // fraction cut off by the cast. For example, a width of 1536 requests url@1536w_0e_1c.
        ImageLoader.getInstance().displayImage(url + "@" + ((int) BasicActivity.SCREEN_WIDTH) + "w_0e_1c", photoView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                isShowProgress(true,progressBar);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed load hides the spinner and shows a short toast.
                isShowProgress(false,progressBar);
                Toast.makeText(mContext, "Loading Failed!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                isShowProgress(false,progressBar);
            }
        });
        // The page must be added to the container before its view is returned as the key.
        container .addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The given view is shown while loading and set to GONE otherwise, so it takes no layout
     * space.
     */
    public void isShowProgress(boolean isLoading,View progressBar){
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
           progressBar.setVisibility(View.GONE);
        }
    }


    public interface OnPhotoItemClickListenr{
        void onItemClick(View v);
    }
    private OnPhotoItemClickListenr listener;
    public void setOnPhotoItemClickListenr(OnPhotoItemClickListenr listener){
        this.listener=listener;
    }
}
