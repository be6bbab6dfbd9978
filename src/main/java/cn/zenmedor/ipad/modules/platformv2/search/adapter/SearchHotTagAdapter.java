/*
 * Lists popular tags as chips, each showing the tag's name.
 */
package cn.zenmedor.ipad.modules.platformv2.search.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 平台搜索热门适配器
 *
 */
public class SearchHotTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {
    public SearchHotTagAdapter(List<Tag> data) {
        // Shares item_platform_search_tag with the search history list, so a change to that layout
        // affects both lists.
        super(R.layout.item_platform_search_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(item.name);
    }
}
