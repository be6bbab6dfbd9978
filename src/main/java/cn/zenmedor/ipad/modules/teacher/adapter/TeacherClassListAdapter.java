/*
 * Binds a list of OrgClasses to rows built from item_orgclasses, showing each class's name.
 */
package cn.zenmedor.ipad.modules.teacher.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherClassListAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

    public TeacherClassListAdapter(List<OrgClasses> list) {
        super(R.layout.item_orgclasses, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        // Runs for each bound row; only the class name is set, so other OrgClasses fields are not
        // shown.
        helper.setText(R.id.tv_name, item.getClassName());
    }
}
