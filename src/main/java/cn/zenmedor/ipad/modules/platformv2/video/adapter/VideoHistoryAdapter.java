/*
 * Binds each Resource of a video history list into a row with its title, a thumbnail requested at
 * width 640 (an empty path when there is no attachment) and a remove button whose taps go to the
 * adapter's item-child click listener.
 */
package cn.zenmedor.ipad.modules.platformv2.video.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoHistoryAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {

    public VideoHistoryAdapter(List<Resource> data) {
        super(R.layout.item_platform_resource_video_history, data);
        this.setOnItemChildLongClickListener((adapter, view, position) -> {

        });
        // Returning false leaves the long press unconsumed, so the row view's own long-click
        // handling can still run.
        this.setOnItemLongClickListener((adapter, view, position) -> false);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        helper.addOnClickListener(R.id.ib_remove);
        helper.setText(R.id.tv_name, item.title);
        ((SimpleDraweeView) helper.getView(R.id.iv_fresco)).setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.attachment != null ? item.attachment.getFileRemotePath() : "", 640));
    }
}
