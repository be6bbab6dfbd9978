/*
 * Binds selectable video cards, preferring an item's nested video when present. A tick shows when
 * that video's checked flag is set, and the cover is requested at half the screen width.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoSelectChildAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoSelectChildAdapter(Context mContext, List<Video> data) {
        super(R.layout.item_video_content, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // Unlike the title test in other adapters, any non-null nested video replaces the item, so
        // its checked flag, text and cover are used.
        if (item.getCvideo() != null) {
            item = item.getCvideo();
        }
        View ivChecked = helper.getView(R.id.iv_selected);

        // The tick is set on both branches because cards are recycled between items.
        if (item.isChecked()) {
            ivChecked.setVisibility(View.VISIBLE);
        } else {
            ivChecked.setVisibility(View.GONE);
        }
        try {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_subtitle, item.getKeywords());
            SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
            // For example, a 2048-pixel screen width requests a 1024-pixel cover.
            int imageWidth = (int) BasicActivity.SCREEN_WIDTH / 2;
            String maxURL = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getCoverAtta().getFileRemotePath(), imageWidth);
            imageView.setImageURI(Uri.parse(maxURL));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
