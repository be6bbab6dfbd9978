/*
 * Binds each OutLineTeacher to an item_subject_name row that shows its name. Taps on that name are
 * routed to the adapter's child click listener.
 */
package cn.zenmedor.ipad.timetable.adapter;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.timetable.model.OutLineTeacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 科目分类adapter
 */

public class SubjectCourseAdapter extends BaseQuickAdapter<OutLineTeacher, BaseViewHolder> {


    public SubjectCourseAdapter(Context context, List<OutLineTeacher> list) {
        super(R.layout.item_subject_name, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, OutLineTeacher item) {

        holder.setText(R.id.tv_subject_name, item.getName());
        holder.addOnClickListener(R.id.tv_subject_name);


    }


}
