/*
 * Builds a cover page per Video on demand, loads a half-screen-width image into it, and reports
 * taps by position to an optional listener. getData returns the same list the adapter reads, so a
 * caller can edit it and then call notifyDataSetChanged. getItemPosition makes that call drop and
 * re-create every live page.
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
 * Top carousel of the video home: one cover page per Video. The list is kept, not copied, so
 * notifyDataSetChanged shows changes made to it.
 */
public class VideoTopPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Video> videoList;
    private OnItemClickListener listener;

    public VideoTopPagerAdapter(Context mContext, List<Video> videoList) {
        this.mContext = mContext;
        this.videoList = videoList;
    }

    /**
     * Returns the live list, not a copy; a caller that adds or removes items must follow up with
     * notifyDataSetChanged so the ViewPager sees the new count.
     */
    public List<Video> getData() {
        return videoList;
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
        // Empty unless a cover attachment exists; a null remote path is also treated as empty
        // below.
        String remotePath = "";
        if (video.getCoverAtta() != null) {
            remotePath = video.getCoverAtta().getFileRemotePath();
        }
        // For example, a SCREEN_WIDTH of 1536 asks ImageViewUtils for an image 768 px wide; empty
        // paths skip the resizer and give an empty URI.
        iv.setImageURI(Uri.parse(!TextUtils.isEmpty(remotePath) ? ImageViewUtils.getAutoImageSizeUrl(remotePath, (int) (BasicActivity.SCREEN_WIDTH / 2f)) : ""));
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens, so a listener set after the pages were built still
                // receives taps.
                if (listener != null) {
                    listener.onItemClick(position);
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

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on notifyDataSetChanged so new covers show.
        return POSITION_NONE;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
