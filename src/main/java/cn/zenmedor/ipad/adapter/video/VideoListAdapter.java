/*
 * Binds each Video into an inline player row. A NiceVideoPlayer set to the IJK engine is set up
 * with the video attachment path. A new TxVideoPlayerController carries the title, the duration
 * from VideoUtil and a cover loaded by Picasso. A controller is created on every bind and attached
 * to the recycled player. The subtitle shows the keywords after a fixed prefix.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.VideoUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public VideoListAdapter(Context mContext, List<Video> videoList) {
        super(R.layout.item_video_list, videoList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        helper.setText(R.id.tv_subtitle, "会画了 · " + item.getKeywords());
        NiceVideoPlayer mVideoPlayer = helper.getView(R.id.nice_video_player);
        mVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // player type
        // A video attachment is required. A null one throws here, and unlike the cover it is not
        // caught.
        mVideoPlayer.setUp(item.getVideoAtta().getFileRemotePath(), null);

        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        controller.setTitle(item.getTitle());

        // The thumbnail is styled before the cover loads: center-cropped over a black background,
        // which shows while Picasso fetches.
        ImageView thumbImg = controller.imageView();
        thumbImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImg.setBackgroundColor(Color.BLACK);
        // Called before setController, so the duration is set on the controller the player then
        // receives.
        VideoUtil.setVideoDuration(item.getVideoAtta().getFileRemotePath(), controller);
        mVideoPlayer.setController(controller);

        // Only the cover load is guarded. A missing cover leaves the black thumbnail.
        try {
            String imageUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(
                    item.getCoverAtta().getFileRemotePath(), (int) BasicActivity.SCREEN_WIDTH);
            Picasso.with(mContext).load(imageUrl).into(controller.imageView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
