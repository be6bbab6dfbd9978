/*
 * Pages through attachment images in a ViewPager, inflating one PhotoView and one progress bar per
 * page. Each page asks the universal image loader for a screen-width-sized image of the
 * attachment's remote path. The loading callbacks show the bar when loading starts, hide it on
 * completion or failure, and show a short toast on failure. Pages are added to the container when
 * created and removed in destroyItem.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MultiplePictureAdapter extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private List<Attachment> attachments;
    private OnPhotoItemClickListenr listener;

    public MultiplePictureAdapter(Context mContext, List<Attachment> attachments) {
        this.mContext = mContext;
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        if (attachments != null) {
            return attachments.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is the inflated view itself, so an identity comparison is enough to
        // match them.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_picture_multiple, null);
        PhotoView iv = (PhotoView) view.findViewById(R.id.photo_view);
        // Declared final so the anonymous loading listener can reach this page's own progress bar.
        final ProgressBar pb = (ProgressBar) view.findViewById(R.id.loading);
        iv.setOnClickListener(this);
        String url = attachments.get(position).getFileRemotePath();
        ImageLoader.getInstance()
                .displayImage(ImageViewUtils.getAutoImageSizeUrlByWidth(url, (int) BasicActivity.SCREEN_WIDTH),
                        iv,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                isShowProgress(true, pb);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                isShowProgress(false, pb);
                                Toast.makeText(mContext, "Loading Failed!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                isShowProgress(false, pb);
                            }
                        });
        container.addView(view);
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
     * 是否显示Progress
     */
    public void isShowProgress(boolean isShow, View view) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setOnPhotoItemClickListenr(OnPhotoItemClickListenr listener) {
        this.listener = listener;
    }

    public interface OnPhotoItemClickListenr {
        void onItemClick(View v);
    }
}
