/*
 * Serves one zoomable PhotoView page per attachment through Universal Image Loader. Each page
 * pairs the photo with a progress bar, shown when loading starts and hidden on completion or
 * failure. A failure also shows a short toast. The page view is both added to the container and
 * returned as its key, and destroyItem removes it.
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
import cn.zenmedor.ipad.pojo.Attachment;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class WorkStepDetailAdapter extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private List<Attachment> attachments;
    private OnPhotoItemClickListenr listener;

    public WorkStepDetailAdapter(Context mContext, List<Attachment> attachments) {
        this.mContext = mContext;
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return attachments != null ? attachments.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = View.inflate(mContext, R.layout.item_work_step_detail, null);
        // Both views are final so the anonymous loading listener can toggle the progress bar for
        // this page.
        final PhotoView photoView = (PhotoView) pageView.findViewById(R.id.photo_view);
        final ProgressBar progressBar = (ProgressBar) pageView.findViewById(R.id.loading);

        // Taps on the photo go to this adapter's onClick.
        photoView.setOnClickListener(this);
        String imageRemoteUrl = attachments.get(position).getFileRemotePath();
        // The request URL appends "@", the integer screen width and "w_0e_1c" to the remote path:
        // a width of 1536 gives path + "@1536w_0e_1c".
        ImageLoader.getInstance().displayImage(imageRemoteUrl + "@" + (int) BasicActivity.SCREEN_WIDTH + "w_0e_1c", photoView,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        isShowProgress(true, progressBar);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        isShowProgress(false, progressBar);
                        String message = "Loading Failed!";
                        // The failure toast uses a fixed English message, whatever the failure
                        // reason.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        isShowProgress(false, progressBar);
                    }
                });

        // PagerAdapter requires the page to be added to the container before it is returned.
        container.addView(pageView);
        return pageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Takes any View, so it serves the ProgressBar passed by the loading listener: true makes it
     * visible, false makes it GONE.
     */
    public void isShowProgress(boolean isShow, View view) {

        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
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
