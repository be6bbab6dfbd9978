/*
 * Turns a list of strings into bottom-sheet rows, writing each string as the text of the row's
 * tv_name view; the rows carry no other data, and no child click listeners are registered here.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BottomSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BottomSheetAdapter(Context mContext, List<String> bottomSheetList) {
        super(R.layout.item_bottom_sheet_new, bottomSheetList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv_name);
        tv.setText(item);
    }
}
