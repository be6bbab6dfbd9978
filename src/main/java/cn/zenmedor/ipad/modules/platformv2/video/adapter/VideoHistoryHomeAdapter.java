/*
 * Binds each Resource into a home-page history card with its title and a thumbnail requested at
 * width 640, using an empty path when the attachment is null; it wires no clicks itself, so taps
 * reach whatever item click listener the owner sets.
 */
package cn.zenmedor.ipad.modules.platformv2.video.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoHistoryHomeAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {

    public VideoHistoryHomeAdapter(List<Resource> data) {
        super(R.layout.item_platform_resource_video_history_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        helper.setText(R.id.tv_name, item.title);
        ((SimpleDraweeView) helper.getView(R.id.iv_fresco)).setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.attachment != null ? item.attachment.getFileRemotePath() : "", 640));
    }
}
