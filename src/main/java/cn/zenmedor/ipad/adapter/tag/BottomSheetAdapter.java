package cn.zenmedor.ipad.adapter.tag;

import android.widget.TextView;

import cn.zenmedor.ipad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 底部弹出菜单的一列文字，点击由页面按文字分派
 */
public class BottomSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BottomSheetAdapter(List<String> data) {
        super(R.layout.item_bottom_sheet_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv_name);
        tv.setText(item);
    }
}
