/*
 * Binds each child ArtType to a single text label and registers that label for child clicks, which
 * OneT2EMenuItemAdapter handles to open the detail screen. Errors while binding are printed and
 * not rethrown.
 */
package cn.zenmedor.ipad.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OneT2EMenuMenuAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {

    public OneT2EMenuMenuAdapter(List<ArtType> data) {
        super(R.layout.item_one_t2e_menu_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtType item) {
        try {
            helper.setText(R.id.tv_item, item.getName());
            helper.addOnClickListener(R.id.tv_item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
