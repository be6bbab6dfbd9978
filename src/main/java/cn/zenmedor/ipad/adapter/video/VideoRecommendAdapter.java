/*
 * Binds recommended videos to cards with a title, the keywords as a subtitle and a Fresco cover.
 * The cover URL is requested for a width of 120dp in pixels.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoRecommendAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoRecommendAdapter(Context context, List<Video> data) {
        super(R.layout.item_video_recommend, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_subtitle, item.getKeywords());
        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        try {
            // On a device with density 2.0 this is 240 pixels.
            int imageWidth = DensityUtil.dip2px(mContext, 120);
            // A missing cover attachment throws here; the catch prints it and leaves the text
            // already bound.
            String maxURL = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getCoverAtta().getFileRemotePath(), imageWidth);
            imageView.setImageURI(maxURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
