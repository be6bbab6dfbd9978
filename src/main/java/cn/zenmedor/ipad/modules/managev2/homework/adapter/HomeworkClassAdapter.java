/*
 * Adapter that shows one row per OrgClasses, filling item_manage_homework_class with the class
 * name only.
 */
package cn.zenmedor.ipad.modules.managev2.homework.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeworkClassAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

    public HomeworkClassAdapter(List<OrgClasses> data) {
        super(R.layout.item_manage_homework_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        TextView tvName = helper.getView(R.id.tv_class_name);
        tvName.setText(item.getClassName());
    }
}
