/*
 * Feeds a ViewPager one page per image URL string. Each page is an inflated item_http_img layout
 * whose drawee shows a preview built with size 120, then a screen-width version, through a Fresco
 * controller. instantiateItem attaches and returns the page view, destroyItem removes it, and
 * isViewFromObject matches them by identity. lowResUri and highResUri are shared fields rewritten
 * by every page build.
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
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;

public class PictureStringAdapter extends PagerAdapter implements View.OnClickListener {

    private OnPhotoItemClickListenr listener;
    private Context mContext;

    private List<String> imgs;

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public PictureStringAdapter(Context context, List<String> post) {
        this.mContext = context;
        this.imgs = post;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        if (imgs != null) {
            return imgs.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    Uri lowResUri;
    Uri highResUri;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View inflate = View.inflate(mContext, R.layout.item_http_img, null);

        SimpleDraweeView sdw = (SimpleDraweeView) inflate.findViewById(R.id.sdw);

        // The raw string is used as given; both sized URIs are derived from it.
        String imageUrl = imgs.get(position);
        try {
            highResUri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, (int) BasicActivity.SCREEN_WIDTH));
            lowResUri = Uri.parse(ImageViewUtils.getAutoImageSizeUrl(imageUrl, 120));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tests the raw string rather than the derived URIs, so a null or empty entry gets no
        // image request. The drawee's old controller is handed over for Fresco to reuse.
        if (!TextUtils.isEmpty(imageUrl)) {
            //设置低分辨率uri
            PipelineDraweeControllerBuilder requestBuilder = Fresco.newDraweeControllerBuilder().setLowResImageRequest(ImageRequest.fromUri(lowResUri));
            //设置高分辨uri
            DraweeController mDraweeController = requestBuilder
                    .setImageRequest(ImageRequest.fromUri(highResUri))
                    .setOldController(sdw.getController())
                    .build();
            //设置控制器
            sdw.setController(mDraweeController);
        }
        // The page view must be added here, and it is returned as the key later handed to
        // destroyItem.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * GONE also frees the bar's layout space, unlike INVISIBLE.
     */
    public void isShowProgress(ProgressBar progressBar, boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public interface OnPhotoItemClickListenr {
        void onItemClick(View view);
    }


    public void setOnPhotoItemClickListenr(OnPhotoItemClickListenr listener) {
        this.listener = listener;
    }
}
