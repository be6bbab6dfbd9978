/*
 * Binds Video entries to item_video_child_carousel cells with view and comment counts, an episode
 * count, the title and a cover at one third of the screen width. Entries with an empty title and
 * empty keywords are bound from getCvideo() instead. When the adapter was built with an Activity,
 * each cell also shows a selected mark if the host's getShareVideo() list contains the video.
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

public class VideoCarouselChildAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    /**
     * Holds the share list fetched on the most recent bind. It is reloaded from the activity each
     * time.
     */
    private List<Video> videoLists;
    /**
     * This is set only by the Activity constructor. Passing an Activity selects that overload
     * because it is the more specific type, so mContext is not assigned on that path.
     */
    private Activity activity;

    public VideoCarouselChildAdapter(Context mContext, List<Video> videoList) {
        super(R.layout.item_video_child_carousel, videoList);
        this.mContext = mContext;
    }

    public VideoCarouselChildAdapter(Activity mContext, List<Video> videoList) {
        super(R.layout.item_video_child_carousel, videoList);
        this.activity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // When both title and keywords are empty, the rest of the bind uses the nested video in
        // place of this item.
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getKeywords()))
            item = item.getCvideo();
        ImageView iv_selected = helper.getView(R.id.iv_selected);
        helper.setText(R.id.tv_look_count, item.getViewTime() + "")
                .setText(R.id.tv_comment_count, item.getCommentCount() + "");
        // A null or zero series hides the episode count. Otherwise the count shows the value of
        // getNum().
        if (item.getSeries() == null || item.getSeries() == 0) {
            helper.setVisible(R.id.tv_update_num, false);
        } else {
            helper.setVisible(R.id.tv_update_num, true);
            helper.setText(R.id.tv_update_num, "更新到 " + item.getNum() + " 集");
        }
        // A failure here, such as from a missing cover attachment, is printed after the title may
        // already be set. The integer width is SCREEN_WIDTH cast and then divided by 3.
        try {
            helper.setText(R.id.tv_title, item.getTitle());
            SimpleDraweeView iv_icon = (SimpleDraweeView) helper.getView(R.id.iv_icon);
            iv_icon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getCoverAtta().getFileRemotePath(), (int) BasicActivity.SCREEN_WIDTH / 3)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The selected mark is updated only for the Activity constructor. The host must be a
            // VideoDrawerListActivity. Any other type throws a ClassCastException, which the catch
            // below prints.
            if (activity != null) {
                videoLists = ((VideoDrawerListActivity) activity).getShareVideo();
                // contains relies on Video's equals, and the mark is hidden for videos not in the
                // list, so recycled cells are reset.
                if (videoLists.contains(item))
                    iv_selected.setVisibility(View.VISIBLE);
                else
                    iv_selected.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
