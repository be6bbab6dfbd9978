/*
 * Supplies banner pages for a ViewPager from a list of LiveHome entries. instantiateItem inflates
 * each page, loads its cover from the attachment's remote path at half the screen width, adds the
 * page to the container and returns the view itself as the page key. isViewFromObject matches that
 * key by identity, and destroyItem removes it. A tap on a page reports its position to the
 * listener set through setOnPhotoItemClickListener.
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
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LiveBannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    private List<LiveHome> liveHomeList;
    private String highResUri;
    private Uri lowResUri;
    private OnPhotoItemClickListener listener;

    public LiveBannerPagerAdapter(Context mContext, List<LiveHome> liveHomeList, View views) {
        this.mContext = mContext;
        this.liveHomeList = liveHomeList;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object returned by instantiateItem is the page view itself, so identity is the
        // whole test.
        return view == o;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for a position.
        return liveHomeList == null ? 0 : liveHomeList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated without a parent and only attached by the addView call below.
        View inflate = View.inflate(mContext, R.layout.item_video_banner_page, null);
        final SimpleDraweeView iv = inflate.findViewById(R.id.iv);
        final LiveHome liveHome = liveHomeList.get(position);
        String remotePath = "";
        if (liveHome.getAttachment() != null) {
            remotePath = liveHome.getAttachment().getFileRemotePath();
        }
        // Only a non-empty path is resized to half the screen width. An empty or missing path gives
        // an empty image URI.
        iv.setImageURI(Uri.parse(!TextUtils.isEmpty(remotePath) ? ImageViewUtils.getAutoImageSizeUrl(remotePath, (int) (BasicActivity.SCREEN_WIDTH / 2f)) : ""));
        // The listener field is read at click time, so a listener set after the pages exist still
        // receives taps. A null listener ignores the tap.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // This removes the same view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    public interface OnPhotoItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }


}
