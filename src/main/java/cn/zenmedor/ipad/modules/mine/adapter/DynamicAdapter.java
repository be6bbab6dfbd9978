/*
 * Shows each string as one row, using the platform's simple_list_item_1 layout and writing the
 * string into its text1 view.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 动态示例列表：每行一段文字
 */
public class DynamicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicAdapter(List<String> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
    }
}
