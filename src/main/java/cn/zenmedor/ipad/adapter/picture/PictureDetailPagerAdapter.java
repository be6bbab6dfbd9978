/*
 * Feeds a ViewPager one page per Posts entry. Each page is an inflated item_picture_detail layout
 * whose drawee first shows a small low-resolution image, then a screen-width one, through a Fresco
 * controller. instantiateItem builds and attaches a page and returns the view itself as the page
 * key. destroyItem detaches that same view, and isViewFromObject matches the two by identity. The
 * lowResUri and highResUri fields are shared scratch values that every page build overwrites.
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
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;

public class PictureDetailPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private OnPhotoItemClickListenr listener;
    private Context mContext;
    private List<Posts> posts;

    /**
     * Keeps the caller's list by reference; the view argument is not stored.
     */
    public PictureDetailPagerAdapter(Context context, List<Posts> posts, View view) {
        this.mContext = context;
        this.posts = posts;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        if (posts != null) {
            return posts.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Both fields are written and read within one instantiateItem call, then reused by the next
     * page built.
     */
    private Uri lowResUri;
    private String highResUri;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View inflate = View.inflate(mContext, R.layout.item_picture_detail, null);

        SimpleDraweeView sdw = (SimpleDraweeView) inflate.findViewById(R.id.iv_icon);

        Posts posts = this.posts.get(position);

        String imageUrl = null;

        try {
            // Prefers the thumbnail attachment's path. If the post has neither attachment, the
            // NullPointerException is caught, imageUrl stays null and no image request is made.
            imageUrl = posts.getThumbAttachment() != null ? posts.getThumbAttachment().getFileRemotePath() : posts.getAttachment().getFileRemotePath();
            highResUri = ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, (int) BasicActivity.SCREEN_WIDTH);
            // The low-resolution variant is requested at width 200 so it can be shown while the
            // screen-width image loads.
            lowResUri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, 200, 20));
            LogUtil.e("imageUrl", "url:" + imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a non-empty path gets a controller. Passing the drawee's current controller as the
        // old one lets Fresco reuse it rather than build from scratch.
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
        // PagerAdapter expects the page to be added to the container here; the returned view is
        // the key later passed to destroyItem.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden bar also gives up its layout space.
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
