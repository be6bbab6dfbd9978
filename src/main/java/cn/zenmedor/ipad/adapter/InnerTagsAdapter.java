/*
 * Shows each ArtType's name on the cb_tag view. That view is registered for child clicks, so taps
 * go to the adapter's item-child-click listener rather than being handled here.
 */
package cn.zenmedor.ipad.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InnerTagsAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {
    public InnerTagsAdapter(List<ArtType> mData) {
        super(R.layout.item_inner_tags, mData);

    }

    @Override
    protected void convert(BaseViewHolder holder, ArtType type) {
        holder.setText(R.id.cb_tag, type.getName());
        holder.addOnClickListener(R.id.cb_tag);
    }
}
