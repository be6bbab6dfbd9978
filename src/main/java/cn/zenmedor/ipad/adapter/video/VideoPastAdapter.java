/*
 * Binds videos for a past-video grid: view count, comment count, an optional episode label, the
 * title and a cover sized to a third of the screen width. Some entries carry their content in a
 * nested video, and those are shown through it. When built with an Activity, a share tick is shown
 * for items in the host's share list.
 */
package cn.zenmedor.ipad.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoDrawerListActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoPastAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    /**
     * Set only by the Activity constructor; the Context constructor leaves it null, and then the
     * share tick is never touched.
     */
    private Activity activity;
    private List<Video> videoLists;

    public VideoPastAdapter(Context mContext, List<Video> data) {
        super(R.layout.item_past_video, data);
        this.mContext = mContext;
    }

    public VideoPastAdapter(Activity activity, List<Video> data) {
        super(R.layout.item_past_video, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // An entry with neither a title nor keywords is treated as a wrapper, and everything below
        // reads its nested video.
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getKeywords())) {
            item = item.getCvideo();
        }
        ImageView imageView = helper.getView(R.id.iv_selected);

        // A null view count shows as "0" rather than the text "null".
        if (item.getViewTime() != null) {
            helper.setText(R.id.tv_look_count, item.getViewTime() + "");
        } else {
            helper.setText(R.id.tv_look_count, "0");
        }
        helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");

        // A null or zero series value hides the label; any other value shows the episode number
        // from getNum.
        if (item.getSeries() != null && item.getSeries() != 0) {
            helper.setVisible(R.id.tv_update_num, true);
            helper.setText(R.id.tv_update_num, "更新到 " + item.getNum() + " 集");
        } else {
            helper.setVisible(R.id.tv_update_num, false);
        }

        try {
            helper.setText(R.id.tv_title, item.getTitle());
            SimpleDraweeView imageView1 = helper.getView(R.id.iv_icon);
            // For example, a 1536-pixel screen width requests a 512-pixel cover.
            int imageWidth = (int) BasicActivity.SCREEN_WIDTH / 3;
            String maxURL = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getCoverAtta().getFileRemotePath(), imageWidth);
            imageView1.setImageURI(Uri.parse(maxURL));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (activity != null) {
                // Looked up on every bind; a null list or a host that is not a
                // VideoDrawerListActivity throws, and the catch leaves the tick as it was.
                videoLists = ((VideoDrawerListActivity) activity).getShareVideo();
                // Compared against the nested video when the wrapper case above applied, since
                // item was reassigned.
                if (videoLists.contains(item)) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
