/*
 * Serves one ViewPager page per image URL. Each page loads a low-resolution image first and then a
 * screen-width image through a single Fresco controller. The page view itself is the key returned
 * to the pager, matched by identity in isViewFromObject, and removed in destroyItem.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;

public class PictureWelcomeAdapter extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private List<String> imgs;
    private OnPhotoItemClickListenr listener;

    public PictureWelcomeAdapter(Context mContext, List<String> imgs) {
        this.mContext = mContext;
        this.imgs = imgs;
    }

    /**
     * 显示低分辨率图片
     */
    Uri lowResUri;
    /**
     * 显示高分辨率图片
     */
    Uri highResUri;

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return imgs != null ? imgs.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated page view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = View.inflate(mContext, R.layout.item_welcom_pic, null);
        SimpleDraweeView draweeView = (SimpleDraweeView) pageView.findViewById(R.id.sdw);

        String imgUrl = imgs.get(position);
        // These fields hold the URIs of the most recently built page, shared across all pages.
        try {
            highResUri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(imgUrl, (int) BasicActivity.SCREEN_WIDTH));
            // The request built with 120 is set as Fresco's low-resolution request, shown until
            // the full-width request finishes.
            lowResUri = Uri.parse(ImageViewUtils.getAutoImageSizeUrl(imgUrl, 120));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty URL skips the controller and leaves the drawee blank.
        if (!TextUtils.isEmpty(imgUrl)) {
            // Passing the view's old controller lets Fresco reuse it instead of allocating a new
            // one.
            AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder().setLowResImageRequest(ImageRequest.fromUri(lowResUri)).
                            setImageRequest(ImageRequest.fromUri(highResUri)).
                            setOldController(draweeView.getController()).
                            build();
            draweeView.setController(controller);
        }

        // PagerAdapter requires the page to be added to the container before it is returned.
        container.addView(pageView);
        return pageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Shows the given progress bar when toggle is true and removes it from layout (GONE)
     * otherwise.
     */
    public void isShowProgress(ProgressBar progressBar, boolean toggle) {

        if (toggle) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnPhotoItemClickListenr(OnPhotoItemClickListenr listener) {
        this.listener = listener;
    }

    public interface OnPhotoItemClickListenr {
        void onItemClick(View v);
    }
}
