/*
 * Binds each OrgClasses to an item_classes row showing only its class name; this adapter registers
 * no click or long-click handling.
 */
package cn.zenmedor.ipad.timetable.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeaClassListAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {


    public TeaClassListAdapter(List<OrgClasses> list) {
        super(R.layout.item_classes, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, OrgClasses item) {
        holder.setText(R.id.tv_filter_name, item.getClassName());

    }


}
