/*
 * Binds each string in the list to the tv_name text of an item_bottom_sheet_new row through
 * BaseQuickAdapter; the adapter itself sets no click handling.
 */
package cn.zenmedor.ipad.adapter.tag;

import cn.zenmedor.ipad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The rows of a bottom sheet of choices, one text per row; the host reacts to the tapped text.
 */
public class BottomSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BottomSheetAdapter(List<String> data) {
        super(R.layout.item_bottom_sheet_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
