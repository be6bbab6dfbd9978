/*
 * Lists third-level tags as plain names, orange when the tag is in checkedTags and gray otherwise.
 */
package cn.zenmedor.ipad.modules.platformv2.search.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceTagLevel3Adapter extends BaseQuickAdapter<Tag, BaseViewHolder> {
    /**
     * This is the list passed in from the second-level adapter; it is not copied, so later changes
     * to it affect the next rebind.
     */
    private List<Tag> checkedTags;

    public ResourceTagLevel3Adapter(List<Tag> data, List<Tag> checkedTags) {
        super(R.layout.item_resource_tag_level3, data);
        this.checkedTags = checkedTags;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(item.name);
        // contains relies on Tag's equals; a null checkedTags list shows every tag in gray.
        tvName.setTextColor(checkedTags != null && checkedTags.contains(item) ?
                ContextCompat.getColor(BasicApplication.getContext(), R.color.colorOrangeFB7000) :
                ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGray999));
    }

}
