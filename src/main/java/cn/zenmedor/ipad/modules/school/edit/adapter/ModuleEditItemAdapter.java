/*
 * Binds draggable module rows that show each module's name and an on/off switch icon. Taps on the
 * switch and menu icons are reported through the adapter's item-child click callback. The
 * constructor installs long-click listeners that do nothing, so a long press on an item returns
 * false and is not consumed.
 */
package cn.zenmedor.ipad.modules.school.edit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ModuleEditItemAdapter extends BaseItemDraggableAdapter<ModuleBean, BaseViewHolder> {
    public ModuleEditItemAdapter(Context mContext, List<ModuleBean> data) {
        super(R.layout.item_school_module_edit, data);
        this.mContext = mContext;
        // Returning false leaves the long press unconsumed by this listener.
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        super.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleBean item) {
        // Both child views are registered on every bind, so each row reports taps on its switch
        // and menu icons.
        helper.addOnClickListener(R.id.iv_state);
        helper.addOnClickListener(R.id.iv_menu);

        helper.setText(R.id.tv_name, item.name);

        ImageView stateImageView = helper.getView(R.id.iv_state);
        // Only state 1 shows the on icon; any other value, including 0, shows the off icon.
        stateImageView.setImageResource(item.state == 1 ? R.drawable.icon_im_setting_switch_yes : R.drawable.icon_im_setting_switch_no);
    }
}
