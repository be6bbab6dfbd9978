/*
 * Fills each row of the book-style related-resource layout with a Resource's Fresco thumbnail,
 * title and memo; BaseQuickAdapter calls convert once per bound row.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RelationCourseWareAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {
    public RelationCourseWareAdapter(List<Resource> data) {
        super(R.layout.item_platform_relation_resource_book, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
        // A missing attachment sets an empty URI, replacing any image a recycled row still showed;
        // otherwise the remote path and width 200 go through ImageUrlUtils.
        simpleDraweeView.setImageURI(item.attachment != null ? ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), 200) : "");
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_desc, item.memo);
    }
}
