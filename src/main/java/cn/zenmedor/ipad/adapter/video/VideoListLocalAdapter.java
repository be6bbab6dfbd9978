/*
 * Binds offline OffLineRes items into rows with a JCVideoPlayerStandard that plays the local file
 * path in list layout and is titled with the resource name. The thumbnail is still fetched by
 * Picasso from the remote path, which ImageViewUtils sizes to the full screen width.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoListLocalAdapter extends BaseQuickAdapter<OffLineRes, BaseViewHolder> {
    public VideoListLocalAdapter(Context mContext, List<OffLineRes> videoList) {
        super(R.layout.item_video_list, videoList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineRes item) {
        JCVideoPlayerStandard mVideoPlayer = helper.getView(R.id.jv_video);
        // The local path drives playback, while the remote path below only supplies the thumbnail.
        mVideoPlayer.setUp(item.getLocalPath(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST
                , item.getResName());
        String imageUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(
                item.getFileRemotePath(), (int) BasicActivity.SCREEN_WIDTH);
        // thumbImageView belongs to the player, so the image goes with the recycled player view.
        Picasso.with(mContext).load(imageUrl).into(mVideoPlayer.thumbImageView);
    }
}
