/*
 * Binds Video entries to item_video_carousel_banner cells, showing the title and a cover image
 * sized through ImageViewUtils. The cover URL is logged on every bind.
 */
package cn.zenmedor.ipad.adapter.video;

import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoBannerAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public VideoBannerAdapter(List<Video> videoList) {
        super(R.layout.item_video_carousel_banner, videoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        SimpleDraweeView iv_icon = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        String fileRemotePath = "";
        // Without a cover attachment, the URI is parsed from an empty string.
        if (item.getCoverAtta() != null) {
            fileRemotePath = item.getCoverAtta().getFileRemotePath();
            // The width is computed in integer steps, dividing first and then multiplying. A
            // screen width of 2048 gives 409 × 8 = 3272.
            if (!TextUtils.isEmpty(fileRemotePath))
                fileRemotePath = ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath, (int) BasicActivity.SCREEN_WIDTH / 5 * 8);
        }
        LogUtil.e("VideoBannerAdapter", "Video image url : " + fileRemotePath);
        iv_icon.setImageURI(Uri.parse(fileRemotePath));
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
