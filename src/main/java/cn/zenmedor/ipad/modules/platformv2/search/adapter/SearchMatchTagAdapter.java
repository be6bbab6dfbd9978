/*
 * Lists the tags that match the current search input, showing each tag's name.
 */
package cn.zenmedor.ipad.modules.platformv2.search.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchMatchTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {
    public SearchMatchTagAdapter(List<Tag> data) {
        // Uses its own match layout rather than the chip layout shared by the history and hot-tag
        // lists.
        super(R.layout.item_platform_search_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(item.name);
    }
}
