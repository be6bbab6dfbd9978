/*
 * Inflates one cover page per Video whenever the ViewPager asks, loads a resized image URL into
 * it, and attaches a click handler that reports the view and position. Its only state is the
 * context, the video list and an optional listener. The listener is read when a click happens, so
 * it can be set before or after the pages exist.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Pager adapter that builds one banner page per Video cover. Page taps are passed on to the
 * listener set by setOnPhotoItemClickListener.
 */
public class VideoBannerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Video> videoList;
    private OnPhotoItemClickListener listener;

    public VideoBannerPagerAdapter(Context mContext, List<Video> videoList, View views) {
        this.mContext = mContext;
        this.videoList = videoList;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View inflate = View.inflate(mContext, R.layout.item_video_banner_page, null);
        SimpleDraweeView iv = inflate.findViewById(R.id.iv);
        Video video = videoList.get(position);
        // Stays empty when the video has no cover attachment, which gives an empty URI below.
        String remotePath = "";
        if (video.getCoverAtta() != null) {
            remotePath = video.getCoverAtta().getFileRemotePath();
        }
        // Non-empty paths are requested at half of BasicActivity.SCREEN_WIDTH through
        // ImageViewUtils; for example, a screen 2048 px wide asks for 1024. Null or empty paths
        // skip the resizer.
        iv.setImageURI(Uri.parse(!TextUtils.isEmpty(remotePath) ? ImageViewUtils.getAutoImageSizeUrl(remotePath, (int) (BasicActivity.SCREEN_WIDTH / 2f)) : ""));
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so taps made before setOnPhotoItemClickListener is called
                // are dropped.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnPhotoItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener listener) {
        this.listener = listener;
    }
}
