/*
 * Fills each row of the video-style related-resource layout with a Resource's Fresco thumbnail,
 * title and play duration; BaseQuickAdapter calls convert once per bound row.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RelationVideoAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {
    public RelationVideoAdapter(List<Resource> data) {
        super(R.layout.item_platform_relation_resource_video, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
        // An absent attachment gives an empty URI, clearing a recycled row's old picture.
        simpleDraweeView.setImageURI(item.attachment != null ? ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), 200) : "");
        helper.setText(R.id.tv_name, item.title);
        // Duration comes from the first entry of attachments, a list apart from the single
        // attachment used for the thumbnail; null or empty shows "00:00".
        helper.setText(R.id.tv_duration, (item.attachments != null && item.attachments.size() > 0) ? item.attachments.get(0).getDuration() : "00:00");
    }
}
