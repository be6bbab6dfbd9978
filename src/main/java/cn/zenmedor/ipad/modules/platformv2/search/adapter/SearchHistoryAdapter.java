/*
 * Shows past searches as tag-style chips, each labelled with the entry's memo.
 */
package cn.zenmedor.ipad.modules.platformv2.search.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.search.entity.SearchHistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 平台搜索历史适配器
 *
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    /**
     * Uses the same item layout as the hot-tag list, so the two lists look alike.
     */
    public SearchHistoryAdapter(List<SearchHistory> data) {
        super(R.layout.item_platform_search_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.setText(String.valueOf(item.memo));
    }
}
