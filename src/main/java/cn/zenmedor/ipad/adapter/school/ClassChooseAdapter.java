/*
 * Lists classes as rows with a name, a teacher line and a radio button. The checked state is read
 * from each item, so a caller changes the selection by updating the items' checked flags and
 * refreshing the adapter.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassChooseAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {
    public ClassChooseAdapter(Context context, List<OrgClasses> list) {
        super(R.layout.item_choose_class, list);
        // Stores the passed Context in the library's mContext field, which convert does not read
        // here.
        this.mContext = context;
    }

    protected void convert(BaseViewHolder viewHolder, final OrgClasses orgClasses) {
        // An empty or null class name shows a placeholder text instead. Because teacherName is
        // joined with string concatenation, a null value appears as "null".
        viewHolder.setText(R.id.tv_class_name, TextUtils.isEmpty(orgClasses.getClassName()) ? "暂无班级名称" : orgClasses.getClassName())
                .setText(R.id.tv_class_teachers, "教师 " + orgClasses.teacherName);
        RadioButton rb = viewHolder.getView(R.id.radioButton);
        // Set on every bind, so a recycled row takes its checked state only from the current item.
        rb.setChecked(orgClasses.isChecked());
    }
}
