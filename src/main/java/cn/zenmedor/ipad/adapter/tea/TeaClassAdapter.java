/*
 * Binds each class to a row showing only its class name.
 */
package cn.zenmedor.ipad.adapter.tea;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeaClassAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

    public TeaClassAdapter(List<OrgClasses> classesList) {
        super(R.layout.item_change_classes, classesList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        helper.setText(R.id.tv_filter_name, item.getClassName());
    }
}
