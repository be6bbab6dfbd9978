/*
 * Binds discipline types to plain text rows showing each type's name. No load-more footer is
 * configured, unlike the other adapters here.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.managev2.classes.entity.DisciplineType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DisciplineTypeAdapter extends BaseQuickAdapter<DisciplineType, BaseViewHolder> {

    public DisciplineTypeAdapter(List<DisciplineType> data) {
        super(R.layout.item_manage_v2_discipline_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisciplineType item) {
        TextView textView = helper.getView(R.id.tb_text);
        textView.setText(item.name);
    }
}
