/*
 * Binds one Video per grid cell with title, keywords, a cover sized to half the screen width, and
 * a selection mark. When both title and keywords are empty, the wrapped getCvideo() is shown
 * instead. The selection mark is only set when the context is a MineVideoCollectionActivity, where
 * it shows if that activity's share list contains the item.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.MineVideoCollectionActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoChildAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public VideoChildAdapter(Context mContext, List<Video> videoList) {
        super(R.layout.item_video_content, videoList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // Only the local variable is swapped; the list entry stays the outer Video, but the
        // selection check below uses the swapped one.
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getKeywords())) {
            item = item.getCvideo();
        }
        // A missing cover attachment throws inside this block, and the catch keeps the row with
        // whatever text was already set.
        try {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_subtitle, item.getKeywords());
            SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
            imageView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth
                    (item.getCoverAtta().getFileRemotePath(), (int) BasicActivity.SCREEN_WIDTH / 2)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        View ivSelected = helper.getView(R.id.iv_selected);
        // On other screens the visibility of iv_selected is never changed, so it stays as the
        // layout defines it.
        if (mContext != null && mContext instanceof MineVideoCollectionActivity) {
            List<Video> videos = ((MineVideoCollectionActivity) mContext).getShareVideoList();
            // A null share list counts as not selected. Membership relies on Video.equals.
            boolean isSelected = videos != null && videos.contains(item);
            if (isSelected) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
        }
    }
}
