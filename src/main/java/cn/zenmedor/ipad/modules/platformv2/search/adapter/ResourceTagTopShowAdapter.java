/*
 * Shows the currently checked tags as a row of names, all in orange.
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

public class ResourceTagTopShowAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    private List<Tag> checkedTags;

    /**
     * The checked list itself is the adapter's data, so the rows are exactly the checked tags, in
     * list order.
     */
    public ResourceTagTopShowAdapter(List<Tag> checkedTags) {
        super(R.layout.item_resource_tag_top_show, checkedTags);
        this.checkedTags = checkedTags;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(item.name);
        // Every row here is checked, so the color is set with no condition.
        tvName.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.colorOrangeFB7000));
    }
}
