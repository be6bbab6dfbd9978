/*
 * Shows the classes attached to a flexible timetable as name rows, each with a delete icon whose
 * click goes to the child-click listener set on this adapter. Empty names show a fallback label.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimeTableFlexClassAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

    private ArrayList<OrgClasses> selectClassList;//课表班级列表

    public TimeTableFlexClassAdapter(@Nullable List<OrgClasses> data) {
        super(R.layout.item_time_table_flex_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgClasses item) {
        TextView tvName = helper.getView(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_delete);
        tvName.setText(TextUtils.isEmpty(item.getClassName()) ? "无名班" : item.getClassName());
    }


}
